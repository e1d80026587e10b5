// Stand-in for the InMobi SDK (not served): an error event that carries the exception it reports.
package com.inmobi.media;

public class gu {

    public gu(Exception exception) {
    }
}
