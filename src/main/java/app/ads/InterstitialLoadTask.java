/*
 * Runnable that calls loadAd on the interstitial ad held by the given InterstitialAdManager.
 */
package app.ads;

public final class InterstitialLoadTask implements Runnable{

    public final InterstitialAdManager interstitial;

    @Override
    public final void run(){
        interstitial.interstitialAd.loadAd();
    }

    public InterstitialLoadTask(InterstitialAdManager interstitial){
        this.interstitial = interstitial;
    }
}
