/*
 * Checks that a download recorded as paused at 10 of 36 bytes resumes from byte 10 and finishes. A
 * local HttpServer serves a fixed 36-byte body; for a "bytes=N-" Range header it answers 206 with
 * a Content-Range, and it records the header it received. The test writes the first ten bytes to
 * disk and a matching PAUSE row to DownloadDbManager, then builds a DownloadManager whose executor
 * runs tasks on the calling thread, so the file and the row are final when startAllTask returns.
 */
package downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import download.DownloadDbManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerResumeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final byte[] content = "0123456789abcdefghijklmnopqrstuvwxyz".getBytes();
    private HttpServer server;
    /**
     * The server thread writes this field and the test thread reads it, so it is volatile to make
     * the write visible.
     */
    private volatile String rangeSeen;

    @Before
    public void setUp() throws Exception {
        Utils.init((Application) RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which the test reads back through getAddress
        // when it builds the address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            rangeSeen = range;
            int from = 0;
            if (range != null && range.startsWith("bytes=")) {
                // For "bytes=10-", substring(6, 9) gives "10". Any end value after the '-' is
                // ignored.
                from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            }
            // With from equal to 10, the response is the remaining 26 bytes, 'a' to 'z'.
            byte[] part = Arrays.copyOfRange(content, from, content.length);
            if (from > 0) {
                // For a request from byte 10 this gives "bytes 10-35/36".
                exchange.getResponseHeaders().add("Content-Range",
                        "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, part.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(part);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void pausedDownloadResumesFromRecordedLength() throws Exception {
        File folder = tmp.newFolder();
        File file = new File(folder, "g1.apk");
        // The ten bytes on disk must match setDownloadLength(10); otherwise the resumed file would
        // not equal content.
        Files.write(file.toPath(), Arrays.copyOf(content, 10));

        DownloadInfo recorded = new DownloadInfo();
        recorded.setGameId("g1");
        recorded.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
        recorded.setTargetFolder(folder.getAbsolutePath());
        recorded.setFileName("g1.apk");
        recorded.setTargetPath(file.getAbsolutePath());
        recorded.setDownloadLength(10);
        recorded.setTotalLength(content.length);
        recorded.setState(DownloadManager.PAUSE);
        DownloadDbManager.INSTANCE.replace(recorded);

        // the manager reads the record back from the database and runs the task on this thread
        DownloadManager manager = new DownloadManager(Runnable::run);
        manager.startAllTask();

        // This shows that the manager asked for the remainder instead of fetching the file again
        // from byte 0.
        assertEquals("bytes=10-", rangeSeen);
        // Byte equality shows that the 26 resumed bytes were appended after the existing ten, not
        // written over them.
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        DownloadInfo row = DownloadDbManager.INSTANCE.get("g1");
        assertEquals(DownloadManager.FINISH, row.getState());
        assertEquals(content.length, row.getDownloadLength());
    }
}
