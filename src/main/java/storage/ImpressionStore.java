/*
 * Accumulates dropped counts per name and status, with every access made under the instance lock.
 */
package storage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import metrics.ImpressionReport.ImpressionStatus;

public class ImpressionStore {
    public interface StoreCallback {
        Object apply(Object obj);
    }

    // Dropped totals, keyed by name and status.
    private final Map<List<Object>, Integer> dropped = new HashMap<>();

    public synchronized void recordDropped(int count, ImpressionStatus status, String name) {
        // Arrays.asList compares by value, so equal name and status pairs merge into one entry: 3
        // then 4 for banner gives 7. A null name is allowed.
        dropped.merge(Arrays.asList(name, status), count, Integer::sum);
    }

    public synchronized int droppedCount(String name, ImpressionStatus status) {
        // A pair that was never recorded gives 0.
        return dropped.getOrDefault(Arrays.asList(name, status), 0);
    }
}
