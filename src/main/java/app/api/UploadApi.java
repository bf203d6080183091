/*
 * Singleton client for multipart uploads. Both upload methods fill the same form fields from the
 * channel, the stored ids, the decrypted user token and the current time. They add the file part
 * only when the file exists, then pass the body to executeRequestWithFlag. uploadFile posts to the
 * caller's URL, while image uploads go to the image host from ServerConfig and may shrink the
 * picture first.
 */
package app.api;

import android.app.Activity;

import com.a3733.gamebox.bean.JBeanBaseString;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;

import java.io.File;

import app.user.AppPrefs;
import app.user.ChannelManager;
import app.user.UserManager;

import app.util.BitmapUtils;

import app.util2.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UploadApi extends BaseApiClient {

    public static final UploadApi instance = new UploadApi();

    public static UploadApi getInstance() {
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

    public void uploadFile(final File file, String url, Activity activity, ApiCallback<JBeanBaseString> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("versionCode", String.valueOf(versionCode));
        builder.addFormDataPart("channel", ChannelManager.getInstance().getChannel());
        builder.addFormDataPart("uuid", AppPrefs.getInstance().getUuid());
        builder.addFormDataPart("uuid_b", AppPrefs.getInstance().getUuidB());
        builder.addFormDataPart("token", UserManager.getInstance().getDecryptedToken());
        builder.addFormDataPart("userId", UserManager.getInstance().getUserId());
        // Seconds, by integer division; for example, 12345 ms gives 12.
        builder.addFormDataPart("time", String.valueOf(System.currentTimeMillis() / 1000));
        builder.addFormDataPart("auth_key", "test");
        // A null or missing file still sends the form, just without the file part.
        if (file != null && file.exists()) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/vnd.android.package-archive"), file);
            builder.addFormDataPart("up_file", file.getName(), fileBody);
        }
        // The flag is always false here, while image uploads let the caller choose it.
        executeRequestWithFlag(activity, callback, JBeanBaseString.class, apiService.postMultipart(url, builder.build()), false);
    }

    public void uploadImage(String type, File file, Activity activity, ApiCallback<JBeanImageUpload> callback) {
        // Shortcut that passes true for showDialog.
        uploadImageOfType(type, file, activity, callback, true);
    }

    public void uploadImageOfType(String type, File file, Activity activity, ApiCallback<JBeanImageUpload> callback, boolean showDialog) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("versionCode", String.valueOf(versionCode));
        builder.addFormDataPart("channel", ChannelManager.getInstance().getChannel());
        builder.addFormDataPart("uuid", AppPrefs.getInstance().getUuid());
        builder.addFormDataPart("uuid_b", AppPrefs.getInstance().getUuidB());
        builder.addFormDataPart("token", UserManager.getInstance().getDecryptedToken());
        // On platform A, a fixed value replaces the caller's type.
        builder.addFormDataPart("type", ServerConfig.getInstance().isPlatformA() ? "test" : type);
        builder.addFormDataPart("userId", UserManager.getInstance().getUserId());
        builder.addFormDataPart("time", String.valueOf(System.currentTimeMillis() / 1000));
        builder.addFormDataPart("auth_key", "test");
        if (file != null && file.exists()) {
            // Taken before any scaling, so the part keeps the original name even when temp.jpg is
            // what gets uploaded.
            String filename = file.getName();
            // The limit is 7000 × 1024 = 7,168,000 bytes, and a file of exactly that size is sent
            // unscaled.
            if (file.length() > 7000 * 1024) {
                String outPath = FileUtils.getExternalStorageRoot() + "/temp.jpg";
                // The scaled copy always goes to the same temp.jpg, overwriting the previous one.
                // If scaling fails, the original file is uploaded.
                if (BitmapUtils.saveScaledBitmap(file.getAbsolutePath(), 1080, outPath))
                    file = new File(outPath);
            }
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("image", filename, fileBody);
        }
        // Built on each call, so a platform or domain switch applies to the next upload.
        String url = ServerConfig.getInstance().getImageUrl() + "upload";
        executeRequestWithFlag(activity, callback, JBeanImageUpload.class, apiService.postMultipart(url, builder.build()), showDialog);
    }
}
