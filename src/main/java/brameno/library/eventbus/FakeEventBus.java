package brameno.library.eventbus;

/**
 * Empty event: the base classes subscribe to it so that EventBus always finds a @Subscribe method on them.
 */
public class FakeEventBus {
}
