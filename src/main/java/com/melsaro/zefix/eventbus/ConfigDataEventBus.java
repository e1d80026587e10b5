/*
 * Event that carries only the EnumEventBus type passed to BaseEventBus; newInstant is a static
 * shortcut for the constructor.
 */
package com.melsaro.zefix.eventbus;

import brameno.library.eventbus.BaseEventBus;
import brameno.library.eventbus.EnumEventBus;

public class ConfigDataEventBus extends BaseEventBus {

    public ConfigDataEventBus(EnumEventBus enumEventBus) {
        super(enumEventBus);
    }

    public static ConfigDataEventBus newInstant(EnumEventBus enumEventBus) {
        return new ConfigDataEventBus(enumEventBus);
    }
}
