/*
 * Result slot for one ad unit ID. QueryCallback fills in either error or queryInfo.
 */
package app.signals;

import com.google.android.gms.ads.query.QueryInfo;

public class SignalEntry {
    public String  key;
    public String  error;
    public QueryInfo queryInfo;

    public SignalEntry(String key){
        this.key = key;
    }
}
