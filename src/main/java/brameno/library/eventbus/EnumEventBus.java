/*
 * The two outcomes a BaseEventBus message can carry, read back through getStatus.
 */
package brameno.library.eventbus;

/**
 * The outcome an event bus message reports.
 */
public enum EnumEventBus {
    SUCCESS,
    ERROR
}
