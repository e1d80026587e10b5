// Stand-in for the Pangle anti-fraud report's completion callback.
package app.report.callback;

public interface ReportCallback {
    void onComplete(String payload);
}
