package upload;

import com.tencent.qqmini.minigame.external.net.HttpUtil$OooO00o;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * Tracks the number of bytes written to the wrapped sink.
 */
public class UploadProgressSink extends ForwardingSink {

    public final ProgressRequestBody requestBody;
    public long bytesWritten = 0L;
    public long totalBytes = 0L;

    public UploadProgressSink(ProgressRequestBody progressRequestBody, Sink delegate) {
        super(delegate);
        requestBody = progressRequestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);

        // Content length is read once on the first write and cached; a body of unknown length (-1)
        // or zero length gives a negative or infinite percentage.
        if (totalBytes == 0L) {
            totalBytes = requestBody.delegateBody.contentLength();
        }

        // Progress is cumulative over every write to this sink; each writeTo of the body makes a
        // new sink.
        bytesWritten += byteCount;
        // the listener is the HTTP utility's callback wrapper, which forwards to its captured listener
        ((HttpUtil$OooO00o) requestBody.listener).val$OooO00o.onUploadProgress((int) (100.0 * bytesWritten / totalBytes), (int) bytesWritten, (int) totalBytes);
    }

}
