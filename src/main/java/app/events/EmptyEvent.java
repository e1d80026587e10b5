/*
 * An empty class with no state, so equality and hashing stay Object's identity-based defaults.
 */
package app.events;

public class EmptyEvent {
}
