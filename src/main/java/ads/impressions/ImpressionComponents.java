/*
 * Groups the application, logger and repository used for impressions with one mutable
 * pendingState, which ImpressionCallback with kind 0 resets to null.
 */
package ads.impressions;

import android.app.Application;

import logging.ImpressionLogger;
import model.ImpressionState;

public final class ImpressionComponents {
    public final Application application;
    public ImpressionState pendingState;
    public final ImpressionLogger settings;
    public final ImpressionRepository storage;

    public ImpressionComponents(ImpressionRepository storage, Application application, ImpressionLogger impressionSettings) {
        this.storage = storage;
        this.application = application;
        this.settings = impressionSettings;
    }
}
