/*
 * Logs under the AppAuth tag through a LogSink and drops messages below a minimum priority that is
 * fixed at construction. getInstance lazily builds one process-wide logger over the Log-backed
 * default sink, and log formats the message, appends any stack trace, then prints it.
 */
package app.auth;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class AppLogger {

    private static AppLogger sInstance = null;

    @NonNull
    private final LogSink mLog;
    private final int mLogLevel;

    public interface LogSink {

        boolean isLoggable(int level);

        String getStackTrace(Throwable tr);

        void println(int priority, String msg);
    }

    public static final class DefaultLogSink implements LogSink {

        private static final DefaultLogSink INSTANCE = new DefaultLogSink();

        public static DefaultLogSink getInstance() {
            return INSTANCE;
        }

        @Override
        public boolean isLoggable(final int priority) {
            return Log.isLoggable("AppAuth", priority);
        }

        @Override
        public String getStackTrace(Throwable tr) {
            return Log.getStackTraceString(tr);
        }

        @Override
        public void println(final int priority, String msg) {
            Log.println(priority, "AppAuth", msg);
        }
    }

    /**
     * Walks down from ASSERT while each level is loggable, then sets the threshold one above the
     * first level that is not. If VERBOSE (2) fails but DEBUG (3) passes, mLogLevel is 3; if every
     * level passes, the loop ends at 1 and mLogLevel is VERBOSE; if ASSERT fails, it is 8 and all
     * output is dropped.
     */
    public AppLogger(@NonNull final DefaultLogSink log) {
        mLog = Objects.requireNonNull(log);
        int logLevel = Log.ASSERT;
        while (logLevel >= Log.VERBOSE) {
            if (!mLog.isLoggable(logLevel)) {
                break;
            }
            logLevel--;
        }
        mLogLevel = logLevel + 1;
    }

    public static void logDebug(String msg, Object... args) {
        getInstance().log(Log.DEBUG, null, msg, args);
    }

    /**
     * The lock keeps concurrent first calls from creating two loggers.
     */
    public static synchronized AppLogger getInstance() {
        if (sInstance == null) {
            sInstance = new AppLogger(DefaultLogSink.getInstance());
        }
        return sInstance;
    }

    public void log(int priority, Exception exception, String message, Object... args) {
        if (mLogLevel > priority) {
            return;
        }

        // Formatting runs only when arguments are given, so a message containing % and no
        // arguments is printed as it is.
        if (args.length >= 1) {
            message = String.format(message, args);
        }
        if (exception != null) {
            message = new StringBuilder(message)
                    .append("\n")
                    .append(mLog.getStackTrace(exception))
                    .toString();
        }

        mLog.println(priority, message);
    }


}
