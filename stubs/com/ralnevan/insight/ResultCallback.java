// Stand-in for the APM crash SDK's ResultCallback: whether a reported event was stored.
package com.ralnevan.insight;

public interface ResultCallback {
    void onResult(boolean success);
}
