/*
 * Singleton client that fetches game data from an outside data-sync service. DataSyncClient builds
 * the request for the given type, and its text is posted as a JSON body to a fixed full address.
 * The reply is parsed as BeanUcGame through executeThirdPartyRequest.
 */
package app.api;

import android.app.Activity;

import com.a3733.gamebox.bean.uc.BeanUcGame;

import app.user.DataSyncClient;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UcGameApi extends BaseApiClient {

    public static final UcGameApi instance = new UcGameApi();

    public static UcGameApi getInstance() {
        return instance;
    }

    @Override
    public Retrofit createRetrofit(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public void loadUcGame(Activity activity, int type, ApiCallback<BeanUcGame> callback) {
        // The toString of the built request becomes the body text unchanged.
        String reqText = DataSyncClient.getInstance().buildRequest(type).toString();
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json"), reqText);
        executeThirdPartyRequest(activity, callback, BeanUcGame.class, apiService.postBody("http://interface.9game.cn/datasync/getdata", reqBody));
    }
}
