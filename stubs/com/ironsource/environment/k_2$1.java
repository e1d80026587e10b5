// Stand-in for ironSource's string map of device parameters.
package com.ironsource.environment;

import java.util.HashMap;

public class k_2$1 extends HashMap<String, String> {
}
