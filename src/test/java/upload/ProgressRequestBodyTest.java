package upload;

import static org.junit.Assert.assertEquals;

import com.tencent.qqmini.minigame.external.net.HttpUtil$OooO00o;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import org.junit.Test;

public class ProgressRequestBodyTest {

    @Test
    public void aSecondWriteReachesItsOwnSink() throws Exception {
        ProgressRequestBody body = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("text/plain"), "hello"),
                new HttpUtil$OooO00o((percent, written, total) -> { }));
        Buffer first = new Buffer();
        Buffer retry = new Buffer();
        body.writeTo(first);
        body.writeTo(retry);
        assertEquals("hello", first.readUtf8());
        assertEquals("hello", retry.readUtf8());
    }
}
