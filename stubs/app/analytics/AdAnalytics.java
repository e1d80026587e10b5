// Stand-in for the Pangle SDK's AdAnalytics.
package app.analytics;

public class AdAnalytics {
}
