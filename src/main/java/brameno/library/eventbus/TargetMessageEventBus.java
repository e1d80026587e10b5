package brameno.library.eventbus;

/**
 * Posted when a fresh config has been fetched, so the screens check it for a message to show.
 */
public class TargetMessageEventBus {
}
