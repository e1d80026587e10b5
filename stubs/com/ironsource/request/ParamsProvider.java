// Stand-in for ironSource's ParamsProvider: the common parameters sent with each event.
package com.ironsource.request;

import java.util.Map;

public interface ParamsProvider {
    Map<String, Object> getParams();
}
