/*
 * Registers receivers with explicit export flags and enables StrictMode unbuffered-I/O detection.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

public final class ReceiverCompat {

    /**
     * A null receiver registers nothing; it just returns the latest matching sticky broadcast, or
     * null.
     */
    public static Intent registerSticky(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Exported, so other apps can send this receiver broadcasts.
     */
    public static void registerExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerNotExported(Context context, AppBroadcastReceiver appReceiver, IntentFilter filter) {
        context.registerReceiver(appReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Changes the caller's builder; it applies only once built and set.
     */
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
