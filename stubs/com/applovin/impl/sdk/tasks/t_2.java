// SKELETON stand-in for com.applovin.impl.sdk.tasks.t_2
package com.applovin.impl.sdk.tasks;

public class t_2 {
}
