/*
 * Immutable wrapper holding one record reference, which is not null-checked.
 */
package model;

public final class ImpressionState {
    public final ImpressionRecord record;

    public ImpressionState(ImpressionRecord record) {
        this.record = record;
    }
}
