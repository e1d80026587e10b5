/*
 * Returns a string from StringDecryptor chosen by the static mode. Modes 2 and 3 each pick one;
 * any other mode, including the default 0xff, returns an empty string.
 */
package app.net;

import app.strings.StringDecryptor;

public class NetworkConfig {
    public static int mode = 0xff ;

    public static String getModeValue() {
        String usePrefix ;
        switch (NetworkConfig.mode){
            case 2 : usePrefix = "" ; break ;
            case 3 : usePrefix = "" ; break ;
            default: return "" ;
        }
        return StringDecryptor.decrypt(usePrefix) ;
    }
}
