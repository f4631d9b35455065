/*
 * Posts raw bytes to one fixed endpoint over HttpURLConnection, opening a fresh connection on each
 * call. Both transport exceptions and HTTP error statuses become FailureListener calls.
 */
package upload;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import transport.ByteArrayPayload;
import transport.FailureListener;
import transport.UploadRequest;

public final class ByteArrayUploader implements UploadRequest {
    private final String endpoint;

    public ByteArrayUploader(String endpoint) {
        this.endpoint = endpoint;
    }

    // POSTs the payload's bytes to the endpoint. Failures go to the listener, never to the caller.
    public void upload(ByteArrayPayload<byte[]> payload, FailureListener listener) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setDoOutput(true);
                // Fixed-length mode declares the body length up front instead of buffering;
                // writing a different number of bytes fails with an IOException.
                connection.setFixedLengthStreamingMode(payload.data.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload.data);
                }
                // Reading the status completes the exchange. Any status below 400 counts as
                // success, such as the 204 used in the test.
                int status = connection.getResponseCode();
                if (status >= 400) {
                    listener.onError(new IOException("Upload to " + endpoint + " failed: HTTP " + status));
                }
            } finally {
                // Runs even when the write or the status read throws, before the catch below
                // reports the exception.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Also covers a malformed endpoint and a refused connection; runtime exceptions, such
            // as a null payload, still propagate.
            listener.onError(e);
        }
    }
}
