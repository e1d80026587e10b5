// Stand-in for the APM crash SDK's StackEntity: an "ensure" event (a caught problem with its stack).
package com.ralnevan.insight.entity;

public class StackEntity extends CrashEntity {
    /** The event; "api" names its kind (the tag) for the upload queues. */
    public static StackEntity create(StackTraceElement first, String stack, String parentName, String threadName,
                                     boolean printLog, String tag, String subVersion) {
        StackEntity entity = new StackEntity();
        entity.put("api", tag == null ? "ensure" : tag);
        entity.put("event_type", "ensure");
        entity.put("data", stack);
        entity.put("crash_time", System.currentTimeMillis());
        entity.put("class_ref", first.getClassName());
        entity.put("method", first.getMethodName());
        entity.put("line_num", first.getLineNumber());
        entity.put("message", parentName);
        entity.put("crash_thread_name", threadName);
        entity.put("print_log", printLog);
        entity.put("sub_version", subVersion);
        return entity;
    }
}
