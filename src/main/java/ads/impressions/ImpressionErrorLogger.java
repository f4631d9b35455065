/*
 * Serves as a stateless callback for several interfaces: accept logs a Throwable's message, apply
 * returns NoOpResult.INSTANCE, onError ignores the exception, and onSuccess completes an
 * ImpressionResult. The int constructor argument is discarded, so both constructors build
 * identical objects.
 */
package ads.impressions;

import transport.FailureListener;
import functions.ErrorConsumer;
import functions.ResultConsumer;
import callbacks.TaskSuccessHandler;
import storage.ImpressionStore;
import tasks.SuccessListener;
import results.ImpressionResult;
import common.NoOpResult;

public final class ImpressionErrorLogger implements ResultConsumer, FailureListener, ImpressionStore.StoreCallback, TaskSuccessHandler, SuccessListener, ErrorConsumer {
    public ImpressionErrorLogger(int kind) {
    }

    public ImpressionErrorLogger() {
    }

    @Override
    public void accept(Object obj) {
        // Any argument that is not a Throwable throws ClassCastException here.
        Throwable error = (Throwable) obj;
        AppLog.log("Impressions store read fail: " + error.getMessage());
    }

    @Override
    public Object apply(Object obj) {
        return NoOpResult.INSTANCE;
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onSuccess(Object obj) {
        ((ImpressionResult) obj).complete();
    }
}
