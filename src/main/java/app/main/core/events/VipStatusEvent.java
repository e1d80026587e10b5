package app.main.core.events;

/**
 * Posted when the VIP status changes, so the screens update their VIP button and ads.
 */
public class VipStatusEvent {
}
