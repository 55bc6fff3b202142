/*
 * Gathers many small callback implementations into one class, with the final int mode field
 * choosing the branch taken in apply and invoke. Static helpers build strings from prefix, number
 * and suffix pieces. Other methods turn window insets into view padding, create a media DRM with a
 * fallback, report the target SDK as text, fail a foreground-info request, and log and delete a
 * crash report once its enqueue task finishes. The mode is fixed at construction, so one instance
 * always takes the same branch.
 */
package app.features;

import app.reports.CrashReport;
import app.reports.FlashCardBinding;

import app.insets.InsetsListener;
import app.insets.InsetsState;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.view.View;

import app.analytics.PlaybackListener;
import app.common.AppLog;
import app.common.ListenerRegistry;
import app.common.Transformer;
import app.executors.ExecutorProvider;
import app.filter.FrameFilter;
import app.futures.FutureAdapter;
import app.graph.Node;
import app.graphics.InsetValues;
import app.logging.CrashLogger;
import app.media.TimedEntry;
import app.model.Snapshot;
import app.pool.ObjectPool;
import app.state.StateTracker;
import app.toggle.FeatureToggle;
import app.version.VersionExtractor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public final class ConcatHelper implements FrameFilter.Predicate, ObjectPool.Callback, InsetsListener, Continuation, ListenerRegistry.Event, androidx.media3.exoplayer.drm.ExoMediaDrm.Provider, VersionExtractor, Transformer, Node.Notifier, StateTracker.Listener, FutureAdapter.Resolver, ExecutorProvider.Handler {
    /**
     * Set once by each constructor; the FlashCardBinding and most EventInfo constructors fix it to
     * 3, 10, 8 or 6 regardless of their other arguments.
     */
    public final int mode;

    public ConcatHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; appendAll(3, 4, "(",
     * ",", ")") holds "(3,4)".
     */
    public static StringBuilder appendAll(int first, int second, String prefix, String middle, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }

    // The first argument is the builder's initial capacity, not appended text
    public static String buildString(int capacity, int value, String text) {
        StringBuilder sb = new StringBuilder(capacity);
        // Text comes before the number: buildString(16, 5, "n=") yields "n=5".
        sb.append(text);
        sb.append(value);
        return sb.toString();
    }

    public static String concat3(String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static String concatWith(Object obj, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        // The object is appended after the prefix in its string form, so a null object adds the
        // text "null".
        sb.append(obj);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Rejects every input whatever the five numbers are.
     */
    @Override
    public boolean canHandle(int version, int first, int second, int third, int fourth) {
        return false;
    }

    /**
     * A non-ExecutorService argument throws ClassCastException; shutdown refuses new submissions
     * while already queued tasks still finish.
     */
    @Override
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public InsetsState applyWindowInsets(View view, InsetsState windowInsets) {
        InsetValues insets = windowInsets.getInsets(8);
        InsetValues secondaryInsets = windowInsets.getInsets(2);
        // The secondary bottom inset is subtracted only when the primary bottom is positive:
        // bottoms of 300 and 48 give 252, while a primary bottom of 0 stays 0.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom - (insets.bottom > 0 ? secondaryInsets.bottom : 0));
        // Returns the same insets object unchanged after padding the view.
        return windowInsets;
    }

    @Override
    public Object apply(Object input) {
        switch (this.mode) {
            case 1:
                // Mode 1 reports whether the cursor has any rows, as a boxed Boolean.
                return ((Cursor) input).getCount() > 0;
            case 12:
                return ((TimedEntry) input).value;
            case 20:
                // Mode 20 only checks the type through the cast and returns the same object.
                Snapshot snapshot = (Snapshot) input;
                return snapshot;
            // Every other mode, including 3 from the FlashCardBinding constructor, reads the
            // entry's time, so a time of 1500 returns 1500.
            default:
                TimedEntry entry = (TimedEntry) input;
                long timeUs = entry.timeUs;
                // An unset time is reported as zero
                return timeUs == -9223372036854775807L ? Long.valueOf(0L) : Long.valueOf(timeUs);
        }
    }

    @Override
    public void detachFrom(Node.Listener listener, Node node, boolean flag) {
        // The flag is ignored; the node is always reported to the listener as detached.
        listener.onDetached(node);
    }

    @Override
    public androidx.media3.exoplayer.drm.ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            // Any Exception thrown while constructing is caught below, logged with the uuid, and
            // replaced.
            return new androidx.media3.exoplayer.drm.FrameworkMediaDrm(uuid);
        } catch (Exception unused) {
            // Falls back to a default instance when the framework DRM cannot be created
            AppLog.log("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            return new androidx.media3.exoplayer.drm.DummyExoMediaDrm();
        }
    }

    @Override
    public String getTargetSdk(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Without ApplicationInfo the result is an empty string rather than null; otherwise it is
        // the target SDK number as decimal text.
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override
    public void invoke(Object listener) {
        int currentMode = this.mode;
        // Every branch only casts the listener and calls getClass, so the call has no effect
        // beyond throwing ClassCastException for another type or NullPointerException for null.
        switch (currentMode) {
            case 6:
                ((PlaybackListener) listener).getClass();
                break;
            case 7:
                ((PlaybackListener) listener).getClass();
                break;
            case 8:
                ((PlaybackListener) listener).getClass();
                break;
            case 9:
                ((PlaybackListener) listener).getClass();
                break;
            default:
                ((PlaybackListener) listener).getClass();
                break;
        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Only true acts; a false value leaves the toggle as it is.
        if (enabled) {
            FeatureToggle.enable();
        }
    }

    @Override
    public Object onForegroundUnavailable(FutureAdapter.Completer completer) {
        // Always fails the completer with IllegalStateException, then returns a fixed string.
        completer.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        CrashLogger logger = CrashLogger.INSTANCE;
        // A successful task yields true and a failed one logs its exception and yields false.
        if (task.isSuccessful()) {
            CrashReport report = (CrashReport) task.getResult();
            StringBuilder sb = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
            sb.append(report.getSessionId());
            logger.debug(sb.toString(), null);
            File reportFile = report.getReportFile();
            // A failed delete only logs a warning; the result stays true because the report was
            // already enqueued.
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.getPath(), null);
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return true;
        }
        logger.warn("Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }

    /**
     * Keeps none of its argument; only the fixed mode is stored.
     */
    public ConcatHelper(FlashCardBinding binding) {
        this.mode = 3;
    }

    /**
     * Of the arguments only mode is stored; the event info and value are dropped.
     */
    public ConcatHelper(PlaybackListener.EventInfo eventInfo, int value, int mode) {
        this.mode = mode;
    }

    public ConcatHelper(PlaybackListener.EventInfo eventInfo, int first, int second, boolean flag) {
        this.mode = 10;
    }

    public ConcatHelper(PlaybackListener.EventInfo eventInfo, Exception error) {
        this.mode = 8;
    }

    public ConcatHelper(PlaybackListener.EventInfo eventInfo, String text, long first, long second) {
        this.mode = 6;
    }
}
