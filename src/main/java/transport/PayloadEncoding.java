/*
 * One-constant enum that is paired with data in ByteArrayPayload.
 */
package transport;

public enum PayloadEncoding {
    DEFAULT
}
