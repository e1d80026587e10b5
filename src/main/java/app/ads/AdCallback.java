/*
 * Receives an ad's load-failure, load, display and hide events from the code that loads it.
 */
package app.ads;

public interface AdCallback
{
    void onLoadFailed();

    void onLoaded(boolean firstLoad);

    void onHidden();

    void onDisplayed();
}
