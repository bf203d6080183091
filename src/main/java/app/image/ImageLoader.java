/*
 * Static helpers that turn string URLs into ImageUrl models and start Glide loads into ImageViews.
 * The models can carry an image-service style suffix and a Referer header, and the loads use
 * option sets for placeholders, disk caching, circle crop or rounded corners. Most String-taking
 * methods pass through buildUrl, buildQualityUrl or buildUrlWithSuffix, then into a loader taking
 * an ImageUrl. Most loaders return quietly when the activity is dead. The static referer and
 * useDrawable fields are shared settings: a referer set with setReferer applies to every URL built
 * afterwards, and useDrawable picks the request type for rounded loads.
 */
package app.image;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.melsavio.libraries.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import app.resources.ConfigStore;

import display.DensityUtils;

import cache.CacheStrategy;

import model.ImageUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import transform.CenterCropTransformation;
import transform.CircleCropTransform;
import transform.RadiusTransformation;

import options.GlideOptions;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

import target.ImageTarget;

public class ImageLoader {
  public static final String TAG = ImageLoader.class.getSimpleName();
  /**
   * 1 means no quality style. buildQualityUrl maps only 95 and 100 to styles, and any other value
   * behaves like QUALITY_NONE.
   */
  public static final int QUALITY_NONE = 1; //=原图质量
  public static final int QUALITY_100 = 100;
  public static final int QUALITY_95 = 95;

  /**
   * All four resource constants end up as the same blank image resource.
   */
  public static final int BLANK_RES = R.mipmap.img_loader_blank;
  public static final int PLACEHOLDER_RES = BLANK_RES;
  public static final int DEFAULT_PLACEHOLDER_RES = PLACEHOLDER_RES;
  public static final int FALLBACK_RES = DEFAULT_PLACEHOLDER_RES;

  /**
   * Created lazily by getPlaceholderDrawable and then reused.
   */
  public static ColorDrawable defaultDrawable;
  /**
   * When null, no Referer header is added to the built URLs.
   */
  public static String referer;

  /**
   * Chooses between the asDrawable and asBitmap branches of loadRoundedWithQuality.
   */
  public static boolean useDrawable = true;

  /**
   * The quality applies only to URLs without a query, as decided in buildQualityUrl.
   */
  public static void loadWithQuality(Activity activity, @NonNull String originUrl, int quality, ImageView target) {
    loadUrl(activity, buildQualityUrl(originUrl, quality), target);
  }

  public static void loadWithQualityAndPlaceholder(Activity activity, @NonNull String originUrl, int quality, ImageView target, int placeholderResId) {
    loadUrlWithPlaceholder(activity, buildQualityUrl(originUrl, quality), target, placeholderResId);
  }

  public static void loadPlain(Activity activity, @NonNull String originUrl, ImageView target) {
    loadUrl(activity, buildUrl(originUrl), target);
  }

  public static void loadWithPlaceholder(Activity activity, @NonNull String originUrl, ImageView target, int placeholderResId) {
    loadUrlWithPlaceholder(activity, buildUrl(originUrl), target, placeholderResId);
  }

  public static void loadUrlWithPlaceholder(Activity activity, ImageUrl url, ImageView target, int placeholderResId) {
    // A dead activity gets no request at all, and the target keeps its current content.
    if (ActivityUtils.isActivityDead(activity)) return;
    GlideOptions options = new GlideOptions()
             .diskCacheStrategy(CacheStrategy.ALL)
    ;
    // An id of 0 or less means no placeholder.
    if (placeholderResId > 0) {
      options.placeholder(placeholderResId);
    }
    Glide.with(activity).load(url).apply(options).into(target);
  }

  public static void loadSquareSmall(Context ctx, String imageUrl, ImageView target) {
    // The small-square style is added first, and then the image is circle-cropped with the avatar
    // placeholder and error images.
    loadCircleAvatar(ctx, buildUrlWithSuffix(imageUrl, OssConstants.SQUARE_SMALL_STYLE), target);
  }

  public static void loadUrl(Activity activity, ImageUrl url, ImageView target) {
    loadUrlWithPlaceholder(activity, url, target, DEFAULT_PLACEHOLDER_RES);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static void loadUrlLegacy(Context context, ImageUrl url, final ImageView target) {
  }

  public static void loadDrawableCircle(final Context context, final Drawable drawable, final ImageView target) {
    // Only Activity contexts are checked for being dead. Other contexts go straight to Glide.
    if (context instanceof Activity) {
      if (ActivityUtils.isActivityDead((Activity) context)) return;
    }
    GlideOptions options = new GlideOptions().placeholder(R.drawable.shape_oval_gray)
             .error(R.drawable.shape_oval_gray)
             .transform(new CircleCropTransform());
    Glide.with(context).load(drawable).apply(options).into(target);

  }

  public static void loadCircleAvatar(final Context ctx, final ImageUrl imageUrl, final ImageView target) {
    if (ctx instanceof Activity) {
      if (ActivityUtils.isActivityDead((Activity) ctx)) return;
    }
    GlideOptions options = new GlideOptions()
             .placeholder(R.drawable.shape_oval_gray)
             .error(R.mipmap.img_user_default)
             .transform(new CircleCropTransform())
    ;
    Glide.with(ctx).load(imageUrl).apply(options).into(target);
  }

  public static void loadCircleAvatarUrl(final Context ctx, final String imageUrl, final ImageView target) {
    loadCircleAvatar(ctx, buildUrl(imageUrl), target);
  }

  public static void loadWithoutTransitionUrl(Activity ctx, final String imageUrl, ImageView target) {
    loadWithoutTransition(ctx, buildUrl(imageUrl), target);
  }

  public static void loadWithCacheStrategy(final Context context, final String url, ImageView target) {
    if (context instanceof Activity) {
      if (ActivityUtils.isActivityDead((Activity) context)) return;
    }
    GlideOptions options = new GlideOptions().diskCacheStrategy(CacheStrategy.NONE);
    // The raw String is loaded as is, so no style suffix or Referer header is added, and nothing
    // is written to or read from the disk cache.
    Glide.with(context).load(url).apply(options).into(target);
  }

  public static void loadWithoutTransition(Activity context, ImageUrl imageUrl, ImageView target) {
    if (ActivityUtils.isActivityDead(context)) return;
    // dontAnimate shows the result without a transition.
    GlideOptions options = new GlideOptions().diskCacheStrategy(CacheStrategy.ALL)
             .dontAnimate()
    ;

    Glide.with(context).load(imageUrl).apply(options).into(target);
  }

  public static void loadRounded(Activity ctx, String originUrl, ImageView target, float radiusDp, int placeholderResId) {
    // QUALITY_NONE means the URL gets no style suffix.
    loadRoundedWithQuality(ctx, originUrl, target, radiusDp, placeholderResId, QUALITY_NONE);
  }

  public static void loadRoundedWithQuality(Activity ctx, String originUrl, ImageView target, float radiusDp, int placeholderResId, int quality) {
    if (ActivityUtils.isActivityDead(ctx)) return;
    ImageUrl imageUrl = buildQualityUrl(originUrl, quality);
    GlideOptions options = new GlideOptions().diskCacheStrategy(CacheStrategy.ALL);
    // Centre crop runs first, so the radius applies to the cropped bounds. The radius is given in
    // dp and converted to pixels.
    options.transformAll(new CenterCropTransformation(), new RadiusTransformation(DisplayUtil2.dpToPx(radiusDp)));
    if (placeholderResId > 0) {
      options.placeholder(placeholderResId);
    }
    // Both branches use the same options. In the bitmap branch, the later diskCacheStrategy(NONE)
    // call replaces the ALL set in options for that request.
    if (useDrawable) {
      Glide.with(ctx).asDrawable().load(imageUrl)
               .apply(options)
               .into(target)
      ;
    } else {
      Glide.with(ctx).asBitmap().load(imageUrl).apply(options)
               .skipMemoryCache(false)
               .diskCacheStrategy(CacheStrategy.NONE)
               .into(target)
      ;
    }
  }

  public static void downloadFile(Context ctx, String originUrl, ImageTarget<File> cb) {
    downloadFileUrl(ctx, buildUrl(originUrl), cb);
  }

  public static void loadFileRounded(Context ctx, File file, ImageView target, float radius, int placeholderResId) {
    // A null context returns before any request is built.
    if (ctx == null) return;
    if (ctx instanceof Activity) {
      if (ActivityUtils.isActivityDead((Activity) ctx)) return;
    }
    GlideOptions options = new GlideOptions().diskCacheStrategy(CacheStrategy.ALL);
    // With a radius of 0 or less, no transform is applied, so there is no centre crop either.
    if (radius > 0f) {
      options.transforms(new CenterCropTransformation(), new RadiusTransformation(DensityUtils.dpToPx(radius)));
    }
    if (placeholderResId > 0) {
      options.placeholder(placeholderResId);
    }

    Glide.with(ctx).load(file).apply(options).into(target);
  }

  public static void downloadFileUrl(Context ctx, final ImageUrl imageUrl, final ImageTarget<File> cb) {
    // downloadOnly fetches the image into Glide's disk cache and hands the cached File to cb,
    // instead of showing it in a view.
    Glide.with(ctx).load(imageUrl)
             .downloadOnly(cb);
  }

  public static ImageUrl buildUrlWithSuffix(String originUrl, String operationParams) {
    // Reads the static referer at call time, so setReferer affects only URLs built after it.
    return createImageUrl(originUrl, operationParams, referer);
  }

  public static String appendJpgStyle(final String imageUrl) {
    String newUrl = imageUrl;
    try {
      URI uri = new URI(imageUrl);
      String query = uri.getQuery();
      String newQuery = (!TextUtils.isEmpty(query) ? (query + '&') : "") + OssConstants.OSS_PROCESS_PARAM + '=' + OssConstants.STYLE_JPG;
      // The multi-part URI constructor quotes characters that are illegal in each part. Parsing
      // failures are caught below and return the input unchanged.
      URI newUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), newQuery, uri.getFragment());
      newUrl = newUri.toString();
    } catch (URISyntaxException e) {
    }
    return newUrl;
  }

  public static Drawable getPlaceholderDrawable() {
    // Built once, then the same ColorDrawable is returned on every call.
    if (defaultDrawable == null) {
      defaultDrawable = new ColorDrawable(Color.LTGRAY);
    }
    return defaultDrawable;
  }

  public static ImageUrl buildQualityUrl(final String originUrl, int quality) {
    ImageUrl result = null;
    // An empty URL goes to buildUrl, which ends in createImageUrl returning null.
    if (TextUtils.isEmpty(originUrl)) {
      return buildUrl(originUrl);
    }

    // A URL that already has a query never gets a quality style, whatever the quality.
    if (originUrl.contains("?")) {
      result = buildUrl(originUrl);
    } else {
      switch (quality) {
        case QUALITY_NONE:
          result = buildUrl(originUrl);
          break;
        case QUALITY_95:
          result = buildUrlWithSuffix(originUrl, OssConstants.Q95_STYLE);
          break;
        case QUALITY_100:
          result = buildUrlWithSuffix(originUrl, OssConstants.W100_STYLE);
          break;
        default:
          result = buildUrl(originUrl);
          break;
      }
    }
    return result;
  }

  public static ImageUrl buildUrl(final String url) {
    return buildUrlWithSuffix(url, null);
  }

  public static void setReferer(final String referer) {
    ImageLoader.referer = referer;
  }

  public static ImageUrl createImageUrl(final String originUrl, final String operationParams, final String referer) {
    String realUrl = originUrl;
    // A null or empty URL logs a warning and gives null, and callers pass that null on to Glide.
    if (TextUtils.isEmpty(realUrl)) {
      Log.w(TAG, "uri str is empty");
      return null;
    }
    if (!TextUtils.isEmpty(operationParams) && originUrl.contains("img-host.") && !originUrl.contains("x-oss-process")) {
      realUrl += originUrl.contains("?") ? operationParams.replace("?", "&") : operationParams;
    }
    LazyHeaders.Builder builder = new LazyHeaders.Builder();
    if (referer != null) {
      builder.addHeader("Referer", referer);
    }
    ImageUrl imageUrl = new ImageUrl(realUrl, builder.build());
    // The built URL is logged only when ConfigStore.isFlag() is true.
    if(ConfigStore.isFlag()) Log.v(TAG, "newGlideUrl -> " + imageUrl);
    return imageUrl;
  }

  /** An image with the default placeholder. */
  public static void load(Activity activity, String originUrl, ImageView target) {
    // The same path as loadPlain and loadImage: no style, with the default placeholder.
    loadUrl(activity, buildUrl(originUrl), target);
  }

  public static void load(Activity activity, String originUrl, ImageView target, int placeholderResId) {
    // A placeholder id of 0 or less shows no placeholder.
    loadUrlWithPlaceholder(activity, buildUrl(originUrl), target, placeholderResId);
  }

  public static void loadImage(Activity activity, String originUrl, ImageView target) {
    loadUrl(activity, buildUrl(originUrl), target);
  }

  /** A round avatar, with the default avatar while loading and on failure. */
  public static void loadAvatar(Context ctx, String imageUrl, ImageView target) {
    // Uses the middle-square style, where loadSquareSmall uses the small one.
    loadCircleAvatar(ctx, buildUrlWithSuffix(imageUrl, OssConstants.SQUARE_MIDDLE_STYLE), target);
  }

  /** A game icon: the default placeholder, no animation. */
  public static void loadIcon(Activity activity, String originUrl, ImageView target) {
    // Goes through loadWithoutTransition, which sets disk caching and dontAnimate but no
    // placeholder.
    loadWithoutTransition(activity, buildUrl(originUrl), target);
  }

  public static void loadRound(Activity ctx, String originUrl, ImageView target, float radiusDp, int placeholderResId) {
    loadRounded(ctx, originUrl, target, radiusDp, placeholderResId);
  }

  public static void loadRounded(Activity ctx, String originUrl, ImageView target, float radiusDp, int placeholderResId, int quality) {
    loadRoundedWithQuality(ctx, originUrl, target, radiusDp, placeholderResId, quality);
  }

  /**
   * The URL with an image-service style (e.g. "?x-oss-process=style/square_large"); a URL that has a
   * query already gets it as another parameter, one that has a style already is left as it is.
   */
  public static String appendStyle(final String imageUrl, final String style) {
    // Unlike createImageUrl, there is no host check, so any non-empty URL without x-oss-process
    // gets the style.
    if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(style) || imageUrl.contains(OssConstants.OSS_PROCESS_PARAM)) {
      return imageUrl;
    }
    // For example, "a.jpg?v=1" with SQUARE_LARGE_STYLE becomes
    // "a.jpg?v=1&x-oss-process=style/square_large".
    return imageUrl + (imageUrl.contains("?") ? style.replace("?", "&") : style);
  }

  public static void setUseDrawable(final boolean useDrawable) {
    ImageLoader.useDrawable = useDrawable;
  }

  public interface OssConstants {
    /**
     * The styles below start with "?" so they can be appended to a URL without a query.
     * createImageUrl and appendStyle turn that into "&" when a query exists.
     */
    String OSS_PROCESS_PREFIX = "?x-oss-process=";
    String OSS_PROCESS_PARAM = "x-oss-process";
    //样式模板
    String STYLE_JPG = "style/jpg";
    String SQUARE_SMALL_STYLE = OSS_PROCESS_PREFIX + "style/square_small";
    String SQUARE_LARGE_STYLE = OSS_PROCESS_PREFIX + "style/square_large";
    String SQUARE_MIDDLE_STYLE = OSS_PROCESS_PREFIX + "style/square_middle";
    String W100_STYLE = OSS_PROCESS_PREFIX + "style/w100";  //限宽模式
    String Q95_STYLE = OSS_PROCESS_PREFIX + "style/q95";    //调整质量模式

  }
}
