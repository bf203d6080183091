/*
 * Singleton client that reports one click event. reportClick adds the click id and time to the
 * shared common parameters and hands the request to the base client. The constructor sets the
 * encrypted flag.
 */
package app.api;

import android.app.Activity;

import com.a3733.gamebox.bean.JBeanBase;

import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ClickApi extends BaseApiClient {

    public static final ClickApi instance = new ClickApi();

    public static ClickApi getInstance() {
        return instance;
    }

    public ClickApi() {
        encrypted = true;
    }

    @Override
    public Retrofit createRetrofit(OkHttpClient client, String baseUrl) {
        // No converter factory is added, so bodies stay the raw ResponseBody that ApiService
        // declares.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public void reportClick(Activity activity, String clickId, long clickTime, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("click_id", clickId);
        params.put("click_time", String.valueOf(clickTime));
        subscribeRequest(activity, callback, JBeanBase.class, buildRequest(ClickEventUrls.clickEventUrl, params), false);
    }
}
