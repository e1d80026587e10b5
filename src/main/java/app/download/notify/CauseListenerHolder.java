/*
 * Supplies one shared okdownload DownloadMonitor whose callbacks do nothing, for code that must
 * hand the library a monitor but has nothing to do on task start, resume, restart or end.
 */
package app.download.notify;

import com.liulishuo.okdownload.DownloadMonitor;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

public class CauseListenerHolder {
    
    /**
     * The listener holds no state, so this one instance can be shared by every caller.
     */
    public static final DownloadMonitor noOpListener = new NoOpListener();
    

    /**
     * Every callback is empty, so no task event has any effect.
     */
    public static class NoOpListener implements DownloadMonitor {
        @Override
        public void taskStart(DownloadTask task) {
        }

        @Override
        public void taskDownloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {
        }

        @Override
        public void taskDownloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        }
    }

}
