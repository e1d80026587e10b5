package app.ads;

/**
 * Set on AdRevenueTracker by the launcher while it starts the ad SDK: revenue is tracked only once
 * it is set, and SdkInitListener reads when the start began from it.
 */
public interface SplashListener {
}
