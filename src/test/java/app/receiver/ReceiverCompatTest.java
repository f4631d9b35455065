/*
 * Checks ReceiverCompat's helpers against Robolectric's broadcast handling: sticky lookups,
 * exported and non-exported receivers, and a StrictMode builder option. Broadcasts are sent
 * through the application context, and receivers get them only when the main looper runs.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReceiverCompatTest {
    /**
     * Robolectric's application context; receivers registered on it see the broadcasts sent
     * through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registerStickyReturnsTheLatestMatchingBroadcast() {
        context.sendStickyBroadcast(new Intent("remote.BATTERY").putExtra("level", 40));
        // A second sticky broadcast with the same action replaces the first, so 35 is expected,
        // not 40.
        context.sendStickyBroadcast(new Intent("remote.BATTERY").putExtra("level", 35));
        assertEquals(35, ReceiverCompat.registerSticky(context, new IntentFilter("remote.BATTERY")).getIntExtra("level", 0));
        // With no sticky broadcast for this action, registerSticky is expected to return null.
        assertNull(ReceiverCompat.registerSticky(context, new IntentFilter("remote.OTHER")));
    }

    @Test
    public void registeredReceiversGetOnlyMatchingBroadcasts() {
        List<String> exported = new ArrayList<>();
        List<String> notExported = new ArrayList<>();
        ReceiverCompat.registerExported(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                exported.add(intent.getAction());
            }
        }, new IntentFilter("remote.KEY"));
        // An AppBroadcastReceiver subclass is accepted here because it is still a
        // BroadcastReceiver.
        ReceiverCompat.registerNotExported(context, new AppBroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                notExported.add(intent.getAction());
            }
        }, new IntentFilter("remote.PAIRED"));

        for (String action : new String[] {"remote.KEY", "remote.PAIRED", "remote.OTHER"}) {
            context.sendBroadcast(new Intent(action));
        }
        // Sent broadcasts wait on the main looper; idling it delivers them before the asserts.
        ShadowLooper.idleMainLooper();
        // Each receiver sees only its filter's action, and remote.OTHER matches neither receiver.
        assertEquals(List.of("remote.KEY"), exported);
        assertEquals(List.of("remote.PAIRED"), notExported);
    }

    @Test
    public void unbufferedIoDetectionIsTurnedOn() {
        StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
        ReceiverCompat.enableUnbufferedIoDetection(builder);
        // A built policy's toString includes its settings, so a different string shows that the
        // helper changed the builder.
        assertNotEquals(new StrictMode.ThreadPolicy.Builder().build().toString(), builder.build().toString());
    }
}
