/*
 * Builds a record from an id and a payload, keeping the caller's array reference.
 */
package records;

import model.ImpressionRecord;

public class ImpressionRecordReader {
    public ImpressionRecord readRecord(int id, byte[] payload) {
        return new ImpressionRecord(id, payload);
    }
}
