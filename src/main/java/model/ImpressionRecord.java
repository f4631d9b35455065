/*
 * Numeric id plus a byte payload, with the array kept by reference rather than copied.
 */
package model;

public final class ImpressionRecord {
    public final int id;
    public final byte[] payload;

    public ImpressionRecord(int id, byte[] payload) {
        this.id = id;
        this.payload = payload;
    }
}
