/*
 * Runs real GameApi calls against an in-process HttpServer on the loopback address. setUp starts
 * the server, installs a proxy selector that sends every request to it, points AppPrefs and
 * ServerConfig at the spare domain and initialises GameApi. Each test sets responseJson and makes
 * a call. awaitCallback then pumps the paused main looper until record sets done, and the test
 * checks both what the handler captured and what the callback got.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.a3733.cwbgamebox.bean.CreateBuyGameOrder2;
import com.a3733.gamebox.bean.JBeanBase;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.crypto.AesCipher;
import app.user.AppPrefs;

/**
 * What a GameApi call sends and how the answer reaches the callback, against an HTTP server in
 * the test. The app finds it only through settings: the spare domain in AppPrefs (ServerConfig
 * then builds http://qqss.&lt;spare domain&gt;/) and the JVM's proxy selector, which hands every
 * request to the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameApiRequestTest {

    /** A reserved name (RFC 2606), never a real host. */
    static final String SPARE_DOMAIN = "gamebox.test";

    HttpServer server;
    ProxySelector oldProxySelector;
    /**
     * The server handler runs on its own thread, so these fields are volatile to pass values
     * between it and the test thread.
     */
    volatile String responseJson;
    volatile String method, path, host, contentType, userAgent, body;
    Activity activity;
    GameApi api;

    // what the callback got
    boolean done;
    /**
     * record runs inside idle() on the main looper's thread, the same thread awaitCallback loops
     * on, so these plain fields and done are seen there.
     */
    Object bean;
    Integer failCode;
    String failMsg;
    Thread callbackThread;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which getAddress later reads back; a backlog of
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            host = exchange.getRequestHeaders().getFirst("Host");
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            body = read(exchange.getRequestBody());
            // responseJson must be set before the call, otherwise getBytes throws on null and the
            // exchange fails without an answer.
            byte[] out = responseJson.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The declared length matches the body, so the client reads exactly these bytes.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        final InetSocketAddress local = server.getAddress();
        oldProxySelector = ProxySelector.getDefault();
        // Every URI is routed to the local server as an HTTP proxy, so the qqss. host never has to
        // resolve and still arrives in the Host header checked below.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, local));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });

        Application app = RuntimeEnvironment.getApplication();
        // The spare domain must be in place before ServerConfig is asked for the API URL, which
        // GameApi.init then takes as its base.
        AppPrefs.getInstance().init(app);
        AppPrefs.getInstance().setSpareDomain(SPARE_DOMAIN);
        if (!ServerConfig.getInstance().isSameDomain()) {
            ServerConfig.getInstance().switchDomain();
        }
        api = GameApi.getInstance();
        api.init(app, ServerConfig.getInstance().getApiUrl());
        // setup() drives the activity through create, start and resume, so GameApi calls see a
        // live activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restoring the selector keeps the proxy from leaking into later tests in the same JVM.
        ProxySelector.setDefault(oldProxySelector);
        server.stop(0);
    }

    @Test
    public void requestIsAnEncryptedFormPostToTheConfiguredServer() throws Exception {
        responseJson = "{\"code\":1,\"msg\":\"ok\",\"data\":{}}";
        api.blockUser(activity, "42", "1", callback());
        awaitCallback();

        assertEquals("POST", method);
        assertEquals("qqss." + SPARE_DOMAIN, host);
        assertEquals("/api/user/blockUser", path);
        assertTrue(contentType, contentType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("okhttp/xmyy", userAgent);

        // The form carries code, key, iv and data, and the request parameters appear only inside
        // the encrypted data field.
        Map<String, String> form = parseForm(body);
        assertEquals("112", form.get("code"));
        assertEquals(api.encryptedKey, form.get("key"));
        assertEquals(api.encryptedIv, form.get("iv"));
        assertFalse("params must not go out in plain text", form.containsKey("userId"));

        // Decrypting with the api's own key and iv shows that data holds the call's parameters
        // plus from, packageName, versionCode and sdk_int.
        JSONObject params = new JSONObject(AesCipher.decrypt(form.get("data"), api.aesKey, api.aesIv));
        assertEquals("42", params.getString("userId"));
        assertEquals("1", params.getString("state"));
        assertEquals("6", params.getString("from"));
        assertEquals(activity.getPackageName(), params.getString("packageName"));
        assertTrue(params.has("versionCode"));
        assertTrue(params.has("sdk_int"));
    }

    @Test
    public void payUrlGoesOutUnencrypted() throws Exception {
        responseJson = "{\"code\":1,\"msg\":\"ok\",\"data\":{}}";
        api.getPayUrl(activity, "o-7", "2", "zfb", new ApiCallback<CreateBuyGameOrder2>() {
            @Override
            public void onSuccess(CreateBuyGameOrder2 b) {
                record(b, null, null);
            }

            @Override
            public void onFail(int status, String msg) {
                record(null, status, msg);
            }
        });
        awaitCallback();

        assertEquals("/pay/api/getPayUrl", path);
        Map<String, String> form = parseForm(body);
        // A null key shows that this call skips the encrypted form and sends its parameters as
        // plain fields.
        assertNull(form.get("key"));
        assertEquals("o-7", form.get("orderId"));
        assertEquals("zfb", form.get("payWay"));
        assertEquals("6", form.get("from"));
        assertEquals(activity.getPackageName(), form.get("packageName"));
    }

    @Test
    public void successEnvelopeReachesOnSuccessOnTheMainThread() throws Exception {
        responseJson = "{\"code\":1,\"msg\":\"blocked\",\"data\":{\"id\":5}}";
        api.blockUser(activity, "42", "1", callback());
        awaitCallback();

        assertNull(failCode);
        JBeanBase result = (JBeanBase) bean;
        assertEquals(1, result.getCode());
        assertEquals("blocked", result.getMsg());
        // The callback was posted to the main looper, not run on the thread that read the answer.
        assertSame(Looper.getMainLooper().getThread(), callbackThread);
    }

    @Test
    public void errorEnvelopeReachesOnFailWithItsCodeAndMessage() throws Exception {
        responseJson = "{\"code\":0,\"msg\":\"no such user\",\"data\":null}";
        api.blockUser(activity, "42", "1", callback());
        awaitCallback();

        assertNull(bean);
        // The envelope's code 0 is passed to onFail unchanged, with msg as the message.
        assertEquals(Integer.valueOf(0), failCode);
        assertEquals("no such user", failMsg);
        assertSame(Looper.getMainLooper().getThread(), callbackThread);
    }

    @Test
    public void anEncryptedAnswerThatCannotBeDecryptedReachesOnFailAsAParseError() throws Exception {
        // code 3: AES-encrypted data, here cut short (5 bytes, not a whole block)
        responseJson = "{\"code\":3,\"msg\":\"\",\"data\":\"AAAAAAA=\"}";
        api.blockUser(activity, "42", "1", callback());
        awaitCallback();

        assertNull(bean);
        // An answer that cannot be decrypted is expected to reach onFail with -10003, and bean
        // stays null.
        assertEquals(Integer.valueOf(-10003), failCode);
    }

    ApiCallback<JBeanBase> callback() {
        return new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase b) {
                record(b, null, null);
            }

            @Override
            public void onFail(int status, String msg) {
                record(null, status, msg);
            }
        };
    }

    /**
     * Null code and msg mark a success. done is set last, so awaitCallback stops only once the
     * other fields are filled.
     */
    void record(Object b, Integer code, String msg) {
        bean = b;
        failCode = code;
        failMsg = msg;
        callbackThread = Thread.currentThread();
        done = true;
    }

    /** The main looper is paused: run what the request posted to it until the callback came. */
    void awaitCallback() throws InterruptedException {
        // The loop gives up after 15 seconds. Each pass runs every due main-looper task and then
        // sleeps 10 ms so the request can progress.
        long end = System.currentTimeMillis() + 15000;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A timeout fails here rather than later with a confusing null assertion.
        assertTrue("the callback was not called", done);
    }

    static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            // Each pair must contain '=', because otherwise substring(0, -1) throws, and an empty
            // body throws the same way. Decoding happens after splitting, so "a%3Db=c" gives the
            // key "a=b" and the value "c".
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop ends when read returns -1; read into a non-empty buffer never returns 0, so the
        // > 0 test stops only at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        // The request body is decoded as UTF-8 text.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
