/*
 * Callback interface with a single no-argument method, onDismiss.
 */
package ad.express.widget;

public interface DismissCallback {
    void onDismiss();
}
