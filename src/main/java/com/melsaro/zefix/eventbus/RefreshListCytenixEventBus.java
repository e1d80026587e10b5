/*
 * Event that carries only its EnumEventBus type; newInstant just calls the constructor, so both
 * ways build the same object.
 */
package com.melsaro.zefix.eventbus;

import brameno.library.eventbus.BaseEventBus;
import brameno.library.eventbus.EnumEventBus;

public class RefreshListCytenixEventBus extends BaseEventBus {

    public RefreshListCytenixEventBus(EnumEventBus enumEventBus) {
        super(enumEventBus);
    }

    public static RefreshListCytenixEventBus newInstant(EnumEventBus enumEventBus) {
        return new RefreshListCytenixEventBus(enumEventBus);
    }
}
