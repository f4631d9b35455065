/*
 * Drives the impression callbacks as a caller would and prints each outcome instead of asserting
 * it: two subscriptions, a logged read failure, dropped totals per name, and a notice shown on a
 * fragment. Because the executor is inline, each subscription completes during continueWith.
 */
package example;

import android.database.MatrixCursor;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import ads.impressions.ImpressionCallback;
import ads.impressions.ImpressionErrorLogger;

import in.gaffarmart.www.hitachicrttvremote.remfrag34;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import events.EventManager;
import metrics.ImpressionReport.ImpressionStatus;
import storage.ImpressionStore;
import tasks.Task;
import update.UpdateStatus;

/** Plays the library's caller; run it with the README's example command. */
@RunWith(RobolectricTestRunner.class)
public class ImpressionsExample {

    @Test
    public void run() {
        EventManager events = new EventManager(Runnable::run);
        for (String name : new String[] {"power", "volume"}) {
            Task task = new ImpressionCallback(0, name).continueWith(events);
            // Prints complete=true with the name as the result, since processPending completes
            // each task with its key.
            System.out.println("subscribed " + name + ": complete=" + task.isComplete() + ", result=" + task.getResult());
        }

        new ImpressionErrorLogger().accept(new IOException("disk full"));
        // Only error-level entries are printed, and these include the read failure.
        ShadowLog.getLogs().stream().filter(log -> log.type == Log.ERROR)
                .forEach(log -> System.out.println("logged: " + log.msg));

        ImpressionStore store = new ImpressionStore();
        MatrixCursor rows = new MatrixCursor(new String[] {"count", "name"});
        rows.addRow(new Object[] {2, "banner"});
        rows.addRow(new Object[] {5, "video"});
        // Each name has one row, so banner prints 2 and video prints 5.
        new ImpressionCallback(0, store).apply(rows);
        for (String name : new String[] {"banner", "video"}) {
            System.out.println("dropped " + name + ": " + store.droppedCount(name, ImpressionStatus.MAX_RETRIES_REACHED));
        }

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        remfrag34 screen = new remfrag34();
        // commitNow attaches the fragment before the callback needs its context.
        activity.getSupportFragmentManager().beginTransaction().add(screen, "remote").commitNow();
        // State 2 shows a notice, and its text is read back from ShadowToast.
        new ImpressionCallback(23, screen).onSuccess(new UpdateStatus(2));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
