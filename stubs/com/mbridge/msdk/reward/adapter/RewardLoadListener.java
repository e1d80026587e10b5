// Stand-in for the Mintegral SDK's rewarded load listener: a() video ready, a(String) failed, b(String) ads loaded.
package com.mbridge.msdk.reward.adapter;

public interface b {
    void a();

    void a(String reason);

    void b(String message);
}
