/*
 * Holds one mutable impression state that callers set and read directly.
 */
package ads.impressions;

import model.ImpressionState;

public final class ImpressionCache {
    public ImpressionState current;
}
