/*
 * Runs one of two fixed actions chosen by the mode given at construction: mode 0 runs
 * ClassroomClassListItem's static execute, and any other mode only reads a static field.
 */
package app.features;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class DispatchRunnable implements Runnable {
    public final int mode;

    public DispatchRunnable(int mode) {
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // getClass throws if INSTANCE is null, before execute runs.
                ClassroomClassListItem.INSTANCE.getClass();
                ClassroomClassListItem.execute();
                break;
            default:
                // Only touches the receiver's static field
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
        }
    }
}
