/*
 * Callback that receives an exception; ByteArrayUploader reports its errors through it.
 */
package transport;

public interface FailureListener {
    void onError(Exception exc);
}
