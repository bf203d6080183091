/*
 * Overrides only the body parsing of AlbumRequestTask, copying the stream into memory in 4 KB
 * chunks and decoding it as UTF-8 text.
 */
package request;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.core.AdjustTracker;
import app.core.AlbumRequestTask;

/**
 * Request task for endpoints that answer with a page rather than JSON (for example the QQ login
 * page): the whole response body is handed on as text.
 */
public class PageTextRequest extends AlbumRequestTask {

    public PageTextRequest(Activity context, String url, Map<String, String> params, AdjustTracker tracker) {
        super(context, url, params, tracker);
    }

    /**
     * Reads the body to the end as UTF-8; a read error gives the text read so far.
     */
    @Override
    public String parseStream(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int len;
            // read returns -1 only at end of stream, and each pass writes just len bytes, so a
            // short read adds no stale bytes.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // The error is only printed, and parsing goes on with the bytes collected so far.
            e.printStackTrace();
        }
        try {
            // Decoding after the whole body is read keeps multi-byte characters that span chunk
            // borders intact.
            return out.toString("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this default-charset fallback exists only to handle
            // the checked exception.
            return out.toString();
        }
    }
}
