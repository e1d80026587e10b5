// Stand-in for ironSource's ParamsSerializer: turns an event's parameters into the request body.
package com.ironsource.request;

import java.util.Map;

public interface ParamsSerializer {
    String serialize(Map<String, Object> params);
}
