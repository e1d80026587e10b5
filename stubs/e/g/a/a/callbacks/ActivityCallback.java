// Stand-in for the Pangle SDK's ActivityCallback.
package e.g.a.a.callbacks;

public class ActivityCallback {
}
