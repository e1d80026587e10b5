/*
 * Holds animation resource IDs as int constants, entries 0x0034 and 0x0035.
 */
package com.melsaro.zefix;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 0x7f010034;
    public static final int mbridge_reward_activity_stay = 0x7f010035;
}
