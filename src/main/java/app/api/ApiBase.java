/*
 * Base for the app's HTTP API client. `init` builds an HTTP/1.1 OkHttp client with a fixed
 * User-Agent and then uses the subclass's `createRetrofit` to produce the `ApiService`. Callers
 * gather parameters with `buildCommonParams`, pass them through `buildRequest`, and hand the
 * resulting `RequestData` to `executeRequest`. `buildRequest` adds the token and, when the
 * inherited `encrypted` flag is set, AES-encrypts the form under an RSA-wrapped key.
 * `subscribeRequest` runs the call and parses the body on the IO scheduler, then delivers the
 * result or failure on the main thread through inherited handlers. The AES key, IV and their
 * wrapped forms live in inherited fields and are reused by later encrypted requests.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import app.cloud.ChannelHolder;

import app.user.AppPrefs;
import app.user.ChannelManager;
import app.user.UrlHashCache;
import app.user.UserManager;

import app.crypto.AesCipher;
import app.crypto.KeyGenerator;
import app.crypto.RsaCipher;

import app.util2.GsonHolder;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public abstract class ApiBase extends ResponseHandler {

    /**
     * Read only when `init` builds the client. Changing it later does not alter an existing
     * client's connect, read and write timeouts.
     */
    public static int TIMEOUT_SECONDS = 8;

    /**
     * Built once in `init`. `setBaseUrl` reuses it, so it must exist before any base URL change.
     */
    public OkHttpClient httpClient;
    public ApiService apiService;
    public String baseUrl;
    public String packageName;
    public String rawChannel;
    public String appName;

    @Override
    public void init(Context context, String baseUrl) {
        super.init(context, baseUrl);
        packageName = context.getPackageName();
        appName = context.getResources().getString(com.qq.e.R.string.app_name);
        rawChannel = ChannelManager.getInstance().resolveChannel(context);

        // 创建 OkHttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Limits the client to HTTP/1.1 only, so HTTP/2 is never negotiated.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request origin = chain.request();
                Request.Builder requestBuilder = origin.newBuilder();
                // Removing before adding leaves exactly one User-Agent header on every request.
                requestBuilder.removeHeader("User-Agent")
                        .addHeader("User-Agent", "okhttp/xmyy");
                return chain.proceed(requestBuilder.build());
            }
        });
        httpClient = builder.build();
        setBaseUrl(baseUrl);
    }

    /**
     * Not called from `init`; if used, it must be applied to the builder before `build()`. When
     * offline, requests are forced to read from cache. Network responses are rewritten to
     * `max-age=10`. The disk cache holds 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    @Deprecated
    public final void addCacheInterceptors(Context context, OkHttpClient.Builder builder) {
        // 设置缓存
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!NetworkUtils.isConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                return chain.proceed(request);
            }
        });
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                Response.Builder responseBuilder = response.newBuilder();
                responseBuilder.header("Cache-Control", "max-age=10");
                responseBuilder.removeHeader("Pragma");
                responseBuilder.removeHeader("Expires");
                // Resetting `Date` to the receive time makes the 10 seconds count from when the
                // response arrived.
                responseBuilder.header("Date", new Date(response.receivedResponseAtMillis()).toGMTString());
                return responseBuilder.build();
            }
        });
        File httpCacheDirectory = new File(context.getCacheDir(), "okhttp_cache");
        builder.cache(new Cache(httpCacheDirectory, 2 * 1024 * 1024));
    }

    /**
     * Sends the filtered parameters as a query through `getWithQuery`, unlike `buildRequest`,
     * which posts a form. The returned observable does nothing until it is subscribed.
     */
    public Observable<retrofit2.Response<ResponseBody>> postObservable(String url, LinkedHashMap<String, String> rawParams) {
        // 去除 key 为空或 value == null 的请求参数
        LinkedHashMap<String, String> params = filterEmptyParams(rawParams);
        return apiService.getWithQuery(url, params);
    }

    public RequestData buildRequest(String url, LinkedHashMap<String, String> params) {
        // Encryption follows the inherited `encrypted` flag, and the token is always added.
        return buildRequestWithEncryption(url, params, encrypted);
    }

    public RequestData buildRequestWithEncryption(String url, LinkedHashMap<String, String> params, boolean payloadEncrypted) {
        return buildRequestInternal(url, params, payloadEncrypted, true);
    }

    public RequestData buildRequestInternal(String url, LinkedHashMap<String, String> params, boolean payloadEncrypted,
                                            boolean includeToken) {
        if (includeToken) {
            // Writes into the caller's map. `requestData.params` keeps this plain map with the
            // token, even when the form actually posted is the encrypted one.
            params.put("token", UserManager.getInstance().getDecryptedToken());
        }
        RequestData requestData = new RequestData();
        requestData.url = url;
        requestData.params = params;
        Observable<retrofit2.Response<ResponseBody>> observable;
        if (payloadEncrypted) {
            // 生成 AES key, 加密
            if (aesKey == null || aesIv == null) {
                aesKey = KeyGenerator.generateKey(32);
                aesIv = KeyGenerator.generateKey(16);
                try {
                    // RSA(aesKey), RSA(aesIv)
                    String publicKeyPkcs8 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm " +
                            "Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK " +
                            "aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w " +
                            "ZoCItar4caX4VvlLQwIDAQAB";
                    encryptedKey = RsaCipher.encrypt(aesKey, publicKeyPkcs8);
                    encryptedIv = RsaCipher.encrypt(aesIv, publicKeyPkcs8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // AES 加密 params == > data : string
                String json = GsonHolder.getGson().toJson(filterEmptyParams(params));
                String dataECB = AesCipher.encrypt(json, aesKey, aesIv);
                LinkedHashMap<String, String> encryptedParams = new LinkedHashMap<>();
                encryptedParams.put("code", "112");
                encryptedParams.put("data", dataECB);
                encryptedParams.put("key", encryptedKey);
                encryptedParams.put("iv", encryptedIv);
                // The request body is replaced by four fields: a fixed code, the ciphertext, and
                // the wrapped key and IV.
                params = encryptedParams;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Filtering again drops any null value from whichever map is sent.
        observable = apiService.postForm(url, filterEmptyParams(params));
        requestData.observable = observable;
        return requestData;
    }

    public abstract Retrofit createRetrofit(OkHttpClient httpClient, String baseUrl);

    /**
     * Values from the preferences and hash caches may be null; `filterEmptyParams` later drops
     * such entries. `raw_channel` is added only when non-empty, and `isUseVpn` only when the VPN
     * flag is set. The `LinkedHashMap` keeps the insertion order shown.
     */
    public LinkedHashMap<String, String> buildCommonParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("versionCode", String.valueOf(versionCode));
        params.put("channel", ChannelManager.getInstance().getChannel());
        params.put("uuid", AppPrefs.getInstance().getUuid());
        params.put("uuid_b", AppPrefs.getInstance().getUuidB());
        params.put("model", Build.MODEL);
        params.put("from", "6");
        params.put("packageName", packageName);
        params.put("appName", appName);
        if (!TextUtils.isEmpty(rawChannel)) {
            params.put("raw_channel", rawChannel);
        }
        params.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("r", UrlHashCache.getInstance().getCacheHash());
        params.put("e", UrlHashCache.getInstance().getChannelHash());
        params.put("d", UrlHashCache.getInstance().getAppSecretHash());
        params.put("i", UrlHashCache.getInstance().getPlatformHash());
        params.put("v", UrlHashCache.getInstance().getAppKey());
        params.put("medium_device_id", AppPrefs.getInstance().getMediumDeviceId());
        // 添加运营商信息
        params.put("sim_operator_name", ChannelHolder.OperatorInfoHolder.getOperatorName());
        params.put("is_kefu", AppPrefs.getInstance().getDebugIsKefu());
        params.put("personal_recd_open", AppPrefs.getInstance().isCustomRecommend() ? "1" : "0");

        if (AppPrefs.getInstance().isVpnUsed()) {
            params.put("isUseVpn", "1");
        }
        return params;
    }

    /**
     * Can be called again to switch hosts. It rebuilds Retrofit and `ApiService` on the same
     * `httpClient`, which must already be set.
     */
    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        apiService = createRetrofit(httpClient, baseUrl).create(ApiService.class);
    }

    /**
     * Returns a new map and leaves the input untouched. Example: {"a":"", "":"x", "b":null}
     * becomes {"a":""}, because empty values are kept while empty keys and null values are
     * dropped.
     */
    public LinkedHashMap<String, String> filterEmptyParams(LinkedHashMap<String, String> params) {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(key) && value != null) {
                result.put(key, value);
            }
        }
        return result;
    }

    public <T> void executeRequest(Activity activity, ApiCallback<T> callback, Class<T> dataType,
                                   Observable<retrofit2.Response<ResponseBody>> observable) {
        // Lifecycle binding is on, so the subscription ends when an `RxAppCompatActivity` is
        // destroyed.
        executeRequestWithFlag(activity, callback, dataType, observable, true);
    }

    public <T> void executeRequest(Activity activity, final ApiCallback<T> callback, final Class<T> dataType,
                                   RequestData requestData) {
        subscribeRequest(activity, callback, dataType, requestData, true);
    }

    public <T> void executeRequestWithFlag(Activity activity, ApiCallback<T> callback, Class<T> dataType,
                                           Observable<retrofit2.Response<ResponseBody>> observable, boolean bindLifecycle) {
        RequestData requestData = new RequestData();
        requestData.observable = observable;
        subscribeRequest(activity, callback, dataType, requestData, bindLifecycle);
    }

    /**
     * When offline, no request is made and `handleNetworkFailure` receives a null throwable.
     * Otherwise the body is read and parsed off the main thread, and results are handled on the
     * main thread.
     */
    public <T> void subscribeRequest(final Activity activity, final ApiCallback<T> callback, final Class<T> dataType,
                                     final RequestData requestData, final boolean bindLifecycle) {
        if (!NetworkUtils.isConnected()) {
            handleNetworkFailure(null, activity, dataType, requestData, callback);
            return;
        }
        Observable<ApiResult<T>> rawObservable = requestData.observable
                .subscribeOn(Schedulers.io())
                .map(new Function<retrofit2.Response<ResponseBody>, ApiResult<T>>() {
                    @Override
                    public ApiResult<T> apply(@NonNull retrofit2.Response<ResponseBody> responseBodyResponse) throws Exception {
                        String json = null;
                        // A non-2xx response or a missing body leaves `json` null; `parseResponse`
                        // decides what that means.
                        if (responseBodyResponse.isSuccessful()) {
                            ResponseBody responseBody = responseBodyResponse.body();
                            if (responseBody != null) {
                                json = responseBody.string();
                            }
                        }
                        return parseResponse(activity, json, dataType);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        // Only an `RxAppCompatActivity` can be bound. With any other activity, the subscription
        // lasts until the request completes or fails.
        if (bindLifecycle && activity instanceof RxAppCompatActivity) {
            rawObservable = rawObservable.compose(((RxAppCompatActivity) activity).<ApiResult<T>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        // The `Disposable` is handed to `trackRequest` so the inherited handler can keep hold of
        // the running request.
        trackRequest(activity, rawObservable.subscribe(new Consumer<ApiResult<T>>() {
            @Override
            public void accept(ApiResult<T> result) throws Exception {
                handleResult(result, activity, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleNetworkFailure(throwable, activity, dataType, requestData, callback);
            }
        }));
    }

    /**
     * `url` and `params` are filled only by `buildRequestInternal`. `executeRequestWithFlag`
     * leaves them null, and only `observable` is always set.
     */
    public static class RequestData {

        public Observable<retrofit2.Response<ResponseBody>> observable;
        public String url;
        public LinkedHashMap<String, String> params;
    }
}
