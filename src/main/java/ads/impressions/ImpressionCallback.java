/*
 * Routes one object through several callback interfaces, picking the branch from kind and casting
 * target to whatever type that branch needs. accept either clears a component's pending state or
 * stores an encoded record in a cache. continueWith registers an event key with the connection
 * manager, queues a completion source for that key and returns its task. onSuccess shows a toast
 * in one of many fragments when an update reaches state 2. apply either reports dropped
 * impressions for each cursor row or reads one record. writeBytes uploads raw bytes. A kind paired
 * with the wrong target type fails with ClassCastException only when the callback runs.
 */
package ads.impressions;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ToastNotice;

import scheduling.PrioritizedTask;

import in.gaffarmart.www.hitachicrttvremote.remfrag101;
import in.gaffarmart.www.hitachicrttvremote.remfrag111;
import in.gaffarmart.www.hitachicrttvremote.remfrag121;
import in.gaffarmart.www.hitachicrttvremote.remfrag131;
import in.gaffarmart.www.hitachicrttvremote.remfrag141;
import in.gaffarmart.www.hitachicrttvremote.remfrag151;
import in.gaffarmart.www.hitachicrttvremote.remfrag161;
import in.gaffarmart.www.hitachicrttvremote.remfrag171;
import in.gaffarmart.www.hitachicrttvremote.remfrag181;
import in.gaffarmart.www.hitachicrttvremote.remfrag191;
import in.gaffarmart.www.hitachicrttvremote.remfrag200;
import in.gaffarmart.www.hitachicrttvremote.remfrag210;
import in.gaffarmart.www.hitachicrttvremote.remfrag220;
import in.gaffarmart.www.hitachicrttvremote.remfrag230;
import in.gaffarmart.www.hitachicrttvremote.remfrag240;
import in.gaffarmart.www.hitachicrttvremote.remfrag250;
import in.gaffarmart.www.hitachicrttvremote.remfrag260;
import in.gaffarmart.www.hitachicrttvremote.remfrag34;
import in.gaffarmart.www.hitachicrttvremote.remfrag44;
import in.gaffarmart.www.hitachicrttvremote.remfrag54;
import in.gaffarmart.www.hitachicrttvremote.remfrag64;
import in.gaffarmart.www.hitachicrttvremote.remfrag74;
import in.gaffarmart.www.hitachicrttvremote.remfrag84;
import in.gaffarmart.www.hitachicrttvremote.remfrag94;

import java.util.ArrayDeque;

import callbacks.TaskSuccessHandler;
import codec.StateCodec;
import events.ConnectionHolder;
import events.ConnectionManager;
import events.EventKey;
import events.EventManager;
import events.EventSubscription.ImpressionSubscriber;
import functions.ResultConsumer;
import mapping.CursorMapper;
import metrics.ImpressionReport.ImpressionStatus;
import model.ImpressionRecord;
import records.ImpressionRecordReader;
import storage.ImpressionStore;
import tasks.CompletableTask;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskCompletionHandler;
import tasks.TaskCompletionSource;
import tasks.TaskContinuation;
import text.StringStore;
import transport.ByteArrayPayload;
import transport.PayloadEncoding;
import transport.UploadRequest;
import update.UpdateStatus;
import upload.ByteArrayUploader;

public final class ImpressionCallback implements ResultConsumer, ImpressionStore.StoreCallback, TaskSuccessHandler, CursorMapper, TaskContinuation, TaskCompletionHandler, SuccessListener {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    /**
     * Its type depends on which method runs and on kind, so nothing checks it when the object is
     * built.
     */
    public final Object target;

    /**
     * Stores both values as given, with no check that the target fits the kind.
     */
    public ImpressionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and never looks at the task's result, so a successful or failed task both
     * deliver null to the subscriber's listener.
     */
    @Override
    public final void onComplete(Task task) {
        ImpressionSubscriber impressionSubscriber = (ImpressionSubscriber) this.target;
        impressionSubscriber.listener.deliver(null);
    }

    @Override
    public final void accept(Object obj) {
        // Only kind 0 is special here; every other value takes the cache branch.
        switch (this.kind) {
            case 0:
                ImpressionComponents components = (ImpressionComponents) this.target;
                // The argument is ignored; after this call pendingState reads as null until
                // something sets it again.
                components.pendingState = null;
                return;
            default:
                ImpressionCache cache = (ImpressionCache) this.target;
                ImpressionRecord record = (ImpressionRecord) obj;
                // Expects an ImpressionCache target and an ImpressionRecord argument; the cache
                // keeps the StateCodec.wrap form rather than the raw record.
                cache.current = StateCodec.wrap(record);
                return;
        }
    }

    // Registers the key with the connection manager, then queues a pending task for it.
    @Override
    public final Task continueWith(Object obj) {
        String eventName = (String) this.target;
        EventManager eventManager = (EventManager) obj;
        // The key's value drives both the manager registration and the pending-queue lookup below,
        // so both use the same string.
        EventKey eventKey = new EventKey("S", eventName);
        ConnectionHolder connectionHolder = eventManager.holder;
        // The holder lock is taken first and manager.keys second, nested inside it.
        synchronized (connectionHolder) {
            ConnectionManager connectionManager = connectionHolder.manager;
            String triggerEvent = eventKey.value;
            // An empty name, or one that contains the manager's separator, is not registered, yet
            // it still gets a queued completion source below.
            if (!TextUtils.isEmpty(triggerEvent) && !triggerEvent.contains(connectionManager.separator)) {
                synchronized (connectionManager.keys) {
                    // The task is scheduled only when add reports a new key, so a repeated name
                    // schedules nothing more.
                    if (connectionManager.keys.add(triggerEvent)) {
                        connectionManager.executor.execute(new PrioritizedTask(4, connectionManager));
                    }
                }
            }
        }
        // Each call makes its own source, and its task is what the caller gets back.
        TaskCompletionSource source = new TaskCompletionSource();
        synchronized (eventManager.pendingTasks) {
            String key = eventKey.value;
            // Get or create the deque for this key: on the first call for "x" a new empty deque is
            // made and put in the map; a second call finds it and the deque then holds two
            // sources.
            ArrayDeque<TaskCompletionSource> queue = !eventManager.pendingTasks.containsKey(key) ? new ArrayDeque<>() : eventManager.pendingTasks.get(key);
            if (!eventManager.pendingTasks.containsKey(key)) {
                eventManager.pendingTasks.put(key, queue);
            }
            queue.add(source);
        }
        CompletableTask task = source.task;
        // Runs after the pendingTasks lock is released, so processing is not nested inside it.
        eventManager.processPending();
        return task;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kinds 6 to 28 each pick one fragment class; any other kind, including values below 6,
        // falls to default and casts to remfrag94.
        switch (this.kind) {
            case 6: {
                Fragment fragment = (remfrag101) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                // Any state other than 2 returns with nothing shown.
                if (status.state != 2) {
                    return;
                }
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the success arrives.
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-329481588325132L));
                return;
            }
            case 7: {
                Fragment fragment = (remfrag111) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-1051590144834316L));
                return;
            }
            case 8: {
                Fragment fragment = (remfrag121) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-1770120993585932L));
                return;
            }
            case 9: {
                Fragment fragment = (remfrag131) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-2911109120539404L));
                return;
            }
            case 10: {
                Fragment fragment = (remfrag141) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-4434972107094796L));
                return;
            }
            case 11: {
                Fragment fragment = (remfrag151) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-5490185442179852L));
                return;
            }
            case 12: {
                Fragment fragment = (remfrag161) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-6502732572146444L));
                return;
            }
            case 13: {
                Fragment fragment = (remfrag171) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-7087157362047756L));
                return;
            }
            case 14: {
                Fragment fragment = (remfrag181) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-7753959624686348L));
                return;
            }
            case 15: {
                Fragment fragment = (remfrag191) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-8518609832262412L));
                return;
            }
            case 16: {
                Fragment fragment = (remfrag200) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-9407208501033740L));
                return;
            }
            case 17: {
                Fragment fragment = (remfrag210) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-10367584663255820L));
                return;
            }
            case 18: {
                Fragment fragment = (remfrag220) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-11317695853640460L));
                return;
            }
            case 19: {
                Fragment fragment = (remfrag230) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-12546507471862540L));
                return;
            }
            case 20: {
                Fragment fragment = (remfrag240) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-13487384482560780L));
                return;
            }
            case 21: {
                Fragment fragment = (remfrag250) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-14225397302967052L));
                return;
            }
            case 22: {
                Fragment fragment = (remfrag260) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-16102560004324108L));
                return;
            }
            case 23: {
                Fragment fragment = (remfrag34) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-17386514707659532L));
                return;
            }
            case 24: {
                Fragment fragment = (remfrag44) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-18502415930637068L));
                return;
            }
            case 25: {
                Fragment fragment = (remfrag54) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-19421410082962188L));
                return;
            }
            case 26: {
                Fragment fragment = (remfrag64) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-20335937469299468L));
                return;
            }
            case 27: {
                Fragment fragment = (remfrag74) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-21459432194456332L));
                return;
            }
            case 28: {
                Fragment fragment = (remfrag84) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-22599711651805964L));
                return;
            }
            // Reached for kind 29 and above and for any kind below 6.
            default: {
                Fragment fragment = (remfrag94) this.target;
                UpdateStatus status = (UpdateStatus) obj;
                if (status.state != 2) {
                    return;
                }
                ToastNotice.of(false).show(fragment.requireContext(), StringStore.decode(-23701070115519244L));
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 consumes the whole cursor; any other kind reads only the current row.
        switch (this.kind) {
            case 0:
                ImpressionStore store = (ImpressionStore) this.target;
                Cursor cursor = (Cursor) obj;
                // Walks forward from the cursor's current position, reading column 0 as a count
                // and column 1 as a name; an empty cursor reports nothing, and null is always
                // returned.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String name = cursor.getString(1);
                    // Every row is reported under MAX_RETRIES_REACHED, whatever its count.
                    store.recordDropped(count, ImpressionStatus.MAX_RETRIES_REACHED, name);
                }
                return null;
            default:
                // Does not move the cursor, so the caller must already have it on the row to read;
                // column 0 is read as an int and column 1 as a blob.
                return ((ImpressionRecordReader) this.target).readRecord(((Cursor) obj).getInt(0), ((Cursor) obj).getBlob(1));
        }
    }

    /**
     * Wraps the bytes with the DEFAULT encoding and uploads them through the target, which must be
     * a ByteArrayUploader. A fresh ImpressionErrorLogger(0) is passed as the upload's callback.
     */
    public final void writeBytes(byte[] bytes) {
        UploadRequest uploadRequest = (UploadRequest) this.target;
        PayloadEncoding payloadEncoding = PayloadEncoding.DEFAULT;
        ByteArrayPayload<byte[]> payload = new ByteArrayPayload<>(bytes, payloadEncoding);
        ByteArrayUploader byteArrayUploader = (ByteArrayUploader) uploadRequest;
        byteArrayUploader.upload(payload, new ImpressionErrorLogger(0));
    }
}
