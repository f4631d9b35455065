/*
 * Tests ImpressionCallback, which takes a mode number and a target object and is expected to act
 * differently for each target: completing tasks, caching records, subscribing keys, showing
 * notices, totalling dropped rows, mapping cursor rows and uploading bytes. Robolectric lets
 * MatrixCursor, Toast and fragments run on the JVM. Uploads go to a local HttpServer on an
 * ephemeral port.
 */
package ads.impressions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import in.gaffarmart.www.hitachicrttvremote.remfrag101;
import in.gaffarmart.www.hitachicrttvremote.remfrag94;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import events.EventManager;
import events.EventSubscription.ImpressionSubscriber;
import metrics.ImpressionReport.ImpressionStatus;
import model.ImpressionRecord;
import model.ImpressionState;
import records.ImpressionRecordReader;
import storage.ImpressionStore;
import tasks.Task;
import tasks.TaskCompletionSource;
import transport.ByteArrayPayload;
import transport.PayloadEncoding;
import update.UpdateStatus;
import upload.ByteArrayUploader;

@RunWith(RobolectricTestRunner.class)
public class ImpressionCallbackTest {

    @Test
    public void completionDeliversNullToTheSubscriber() {
        List<Object> delivered = new ArrayList<>();
        // The task passed in is never completed, yet the subscriber is expected to receive exactly
        // one null.
        new ImpressionCallback(3, new ImpressionSubscriber(delivered::add)).onComplete(new TaskCompletionSource().task);
        assertEquals(Collections.singletonList(null), delivered);
    }

    @Test
    public void acceptCachesARecordOrClearsThePendingStateOnFailure() {
        ImpressionRecord record = new ImpressionRecord(7, new byte[] {1});
        ImpressionCache cache = new ImpressionCache();
        // Mode 1 with a cache target is expected to wrap the same record instance into
        // cache.current.
        new ImpressionCallback(1, cache).accept(record);
        assertSame(record, cache.current.record);

        ImpressionComponents components = new ImpressionComponents(null, null, null);
        components.pendingState = new ImpressionState(record);
        // Mode 0 with a components target and an exception is expected to clear pendingState.
        new ImpressionCallback(0, components).accept(new IOException("read failed"));
        assertNull(components.pendingState);
    }

    @Test
    public void subscribingAKeyConnectsItAndCompletesItsTask() {
        // Runnable::run executes the connect job inline, so the task is already complete when
        // continueWith returns.
        Task task = new ImpressionCallback(0, "power").continueWith(new EventManager(Runnable::run));
        assertTrue(task.isComplete());
    }

    @Test
    public void aRepeatedKeyGetsOneJobAndItsTasksCompleteWhenTheJobRuns() {
        List<Runnable> jobs = new ArrayList<>();
        // Jobs are collected rather than run, so the queued state can be checked before the
        // manager connects anything.
        EventManager events = new EventManager(jobs::add);
        Task first = new ImpressionCallback(0, "volume").continueWith(events);
        Task second = new ImpressionCallback(0, "volume").continueWith(events);
        // Both subscriptions use the same key, so only one connect job is expected.
        assertEquals(1, jobs.size());
        assertFalse(first.isComplete() || second.isComplete());
        // The job connects volume and calls processPending, which completes both queued tasks and
        // removes the queue.
        jobs.get(0).run();
        assertTrue(first.isComplete() && second.isComplete());
        assertFalse(events.pendingTasks.containsKey("volume"));
    }

    @Test
    public void emptyOrSeparatedNamesAreNotRegisteredAndStayPending() {
        EventManager events = new EventManager(Runnable::run);
        // The separator is the comma set in EventManager's constructor, so this is mute,on.
        String separated = "mute" + events.holder.manager.separator + "on";
        Task empty = new ImpressionCallback(0, "").continueWith(events);
        Task split = new ImpressionCallback(0, separated).continueWith(events);
        // Neither name is added to keys, so the inline executor connects nothing and both tasks
        // stay incomplete.
        assertTrue(events.holder.manager.keys.isEmpty());
        assertFalse(empty.isComplete() || split.isComplete());
        // The separated name still has its own one-task queue.
        assertEquals(1, events.pendingTasks.get(separated).size());
    }

    @Test
    public void stateTwoShowsAShortNoticeOnTheRemoteScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment screen = new remfrag101();
        Fragment fallback = new remfrag94();
        // commitNow attaches both fragments at once, so they have a context when the callbacks
        // run.
        activity.getSupportFragmentManager().beginTransaction().add(screen, "101").add(fallback, "94").commitNow();

        new ImpressionCallback(6, screen).onSuccess(new UpdateStatus(1));
        // State 1 is expected to show no notice.
        assertEquals(0, ShadowToast.shownToastCount());
        new ImpressionCallback(6, screen).onSuccess(new UpdateStatus(2));
        // Mode 99 with state 2 also shows a notice, which makes the expected count 2.
        new ImpressionCallback(99, fallback).onSuccess(new UpdateStatus(2));
        assertEquals(2, ShadowToast.shownToastCount());
        // The latest notice must use the short duration.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void droppedRowsAreTotalledPerName() {
        ImpressionStore store = new ImpressionStore();
        ImpressionCallback callback = new ImpressionCallback(0, store);
        // An empty cursor records nothing, so any lookup, even one with a null name, gives 0.
        callback.apply(new MatrixCursor(new String[] {"count", "name"}));
        assertEquals(0, store.droppedCount(null, ImpressionStatus.MAX_RETRIES_REACHED));

        MatrixCursor cursor = new MatrixCursor(new String[] {"count", "name"});
        cursor.addRow(new Object[] {3, "banner"});
        cursor.addRow(new Object[] {4, "banner"});
        // apply returns null for a store target; rows of 3 and 4 for banner add up to 7.
        assertNull(callback.apply(cursor));
        assertEquals(7, store.droppedCount("banner", ImpressionStatus.MAX_RETRIES_REACHED));
    }

    @Test
    public void theCurrentRowBecomesARecord() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "payload"});
        cursor.addRow(new Object[] {5, new byte[] {9, 8}});
        // The cursor is moved to its row first, because mode 1 with a reader is expected to map
        // the current row's id and payload.
        cursor.moveToFirst();
        ImpressionRecord record = (ImpressionRecord) new ImpressionCallback(1, new ImpressionRecordReader()).apply(cursor);
        assertEquals(5, record.id);
        assertArrayEquals(new byte[] {9, 8}, record.payload);
    }

    @Test
    public void writeBytesPostsThemToTheEndpoint() throws IOException {
        List<byte[]> received = new ArrayList<>();
        // Status 204 is below 400, so the uploader reports no error.
        HttpServer server = server(204, received);
        try {
            // The post must finish before writeBytes returns, because the server is stopped right
            // after.
            new ImpressionCallback(0, new ByteArrayUploader(url(server.getAddress().getPort()))).writeBytes(new byte[] {4, 2});
        } finally {
            server.stop(0);
        }
        assertArrayEquals(new byte[] {4, 2}, received.get(0));
    }

    @Test
    public void aRefusedOrFailedUploadReachesTheFailureListener() throws IOException {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a free port with nothing listening on
        // it, so a connection there is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpServer server = server(500, new ArrayList<>());
        List<Exception> errors = new ArrayList<>();
        ByteArrayPayload<byte[]> payload = new ByteArrayPayload<>(new byte[] {1}, PayloadEncoding.DEFAULT);
        try {
            // Through the callback, the refused upload must not throw; this call does not use the
            // errors list.
            new ImpressionCallback(0, new ByteArrayUploader(url(closedPort))).writeBytes(new byte[] {1});
            new ByteArrayUploader(url(closedPort)).upload(payload, errors::add);
            new ByteArrayUploader(url(server.getAddress().getPort())).upload(payload, errors::add);
        } finally {
            server.stop(0);
        }
        // One error comes from the refused port and one from the 500 response, whose message
        // includes the status.
        assertEquals(2, errors.size());
        assertTrue(errors.get(1).getMessage().contains("500"));
    }

    private static HttpServer server(int status, List<byte[]> received) throws IOException {
        // Port 0 makes the system choose a free port, which the tests read back through
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Reads the whole body before responding, so received holds exactly what the client
            // posted.
            received.add(exchange.getRequestBody().readAllBytes());
            // A length of -1 sends a response with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String url(int port) {
        return "http://127.0.0.1:" + port + "/impressions";
    }
}
