package app.shared.core.events;

/**
 * Posted when the user has shared through an app chosen in the share sheet.
 */
public class ShareDoneEvent {
}
