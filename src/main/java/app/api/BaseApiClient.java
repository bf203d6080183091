/*
 * Shared base of the API clients. ApiBase supplies the request machinery for the app's own server,
 * and this class adds a switch used when encrypting and a second request path for outside servers.
 * That path takes a Retrofit observable of raw responses and reads the body on an IO thread.
 * parseThirdPartyResponse turns the body into an ApiResult, which goes to handleResult on the main
 * thread, while any error goes to handleNetworkFailure.
 */
package app.api;

import android.app.Activity;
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

import okhttp3.ResponseBody;

/**
 * Base of the API clients (GameApi, ClickApi, NewsApi, UploadApi, UcGameApi). Requests to our own
 * server go through ApiBase (common params, optional encryption, the {code, msg, data} envelope);
 * this class adds the switch for password encryption and the path for outside servers whose
 * answers are a plain JSON bean without that envelope.
 */
public abstract class BaseApiClient extends ApiBase {

    /**
     * When set, rsaEncrypt2 hands values back as plain text instead of RSA cipher text. Off
     * unless a caller turns it on.
     */
    public boolean noEncrypt;

    /**
     * For outside servers (UC, Gamersky): the whole body is parsed into dataType as it is, with
     * no envelope, no code check and no decryption. An empty body fails with -10005 and a body
     * that does not parse with -10003; network errors and the offline case go the same way as in
     * subscribeRequest. The callback runs on the main thread, and the request is cut off when an
     * RxAppCompatActivity is destroyed.
     */
    public <T> void executeThirdPartyRequest(final Activity activity, final ApiCallback<T> callback, final Class<T> dataType,
                                             Observable<retrofit2.Response<ResponseBody>> observable) {
        // The RequestData carries the observable, so handleNetworkFailure receives the failed
        // request together with the error.
        final RequestData requestData = new RequestData();
        requestData.observable = observable;
        // When offline, nothing is subscribed: the failure handler runs at once with a null
        // throwable.
        if (!NetworkUtils.isConnected()) {
            handleNetworkFailure(null, activity, dataType, requestData, callback);
            return;
        }
        Observable<ApiResult<T>> resultObservable = observable
                .subscribeOn(Schedulers.io())
                .map(new Function<retrofit2.Response<ResponseBody>, ApiResult<T>>() {
                    @Override
                    public ApiResult<T> apply(@NonNull retrofit2.Response<ResponseBody> response) throws Exception {
                        String json = null;
                        // A non-2xx reply or a missing body leaves json null, which
                        // parseThirdPartyResponse reports as -10005, the same code as an empty
                        // body; a 404, for example, never reaches Gson.
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                json = body.string();
                            }
                        }
                        return parseThirdPartyResponse(activity, json, dataType);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        // Binding after observeOn drops the result once the activity reaches DESTROY, so
        // handleResult is not called for a destroyed screen; other activities get no such binding.
        if (activity instanceof RxAppCompatActivity) {
            resultObservable = resultObservable.compose(((RxAppCompatActivity) activity).<ApiResult<T>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        resultObservable.subscribe(new Consumer<ApiResult<T>>() {
            @Override
            public void accept(ApiResult<T> result) throws Exception {
                handleResult(result, activity, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors thrown anywhere upstream, including an IOException while reading the
                // body, arrive here rather than in handleResult.
                handleNetworkFailure(throwable, activity, dataType, requestData, callback);
            }
        });
    }

    public <T> ApiResult<T> parseThirdPartyResponse(Activity activity, String json, Class<T> dataType) {
        ApiResult<T> apiResult = new ApiResult<>();
        if (TextUtils.isEmpty(json)) {
            apiResult.setCode(-10005);
            return apiResult;
        }
        try {
            apiResult.setData(gson.fromJson(json, dataType));
            // Code 1 marks success; a body such as {} still parses into a bean with default fields
            // and counts as success.
            apiResult.setCode(1);
        } catch (Exception e) {
            e.printStackTrace();
            apiResult.setCode(-10003);
            // The message comes from getJsonErrorMessage, which is given the activity and the
            // exception.
            apiResult.setMsg(getJsonErrorMessage(activity, e));
        }
        return apiResult;
    }
}
