// Stand-in for AppLovin's stat keys: the counters and timers the SDK keeps.
package com.applovin.impl.sdk.d;

public class f_2 {
    public static final f_2 a_4 = new f_2("ad_load_count");
    public static final f_2 b = new f_2("sdk_init_count");
    public static final f_2 c = new f_2("mediation_load_start_ms");
    public static final f_2 d = new f_2("mediation_load_ms");
    public static final f_2 e_4 = new f_2("ad_cache_ms");
    public static final f_2 f = new f_2("ad_cache_bytes");
    public static final f_2 h = new f_2("ad_request_count");
    public static final f_2 n = new f_2("mediation_request_count");
    public static final f_2 o = new f_2("mediation_load_error_count");
    public static final f_2 p = new f_2("adapter_init_count");

    private final String name;

    public f_2(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
