package app.library.event;

/**
 * Posted when the video player screen closes.
 */
public class PlayerClosedEvent {
}
