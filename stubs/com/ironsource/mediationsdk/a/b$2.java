// Stand-in for the events manager's send-completion callback owner: the manager it belongs to.
package com.ironsource.mediationsdk.a;

public class b$2 {
    public final b this$0;

    public b$2(b manager) {
        this.this$0 = manager;
    }
}
