package app.api;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit 接口定义
 */
public interface ApiService {

    /** Form 表单 POST */
    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> postForm(@Url String url,
                                                @FieldMap LinkedHashMap<String, String> params);

    /** Multipart 文件上传 */
    @POST
    Observable<Response<ResponseBody>> postMultipart(@Url String url,
                                                     @Body MultipartBody body);

    /** 任意 JSON/文本 body POST（UC / Gamersky 等第三方域名） */
    @POST
    Observable<Response<ResponseBody>> postBody(@Url String url,
                                                @Body RequestBody body);

    /** GET + Query 参数 */
    @GET
    Observable<Response<ResponseBody>> getWithQuery(@Url String url,
                                                    @QueryMap LinkedHashMap<String, String> params);

    /** 下载文件（Streaming） */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadStream(@Url String url);
}
