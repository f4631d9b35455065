/*
 * Generic, immutable pairing of data with an encoding, both kept exactly as given.
 */
package transport;

public final class ByteArrayPayload<T> {
    public final T data;
    public final PayloadEncoding encoding;

    public ByteArrayPayload(T data, PayloadEncoding encoding) {
        this.data = data;
        this.encoding = encoding;
    }
}
