/*
 * Sends log messages to the Android log under one tag, at debug, error, warning or info level.
 * Each message is prefixed with the calling thread and source location. Each level method asks
 * callerInfo for that prefix and falls back to the bare message when none is found.
 */
package sdk.common.mid.util;

import android.util.Log;

public final class Logger {

    public String tag = "default";

    public Logger(String tag) {
        this.tag = tag;
    }


    /**
     * Produces for example "[main(1): MainActivity.java:42] - started" when a caller frame is
     * found; the other three level methods build the message the same way and differ only in the
     * Log call.
     */
    public void debug(Object obj) {
        String message = callerInfo();
        if (message == null) {
            message = obj.toString();
        } else {
            message = message + " " + "-" + " " + obj;
        }
        Log.d(tag, message);
    }

    public void error(Object obj) {
        String message = callerInfo();
        if (message == null) {
            message = obj.toString();
        } else {
            message = message + " " + "-" + " " + obj;
        }
        Log.e(tag, message);
    }

    public void warn(Object obj) {
        String message = callerInfo();
        if (message == null) {
            message = obj.toString();
        } else {
            message = message + " " + "-" + " " + obj;
        }
        Log.w(tag, message);
    }


    public void info(Object obj) {
        String message = callerInfo();
        if (message == null) {
            message = obj.toString();
        } else {
            message = message + " " + "-" + " " + obj;
        }
        Log.i(tag, message);
    }

    // Describes the first stack frame outside Thread and this logger.
    public final String callerInfo() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null) {
            return null;
        } else {
            // Frames are scanned from the top of the stack. Native frames and frames of Thread and
            // Logger are passed over, so the first remaining frame is the code that called a level
            // method.
            for (StackTraceElement element : stackTrace) {
                if (!element.isNativeMethod()) {
                    String className = element.getClassName();
                    if (className.equals(Thread.class.getName())) {
                        continue;
                    }
                    if (className.equals(Logger.class.getName())) {
                        continue;
                    }

                    // Thread name and id come from the current thread, while file name and line
                    // come from the chosen frame.
                    return "[" +
                            Thread.currentThread().getName() +
                            "(" +
                            Thread.currentThread().getId() +
                            "): " +
                            element.getFileName() +
                            ":" +
                            element.getLineNumber() +
                            "]";
                }
            }
            // Reached when every frame was passed over; callers then log the message without a
            // prefix.
            return null;
        }
    }
}
