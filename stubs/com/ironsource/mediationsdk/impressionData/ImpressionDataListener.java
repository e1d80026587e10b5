// Stand-in for ironSource's impression-data listener (no impressions happen here).
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
}
