/*
 * Interface with one method that reports visibility as a boolean.
 */
package ad.express.widget;

public interface VisibilityCheck {
    boolean isVisible();
}
