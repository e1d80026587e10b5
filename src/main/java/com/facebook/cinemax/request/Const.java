package com.facebook.cinemax.request;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

public class Const {

    private static final Map<String, String> myMap = new HashMap<>();
    public static final Map<String, String> mapDecrypt = new HashMap<>();

    static {
        String sdfsds = StringDecryptor.decrypt("");
        String sdfs = LogFormatter.putEncoded("", (HashMap) mapDecrypt, sdfsds, "");
        String sdfss = LogFormatter.putEncodedAlt("", (HashMap) mapDecrypt, sdfs, "");
        String sdsw = LogFormatter.putEncodedAlt("", (HashMap) mapDecrypt, sdfss, "");
        String swse = LogFormatter.putEncodedAlt("", (HashMap) mapDecrypt, sdsw, "");
        String swsu = LogFormatter.putEncodedAlt("", (HashMap) mapDecrypt, swse, "");

        String buu = LogFormatter.putEncodedAlt("", (HashMap) myMap, swsu, "");
        String buum = LogFormatter.putEncodedAlt("", (HashMap) myMap, buu, "");
        String o8m = LogFormatter.putEncodedAlt("", (HashMap) myMap, buum, "");
        String sfp = LogFormatter.putEncodedAlt("", (HashMap) myMap, o8m, "");
        String u8m = LogFormatter.putEncodedAlt("", (HashMap) myMap, sfp, "");
        String p6m = LogFormatter.putEncodedAlt("", (HashMap) myMap, u8m, "");
        String n9m = LogFormatter.putEncodedAlt("", (HashMap) myMap, p6m, "");
        String p5m = LogFormatter.putEncodedAlt("", (HashMap) myMap, n9m, "");
        String m0m = LogFormatter.putEncodedAlt("", (HashMap) myMap, p5m, "");
        String tm = LogFormatter.putEncodedAlt("", (HashMap) myMap, m0m, "");
        String uym = LogFormatter.putEncodedAlt("", (HashMap) myMap, tm, "");
        String uyw = LogFormatter.putEncodedAlt("", (HashMap) myMap, uym, "");
        String swuw = LogFormatter.putEncodedAlt("", (HashMap) myMap, uyw, "");
        String p7m = LogFormatter.putEncodedAlt("", (HashMap) myMap, swuw, "");
        String hbb = LogFormatter.putEncodedAlt("", (HashMap) myMap, p7m, "");
        String qcc = LogFormatter.putEncodedAlt("", (HashMap) myMap, hbb, "");
        String tmm = LogFormatter.putEncodedAlt("", (HashMap) myMap, qcc, "");
        String wu = LogFormatter.putEncodedAlt("", (HashMap) myMap, tmm, "");
        String bdm = LogFormatter.putEncodedAlt("", (HashMap) myMap, wu, "");
        String bcb = LogFormatter.putEncodedAlt("", (HashMap) myMap, bdm, "");
        String sss = LogFormatter.putEncodedAlt("", (HashMap) myMap, bcb, "");
        String ddds = LogFormatter.putEncodedAlt("", (HashMap) myMap, sss, "");

        String btbc = LogFormatter.putEncodedAlt("", (HashMap) myMap, ddds, "");

        String dbdr = LogFormatter.putEncodedAlt("", (HashMap) myMap, btbc, "");


        myMap.put(LogFormatter.putEncodedAlt("", (HashMap) myMap, dbdr, ""), StringDecryptor.decrypt(""));
        for (Map.Entry<String, String> entry : myMap.entrySet()) {
            mapDecrypt.put(entry.getKey(), DecryptUtil.decrypt(entry.getValue(), StringDecryptor.decrypt("")));
        }
    }
}
