// Stand-in for the APM crash SDK's ICommonParams: the host's plug-in and patch versions added to reports.
package com.ralnevan.insight;

import java.util.List;
import java.util.Map;

public interface ICommonParams {
    Map<String, Integer> getPluginInfo();

    List<String> getPatchInfo();
}
