/*
 * Marker interface with no methods; ByteArrayUploader implements it.
 */
package transport;

public interface UploadRequest {
}
