// Stand-in for ironSource's base of the ad-unit event helpers: hands each event to the ad unit's reporter.
package com.ironsource.mediationsdk.adunit.a;

import java.util.Map;

public class f_2 {
    private final d reporter;

    public f_2(d reporter) {
        this.reporter = reporter;
    }

    public void a(b event) {
        reporter.report(event, null);
    }

    public void a(b event, Map<String, Object> params) {
        reporter.report(event, params);
    }
}
