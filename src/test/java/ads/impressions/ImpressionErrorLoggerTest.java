/*
 * Checks that ImpressionErrorLogger does three things: it logs an exception's message at error
 * level with a fixed prefix, returns the shared NoOpResult from apply, and marks an
 * ImpressionResult complete on success.
 */
package ads.impressions;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import common.NoOpResult;
import results.ImpressionResult;

@RunWith(RobolectricTestRunner.class)
public class ImpressionErrorLoggerTest {

    @Test
    public void logsReadFailuresAbsorbsErrorsAndCompletesResults() {
        ImpressionErrorLogger logger = new ImpressionErrorLogger();
        logger.accept(new IOException("disk full"));
        // ShadowLog records Log calls, so the entry can be matched by level and by its full text.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(
                log -> log.type == Log.ERROR && log.msg.equals("Impressions store read fail: disk full")));

        assertSame(NoOpResult.INSTANCE, logger.apply(new IOException("ignored")));

        ImpressionResult result = new ImpressionResult();
        logger.onSuccess(result);
        assertTrue(result.isComplete());
    }
}
