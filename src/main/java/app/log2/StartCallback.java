/*
 * Reports how a start ended: with onComplete, or with the throwable that stopped it.
 */
package app.log2;

public interface StartCallback {
   void onComplete();
   void onError(Throwable throwable);
}
