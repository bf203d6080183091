/*
 * Singleton client for news, circle, hot-article and wallpaper-album content from outside
 * services. Form-style calls put their parameters into an ordered map and pass it through
 * buildRequest to executeRequest. The hot-article calls build a JSON request, wrap it in the
 * device envelope from buildRequestBody, and post it as plain text through
 * executeThirdPartyRequest. Album calls bypass Retrofit and run an AlbumRequestTask with the
 * caller's tracker. The device fields are static and read once, when the class loads.
 */
package app.api;

import android.app.Activity;
import android.os.Build;

import com.a3733.gamebox.bean.JBeanHomeHot;
import com.a3733.gamebox.bean.JBeanHomeHotDetail;
import com.a3733.gamebox.bean.JBeanZybCircle;
import com.a3733.gamebox.bean.JBeanZybCircleComment;
import com.a3733.gamebox.bean.JBeanZybNews;
import com.a3733.gamebox.bean.JBeanZybNewsComment;
import com.a3733.gamebox.bean.JBeanZybNewsDetail;
import com.a3733.gamebox.bean.JBeanZybTag;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import app.core.AlbumRequestTask;
import app.core.AdjustTracker;

import app.user.AppPrefs;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NewsApi extends BaseApiClient {

    public static final NewsApi instance = new NewsApi();
    public static final String elementsPerPage = "20";
    public static final String osVersion = Build.VERSION.RELEASE;
    /**
     * Captured at class load, so a value stored in AppPrefs later is not seen here.
     */
    public static final String deviceId = AppPrefs.getInstance().getImei();
    public static final String deviceModel = Build.MODEL;

    public static NewsApi getInstance() {
        return instance;
    }

    @Override
    public Retrofit createRetrofit(OkHttpClient client, String baseUrl) {
        // Same Retrofit setup as the other clients: the RxJava2 adapter and no converter, which
        // leaves responses as raw ResponseBody.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public void loadTagList(Activity activity, ApiCallback<JBeanZybTag> callback) {
        // Passes null parameters, because the tag list takes no arguments.
        executeRequest(activity, callback, JBeanZybTag.class, buildRequest(ApiConstants.IosDataUrls.tagListUrl, null));
    }

    public void loadNewsList(Activity activity, String gameTagId, int page, ApiCallback<JBeanZybNews> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("game_tag_id", gameTagId);
        // Numeric arguments travel as decimal strings; for example, page 2 becomes "2".
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanZybNews.class, buildRequest(ApiConstants.IosDataUrls.newsListUrl, params));
    }

    public void loadNewsDetail(Activity activity, String newsId, ApiCallback<JBeanZybNewsDetail> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("new_id", newsId);
        executeRequest(activity, callback, JBeanZybNewsDetail.class, buildRequest(ApiConstants.IosDataUrls.newsInfoUrl, params));
    }

    public void loadNewsComments(Activity activity, String newsId, int type, ApiCallback<JBeanZybNewsComment> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("new_id", newsId);
        params.put("type", String.valueOf(type));
        executeRequest(activity, callback, JBeanZybNewsComment.class, buildRequest(ApiConstants.IosDataUrls.newsCommentUrl, params));
    }

    public void loadCircleList(Activity activity, String gameTagId, int type, int page, ApiCallback<JBeanZybCircle> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("game_tag_id", gameTagId);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanZybCircle.class, buildRequest(ApiConstants.IosDataUrls.quanziUrl, params));
    }

    public void loadCircleComments(Activity activity, String userId, String quanziId, int type, ApiCallback<JBeanZybCircleComment> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        params.put("quanzi_id", quanziId);
        params.put("type", String.valueOf(type));
        executeRequest(activity, callback, JBeanZybCircleComment.class, buildRequest(ApiConstants.IosDataUrls.quanziCommentUrl, params));
    }

    public void loadHomeHot(Activity activity, String parentNodeId, String type,
                            String subNodeIds, String pageIndex, ApiCallback<JBeanHomeHot> callback) {
        // org.json drops a key whose value is null, so a null argument leaves that field out
        // instead of sending null.
        JSONObject reqJo = new JSONObject();
        try {
            reqJo.put("parentNodeId", parentNodeId);
            reqJo.put("type", type);
            reqJo.put("nodeIds", subNodeIds);
            reqJo.put("pageIndex", pageIndex);
            reqJo.put("elementsCountPerPage", elementsPerPage);
        } catch (Exception e) {
            // A failed put is only logged, and the request still goes out with whatever fields
            // were set.
            e.printStackTrace();
        }
        // The enveloped JSON is sent as a text/plain body, not as a form.
        RequestBody reqBody = RequestBody.create(MediaType.parse("text/plain"), buildRequestBody(reqJo));
        // The full URL is given through apiService directly, so the Retrofit base URL plays no
        // part.
        executeThirdPartyRequest(activity, callback, JBeanHomeHot.class, apiService.postBody(ApiConstants.GamerskyUrls.allChannelListUrl, reqBody));
    }

    public void loadHomeHotDetail(Activity activity, String contentId, String pageIndex, ApiCallback<JBeanHomeHotDetail> callback) {
        JSONObject reqJo = new JSONObject();
        try {
            reqJo.put("contentId", contentId);
            reqJo.put("pageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("text/plain"), buildRequestBody(reqJo));
        executeThirdPartyRequest(activity, callback, JBeanHomeHotDetail.class, apiService.postBody(ApiConstants.GamerskyUrls.twoArticleUrl, reqBody));
    }

    public void loadAlbumList(Activity activity, String url, int page, AdjustTracker tracker) {
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("action", "l");
        params.put("albumsTag", "wallpaper");
        // The first page is sent as the literal text "null", and any other page as its number; for
        // example, 3 gives "3".
        params.put("p", page == 1 ? "null" : String.valueOf(page));
        params.put("ver", "439");
        params.put("os", "2");
        params.put("channel", "yingyongbao");
        // uid and token go as empty strings, so the keys are present but carry no value.
        params.put("uid", "");
        params.put("token", "");
        // The map keeps insertion order, so the task receives the parameters in the order they
        // were put.
        new AlbumRequestTask(activity, url, params, tracker).execute();
    }

    public void loadAlbumPage(Activity activity, String url, int page, AdjustTracker tracker) {
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        // Only the page number is sent here, with no version or channel fields.
        new AlbumRequestTask(activity, url, params, tracker).execute();
    }

    public void deleteAlbum(Activity activity, String url, String albumId, AdjustTracker tracker) {
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("action", "d");
        params.put("ver", "439");
        params.put("os", "2");
        params.put("channel", "yingyongbao");
        params.put("uid", "");
        params.put("token", "");
        // Same fixed fields as the list call, but with action "d" and the album id added last.
        params.put("albumId", albumId);
        new AlbumRequestTask(activity, url, params, tracker).execute();
    }

    /**
     * Wraps the caller's object under "request", inside an envelope of fixed app and OS
     * identifiers plus the device fields captured at load. Put failures are ignored, so the
     * returned string may lack later fields. The inner object is nested as JSON and serialised
     * together with the rest by toString.
     */
    public final String buildRequestBody(JSONObject reqJo) {
        JSONObject resJo = new JSONObject();
        try {
            resJo.put("app", "GSAPP");
            resJo.put("os", "android");
            resJo.put("osVersion", osVersion);
            resJo.put("appVersion", "4.8.9");
            resJo.put("deviceId", deviceId);
            resJo.put("deviceType", deviceModel);
            resJo.put("request", reqJo);
        } catch (Exception ignored) {
        }
        return resJo.toString();
    }
}
