/*
 * Plain holder for a report event's type, name and data.
 */
package app.report.model;

public class ReportEvent {
    public int eventType;
    public String eventName;
    public String eventData;
}
