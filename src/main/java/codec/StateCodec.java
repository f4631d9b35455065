/*
 * Wraps a record in a new state object without copying or checking it.
 */
package codec;

import model.ImpressionRecord;
import model.ImpressionState;

public final class StateCodec {
    public static ImpressionState wrap(ImpressionRecord record) {
        return new ImpressionState(record);
    }
}
