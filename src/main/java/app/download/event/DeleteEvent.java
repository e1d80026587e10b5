/*
 * Empty event posted on EventBus after selected downloads are deleted.
 */
package app.download.event;

public class DeleteEvent {

    public DeleteEvent() {
    }
}
