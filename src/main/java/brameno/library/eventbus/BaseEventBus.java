/*
 * Event bus outcome message: the status is fixed at construction, and an optional Throwable is
 * attached afterwards through a chainable setter.
 */
package brameno.library.eventbus;

import brameno.library.network.model.BaseGson;

/**
 * Base of the event bus messages that report an outcome, and the error when there was one.
 */
public class BaseEventBus extends BaseGson {

    private EnumEventBus enumEventBus;

    /**
     * Transient, so toJson output and Java serialisation both leave the error out.
     */
    private transient Throwable exception;

    public BaseEventBus(EnumEventBus enumEventBus) {
        this.enumEventBus = enumEventBus;
    }

    public EnumEventBus getStatus() {
        return enumEventBus;
    }

    public Throwable getException() {
        return exception;
    }

    public BaseEventBus setException(Throwable exception) {
        this.exception = exception;
        return this;
    }
}
