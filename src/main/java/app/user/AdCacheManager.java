/*
 * The two halves share only the preloadedAd field. preload() fetches the ad and fills the disk
 * cache, and loadAdImage() later shows an ad image through that same cache.
 */
package app.user;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.JBeanPushAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.ActivityUtils;

/**
 * Keeps the splash ad image ready. Once the main screen is up, preload() asks the server for the
 * current ad and puts its image into Glide's disk cache, so the next splash can show it at once;
 * loadAdImage() shows an ad image on the splash, from that cache when it is there.
 */
public class AdCacheManager {

    public static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * The ad whose image was last put into the cache, or null.
     */
    public BeanPushAd preloadedAd;

    public void preload(final Activity activity) {
        // A destroyed activity skips the request entirely and leaves preloadedAd as it was.
        if (ActivityUtils.isActivityDead(activity)) return;
        GameApi.getInstance().getPushAd(activity, new ApiCallback<JBeanPushAd>() {
            @Override
            public boolean isShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(JBeanPushAd bean) {
                BeanPushAd ad = bean == null ? null : bean.getData();
                // The activity is checked again because the answer may arrive after the activity
                // was destroyed.
                if (ad == null || TextUtils.isEmpty(ad.getImgUrl()) || ActivityUtils.isActivityDead(activity)) {
                    return;
                }
                // The application context keeps the download going if the activity goes away;
                // submit() starts it in the background and nothing waits for it.
                Glide.with(activity.getApplicationContext())
                        .downloadOnly()
                        .load(ad.getImgUrl())
                        .submit();
                // This is set as soon as the download is queued, not when it finishes, so it may
                // name an ad whose image is still loading.
                preloadedAd = ad;
            }

            @Override
            public void onFail(int status, String msg) {
                // Nothing is cached; the next splash loads the image itself.
                preloadedAd = null;
            }
        });
    }

    public void loadAdImage(Activity activity, BeanPushAd ad, ImageView target) {
        if (ad == null || target == null || ActivityUtils.isActivityDead(activity)) return;
        String url = ad.getImgUrl();
        if (TextUtils.isEmpty(url)) return;
        // DATA caches the original downloaded bytes, the same cache that downloadOnly fills, so a
        // preloaded image is found without a second download.
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(target);
    }
}
