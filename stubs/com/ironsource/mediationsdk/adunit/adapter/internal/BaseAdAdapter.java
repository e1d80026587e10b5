// Stand-in for ironSource's network adapter base (no network adapters are present here).
package com.ironsource.mediationsdk.adunit.adapter.internal;

public abstract class BaseAdAdapter {
}
