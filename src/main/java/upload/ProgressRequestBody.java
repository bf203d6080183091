package upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * Wraps a delegate {@link RequestBody} and reports approximate upload progress via a
 * {@link UploadCallback} instance.
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * Passes through all {@link RequestBody} methods except {@link #writeTo} to wrap {@link
     * BufferedSink} into {@link UploadProgressSink}.
     */
    public ProgressRequestBody(RequestBody requestBody, UploadCallback progressListener) {
        delegateBody = requestBody;
        listener = progressListener;
    }

    public final RequestBody delegateBody;
    public final UploadCallback listener;
    public BufferedSink bufferedSink;

    @Override
    public long contentLength() throws IOException {
        return delegateBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegateBody.contentType();
    }

    /**
     * Replace {@link BufferedSink} with {@link UploadProgressSink} in order to track upload
     * progress
     *
     * @see #delegateBody
     */
    @Override
    public void writeTo(BufferedSink realSink) throws IOException {
        // A new progress sink wraps each real sink, so a second write (a retry or redirect) reaches
        // its own request and counts from zero.
        bufferedSink = Okio.buffer(new UploadProgressSink(this, realSink));

        delegateBody.writeTo(bufferedSink);

        // Flush is required because the delegate writes into a buffer; without it the final bytes
        // would never reach the real sink or be counted.
        bufferedSink.flush();
    }


}
