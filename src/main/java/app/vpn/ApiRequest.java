/*
 * Builds and sends HTTP requests through one shared OkHttp client using chained setup. setUrl and
 * addParam or setJsonBody fill the instance. A build method (buildBody, buildGet or
 * buildZipUpload) turns them into requestBuilder. A send method then applies headers and sends it.
 * Headers live in a static map that the first construction fills with defaults and that all
 * instances share, and applyHeaders adds them plus VpnController's cid at send time. Every call
 * passes through VpnRetryInterceptor, which rewrites the URL to a primary or backup address and
 * switches between them on I/O failure.
 */
package app.vpn;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zx.a2_quickfox.bean.requestJson.BaseResponse;
import com.zx.a2_quickfox.bean.requestJson.DataToJsonBean;

import vpn.VpnUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import config.ConfigRepository;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiRequest {
    public String url;
    /**
     * Query or form parameters, kept in the order of addParam calls by the LinkedHashMap, so query
     * strings and form fields follow that order.
     */
    public Map<String, String> params;
    public final Gson gson = new Gson();
    /**
     * Set only by the build methods; every send method reads it, so a build method must run before
     * any send.
     */
    public Request.Builder requestBuilder;
    /**
     * Read only by buildBody in encrypted mode, where a non-empty value takes priority over
     * params.
     */
    public String jsonBody;
    /**
     * Static, so a header added through any instance is sent by every later request from every
     * instance.
     */
    public static Map<String, String> headers;
    /**
     * Created lazily with five permits by getSharedSemaphore; volatile so the double-checked
     * creation there publishes a fully built object to other threads.
     */
    public volatile static Semaphore semaphore;

    /**
     * Double-checked locking creates the one static client on the first construction only. The
     * default headers are added in the same block, so their values, such as the token from
     * VpnController's provider, are captured once. VpnController.initialize must have set the
     * provider first, or getToken is called on null.
     */
    public ApiRequest() {
        if (client == null) {
            synchronized (ApiRequest.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .addInterceptor(new VpnRetryInterceptor()) // 自定义双路重试
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                    addHeader("token", VpnController.getApiProvider().getToken());
                    addHeader("version", "1.0.0");
                    addHeader("channel", "3733");
                    addHeader("platformType", String.valueOf(10));
                    addHeader("deviceCode", VpnUtils.getAndroidId());
                    addHeader("nonce", VpnUtils.generateUuid());
                    addHeader("Content-Type", "application/json; charset=utf-8");
                }
            }
        }
    }

    public static Semaphore getSemaphore() {
        return getSharedSemaphore();
    }

    public static void main(String[] args) {
        ApiRequest.create()
                .setUrl("") // ← 使用链式方式传入 URL
                .buildBody(false)
                .executeSync();
        ApiRequest.create()
                .setUrl("")
                .buildBody(false)
                .enqueue(new ApiRequest.ResultCallback() {

                    @Override
                    public void onSuccess(Call call, String result) {

                    }

                    @Override
                    public void onError(Call call, String message) {

                    }
                });
    }

    public static ApiRequest create() {
        return new ApiRequest();
    }

    /**
     * Shared by all instances; it stays null until the first ApiRequest is created.
     */
    public static volatile OkHttpClient client;

    /**
     * Returns the same five-permit semaphore on every call; the null check is repeated inside the
     * lock so two threads racing past the first check still create only one.
     */
    public static Semaphore getSharedSemaphore() {  //获取 自定义类加锁 volatile关键字；
        if (semaphore == null) {
            synchronized (ApiRequest.class) {
                if (semaphore == null) {
                    semaphore = new Semaphore(5);
                }
            }
        }
        return semaphore;

    }

    // 同步请求
    public String executeSync() {
        // Sends asynchronously, then blocks the caller on a zero-permit semaphore until a callback
        // releases it, so it returns only after the body or error text has been appended. On
        // interrupt it returns whatever was appended so far, possibly an empty string.
        StringBuilder result = new StringBuilder("");
        final Semaphore done = new Semaphore(0);
        applyHeaders(requestBuilder);
        Request req = requestBuilder.build();
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures also come back as a string: the fixed prefix followed by the exception
                // message, rather than an exception.
                result.append("请求出错：").append(e.getMessage());
                done.release();//请求失败也要释放一个号
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                assert response.body() != null;
                result.append(response.body().string());
                done.release();//请求完成就释放一个号
            }
        });
        try {
            done.acquire(); //如果满了就等待；
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Sends synchronously and expects an envelope. The body is parsed as BaseResponse, and only
     * when its code is the string "200" is its data field decoded with BodyEncoder and parsed into
     * clazz. Any other code, or a null bean, reports error "5" and returns null. An I/O failure
     * returns null without reporting.
     */
    public <T> T executeAs(Class<T> clazz) {
        applyHeaders(requestBuilder);
        try {
            Response response = client.newCall(requestBuilder.build()).execute();
            assert response.body() != null;
            BaseResponse bean = Singletons.getInstance(Gson.class).fromJson(response.body().string(), BaseResponse.class);
            if (bean != null && "200".equals(bean.getCode())) {
                return Singletons.getInstance(Gson.class).fromJson(BodyEncoder.decode(bean.getData()), clazz);

            } else {
                ConfigRepository.reportError("5", "请求失败");
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ApiRequest setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
        return this;
    }


    /**
     * Writes to the static map, so the header applies to all instances; a repeated key replaces
     * the earlier value and keeps its original position.
     */
    public ApiRequest addHeader(String key, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>(16);
        }
        headers.put(key, value);
        return this;
    }

    //带监听
    public void enqueue(final ApiRequest.ResultCallback callback) {
        // OkHttp runs these callbacks on its dispatcher thread, not the main thread; the body
        // string is read there before onSuccess gets it.
        applyHeaders(requestBuilder);
        Request req = requestBuilder.build();
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                assert response.body() != null;
                callback.onSuccess(call, response.body().string());

            }
        });
    }

    /**
     * Application interceptor that sends each request to a rewritten primary or backup URL and
     * flips to the other route after every IOException, for at most Constants.mode attempts.
     */
    public static class VpnRetryInterceptor implements Interceptor {
        /**
         * Instance state kept between calls: the shared client holds this one interceptor, so
         * after a failure later requests also start on the other route.
         */
        public boolean preferPrimary = true;

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Example with mode 3, starting on primary: primary fails, backup fails, primary
            // fails, then the IOException below is thrown. With mode 0 or less, no attempt is made
            // at all.
            int maxRetries = Constants.mode;
            int attempt = 0;
            while (attempt < maxRetries) {
                // The original request is read on each pass, so each rewrite starts from the
                // untouched URL rather than from a previous rewrite.
                Request request = chain.request();
                Request newReq = preferPrimary
                        ? RequestUrlRewriter.rewritePrimary(request)
                        : RequestUrlRewriter.rewriteBackup(request);

                try {
                    return chain.proceed(newReq);
                } catch (IOException e) {
                    e.printStackTrace();
                    preferPrimary = !preferPrimary;
                    attempt++;
                }
            }
            throw new IOException("VPN网络异常");
        }
    }


    public interface ResultCallback {
        void onSuccess(Call call, String result);

        void onError(Call call, String msg);
    }


    /**
     * Prepares a POST to url. Encrypted mode picks jsonBody if it is non-empty, else params as
     * JSON, else an empty string. It trims the text, encodes it with BodyEncoder and sends it as
     * the data field of the shared DataToJsonBean serialized to JSON; for example, params {a=1}
     * become {"a":"1"} before encoding. Otherwise params become form fields, and no params gives
     * an empty form.
     */
    public ApiRequest buildBody(boolean isEncryptedJson) {
        RequestBody requestBody;
        if (isEncryptedJson) {

            String raw;
            if (!TextUtils.isEmpty(jsonBody)) {
                raw = jsonBody;
            } else if (params != null) {
                raw = gson.toJson(params);
            } else {
                raw = "";
            }
            String encrypted = BodyEncoder.encode(raw.trim());
            DataToJsonBean encryped = Singletons.getInstance(DataToJsonBean.class);
            encryped.setData(encrypted);
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    Singletons.getInstance(Gson.class).toJson(encryped)
            );
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params != null) {
                // Java 8 方式
                params.forEach(formBuilder::add);
            }
            requestBody = formBuilder.build();
        }

        // url must be set before this; OkHttp rejects a null or malformed URL here.
        requestBuilder = new Request.Builder()
                .post(requestBody)
                .url(url);
        return this;
    }

    /**
     * Adds every stored header, then cid, which is the empty string until VpnController.setCid
     * stores a value. With no header map nothing is added, cid included. An exception from these
     * additions is printed and swallowed, keeping the headers added before it.
     */
    public final void applyHeaders(Request.Builder builder) {
        if (headers != null) {
            try {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
                builder.addHeader("cid", VpnController.getCid());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public ApiRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Creates the ordered map on first use; a repeated key replaces its value in place.
     */
    public ApiRequest addParam(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>(16);
        }
        params.put(key, value);
        return this;
    }

    // 构建GET请求
    public ApiRequest buildGet() {
        // Builds a GET to url plus a query string. With params {q=a b, n=1} and url "u", the loop
        // yields "u?q=a+b&n=1&" and the trailing character is deleted. A non-null but empty map
        // appends "?" and then deletes it, leaving url unchanged.
        requestBuilder = new Request.Builder()
                .get();
        StringBuilder urlBuilder = new StringBuilder(url);
        if (params != null) {
            urlBuilder.append("?");

            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.append(URLEncoder.encode(entry.getKey(), "utf-8"))
                            .append("=")
                            .append(URLEncoder.encode(entry.getValue(), "utf-8"))
                            .append("&");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }
        requestBuilder.url(urlBuilder.toString());
        return this;
    }

    /**
     * Sends the prepared request synchronously, discards the response, then calls
     * LogUploader.uploadLogs; an IOException from the send skips that call.
     */
    public void uploadLog() {
        applyHeaders(requestBuilder);
        try {
            Response response = client.newCall(requestBuilder.build()).execute();
            assert response.body() != null;
            response.close();
            Log.d("ssssss", "ssssss");
            LogUploader.uploadLogs();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a multipart POST to url with the zip at Constants.zipLogPath() as part "file" and an
     * empty JSON object "{}" as part "params". OkHttp reads the file when the request is written,
     * not here.
     */
    public ApiRequest buildZipUpload() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        JsonObject paramsJson = new JsonObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                new File(Constants.zipLogPath()));
        builder.addFormDataPart("file", "zip_log.zip", requestBody); //文件
        builder.addFormDataPart("params", paramsJson.toString()); //输入内容,内容为json格式
        builder.setType(MultipartBody.FORM);
        MultipartBody body = builder.build();
        requestBuilder = new Request.Builder()
                .post(body)
                .url(url);
        return this;

    }

    /**
     * The response body is not used; returns whether the server answered with a 2xx code.
     */
    public boolean fireAndForget() {
        applyHeaders(requestBuilder);
        try {
            Response response = client.newCall(requestBuilder.build()).execute();
            assert response.body() != null;
            // isSuccessful uses only the status code, which is still held after close; for
            // example, 204 gives true and 404 gives false.
            response.close();
            return response.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
