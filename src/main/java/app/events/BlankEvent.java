/*
 * An empty class with no fields or methods, so its instances keep Object's identity-based
 * equality.
 */
package app.events;

public class BlankEvent {
}
