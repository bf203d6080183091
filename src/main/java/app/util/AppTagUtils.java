/*
 * Static helpers for a game-store client: they build tag, coupon and category views for game
 * lists, route push or ad entries to screens, send SMS or voice verification codes, read the app's
 * own signing signature, and warn when the device clock differs from the server clock. The tag
 * builders share three static pixel sizes that start at zero and are filled in by whichever
 * builder runs first, so later builders reuse those values. handlePushAd is the routing hub:
 * openPushAd and openPushAdWithViews call into it, and it either starts an activity, posts RxBus
 * messages, or calls ActionNavigator. requestVerifyCode chooses between showing VoiceCodeDialog
 * and calling sendCodeWithType, and both paths read and reset the GetCodeButton's own state.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity;
import com.a3733.cwbgamebox.ui.home.UpCouponCenterActivity;
import com.a3733.gamebox.adapter.TagAdapter;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanCouponGame;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.BeanServer;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.bean.rxbus.RxBusClassifyMessage;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.closed_beta.ClosedBetaActivity;
import com.a3733.gamebox.ui.collect.GameCollectMainActivity;
import com.a3733.gamebox.ui.etc.FakeLoginActivity;
import com.a3733.gamebox.ui.etc.GoldShopActivity;
import com.a3733.gamebox.ui.etc.GoldTurnTableActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.fanli.FanliMainActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.game.GameGiftDetailActivity;
import com.a3733.gamebox.ui.game.newgame.GameNewGameActivity;
import com.a3733.gamebox.ui.game.rank.GameRankMainActivity;
import com.a3733.gamebox.ui.index.BtnBtGameListActivity;
import com.a3733.gamebox.ui.pickup.PickUpHomeActivity;
import com.a3733.gamebox.ui.trial_play.TrialPlayActivity;
import com.a3733.gamebox.ui.user.ClockInActivity;
import com.a3733.gamebox.ui.user.InviteFriendsActivity;
import com.a3733.gamebox.ui.user.MessageCenterActivity;
import com.a3733.gamebox.ui.user.MyGameTabActivity;
import com.a3733.gamebox.ui.user.MyRecommendListActivity;
import com.a3733.gamebox.ui.xiaohao.MyTradeActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoRecycleActivity;
import com.a3733.gamebox.ui.zhuanyou.tab.GameTransformMainActivity;
import com.a3733.gamebox.widget.GetCodeButton;
import com.a3733.gamebox.widget.dialog.VoiceCodeDialog;
import com.bayuol.qqss.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCUtils;

import io.reactivex.functions.Consumer;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.core.RxBus;

import display.DensityUtils;

import app.image.ImageLoader;

import app.user.AppPrefs;
import app.user.HomeConfig;
import app.user.UserManager;

import app.util2.ActivityUtils;
import calendar.lunar.DateUtil;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * Holds no instance state; every member is static, and the mutable pixel fields below are shared
 * by every caller on the process.
 */
public class AppTagUtils {

    /**
     * Right margin in pixels for tags whose text size is 10 or less; 0 means not yet computed, and
     * the first tag builder to run sets it.
     */
    public static int tagMarginSmallPx;
    /**
     * Horizontal padding in pixels inside each tag; filled lazily to 1dp the first time any tag
     * builder sees it at 0.
     */
    public static int tagPaddingPx;
    /**
     * Right margin in pixels for tags whose text size is above 10; like the others it is set once
     * by the first builder that finds it at 0.
     */
    public static int tagMarginLargePx;

    /**
     * Package names checked only by List.contains, so order has no effect on the result.
     */
    public static final List<String> gameBoxPackages = Arrays.asList("com.a3733.gamebox", "com.a3733.gameboxdytf",
            "com.a3733.gameboxdytf.haiwai", "com.a3733.gameboxdytf.tt", "com.a3733.gameboxdytf.dytf02",
            "com.a3733.gameboxdytf.tout", "com.a3733.gamebox.dx", "com.a3733.gameboxwww",
            "com.miyou.lqwyx.up", "com.a3733.gameboxdytf.up", "com.a3733.gameboxdytf.uptt", "com.a3733.gamebox.xt",
            "com.a3733.gameboxdytf.tt", "com.a3733.gameboxdytf.dytf", "com.a3733.gameboxdytf.xt",
            "com.a3733.gameboxdytf.ldyzyxh", "com.a3733.gameboxdytf.ldyzyxh01",
            "com.a3733.gameboxdytf.ldyzyxh02", "com.a3733.gameboxdytf.ldyzsy");

    public static final List<String> sjwyxhPackages = Arrays.asList("com.a3733.sjwyxh");

    /**
     * Package names that isDytfPackage compares against the running app's own package name.
     */
    public static final List<String> dytfPackages = Arrays.asList("com.a3733.gameboxdytf",
            "com.a3733.gameboxdytf.up", "com.a3733.gameboxdytf.tt",
            "com.a3733.gamebox.dx", "com.a3733.gameboxdytf.dytf02",
            "com.miyou.lqwyx.up", "com.a3733.zz.awyxh",
            "com.a3733.azsc", "com.a3733.azyxh",
            "com.a3733.gmzs", "com.a3733.sjwyxh", "com.a3733.vryxh",
            "com.a3733.xbyxh", "com.a3733.xzdyxh",
            "com.a3733.zbyxh", "com.a3733.zykyxh", "com.bayuol.qqss");

    /**
     * Package names that isSpecialPackage compares against the running app's own package name.
     */
    public static final List<String> specialPackages = Arrays.asList("com.xuanbing.btyxzs",
            "com.lhaihai.btsyhz",
            "com.miyou.lqwyx.up",
            "com.juliang.qsjjyxh",
            "com.fujing.btsyhz",
            "com.sqss.sqssyx",
            "com.a3733.sqssyx");


    /**
     * Maps a tag name to a 14dp icon drawable with bounds already set, so it can be handed
     * straight to TextView.setCompoundDrawables, which does not size drawables itself; names with
     * no match give null.
     */
    @Deprecated
    public static Drawable getTagDrawable(Context context, String tagName) {
        Drawable tagDrawable = null;
        // Prefix check runs before the switch, so a name like "1:xyz" or one starting with the
        // recharge string always gets the pay icon even if it also equals a switch case; a null
        // tagName throws here.
        if (tagName.startsWith(context.getString(R.string.recharge)) || tagName.startsWith(
                "1:")) {//充值专区
            tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_pay);
            int size = DisplayUtil2.dpToPx(14);
            tagDrawable.setBounds(0, 0, size, size);
            return tagDrawable;
        }
        // String switch needs exact, case-sensitive matches; any name not listed leaves
        // tagDrawable null.
        switch (tagName) {
            case "变态版":
                tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_bt);
                break;
            case "GM版":
                tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_gm);
                break;
            case "首发":
                tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_publish);
                break;
            case "返利":
                tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_fanli);
                break;
            case "加速":
            case "加速版":
            case "全局加速":
                tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_speedup);
                break;
            case "礼包":
                tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_gift);
                break;
            case "超变版":
            case "满Vip版":
                tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_sbt);
                break;
            case "破解版":
                tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_crack);
                break;
            case "应用软件":
                tagDrawable = context.getResources().getDrawable(R.mipmap.ic_tag_app);
                break;
        }
        // Bounds are set only on a found drawable, so the null result for unknown names passes
        // through untouched.
        if (tagDrawable != null) {
            int size = DisplayUtil2.dpToPx(14);
            tagDrawable.setBounds(0, 0, size, size);
        }
        return tagDrawable;
    }

    /**
     * Shows a one-off dialog when the server time differs from the device time by an hour or more,
     * limited to once per 24 hours through the stored reminder time.
     */
    public static void checkDeviceTime(Activity activity, long timeMillis) {
        // A zero or negative server time means no usable value was given, so nothing is checked.
        if (timeMillis <= 0) {
            return;
        }
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }
        // Stored value encodes three states: -1 after "no more reminders" (never show again), 0 if
        // never postponed, or the millisecond time of the last "next time" press.
        long lastTime = AppPrefs.getInstance().getShowTimeErr();
        if (lastTime < 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // 24 * 3600 * 1000 is 86,400,000 ms and fits in an int; with lastTime 0 the difference is
        // the whole epoch time, so the first check always passes this gate.
        if (now - lastTime < 24 * 3600 * 1000) {
            return;
        }
        Timestamp serverTime = DateUtil.toTimestamp(timeMillis);
        // Example: device at 10:00 and server at 12:30 differ by 9,000,000 ms, above 3,600,000, so
        // the dialog is built; a 40 minute gap returns here.
        if (Math.abs(serverTime.getTime() - now) < 3600000) {
            return; // 小于1小时忽略
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.time_error);
        builder.setMessage(activity.getString(R.string.different_time)
                + activity.getString(R.string.time_of_this_equipment) + DateUtil.formatTime(now, DateUtil.DATE_TIME_FORMAT)
                + activity.getString(R.string.server_time) + DateUtil.formatTimestamp(serverTime, DateUtil.DATE_TIME_FORMAT));
        // Opens the system date and time settings screen; the stored reminder time is left
        // unchanged, so the dialog can appear again on the next call.
        builder.setPositiveButton(R.string.set_it_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent timeIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                activity.startActivity(timeIntent);
            }
        });
        // Storing now postpones the next possible dialog by the 24 hour window checked above.
        builder.setNegativeButton(R.string.next_time, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppPrefs.getInstance().setShowTimeErr(now);
            }
        });
        // "No more reminders" is offered only after the user has postponed at least once, because
        // lastTime is above 0 only after the negative button stored a time.
        if (lastTime > 0) {
            builder.setNeutralButton(R.string.no_more_reminders, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // -1 makes the lastTime < 0 check return early on every later call.
                    AppPrefs.getInstance().setShowTimeErr(-1);
                }
            });
        }
        Dialog dialog = builder.create();
        // Touching outside cannot dismiss it, so the user has to pick one of the buttons; the back
        // key is not blocked here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds a text-only radio button for a category strip; its view id is categoryId, so a
     * RadioGroup reports the checked category by that id, and the BeanIdTitle is kept in the tag
     * for lookup.
     */
    public static RadioButton createCategoryRadio(Context context, BeanIdTitle category,
                                                  int categoryId, int textColor) {
        // Padding is 10dp left and right and 5dp top and bottom, and the same 5dp is used as the
        // left margin below.
        int paddingPx = DisplayUtil2.dpToPx(10);
        RadioButton radioButton = new RadioButton(context);
        radioButton.setId(categoryId);
        radioButton.setTextSize(12.5f);
        radioButton.setPadding(paddingPx, paddingPx / 2, paddingPx, paddingPx / 2);
        // A transparent button drawable hides the round radio mark, leaving only the text and the
        // selector background.
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioButton.setBackgroundResource(R.drawable.selector_index_category_radio);
        radioButton.setCompoundDrawables(null, null, null, null);

        // A null category still yields a working button with the given id but no text or tag.
        if (category != null) {
            radioButton.setText(category.getTitle());
            radioButton.setTag(category);
        }

        // ColorStateList takes the first state set that matches, so the empty set matching every
        // state must stay last; pressed, checked or selected show textColor, and anything else
        // shows dark gray.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_selected},
                new int[0]
        }, new int[]{textColor, textColor, textColor, Color.DKGRAY});
        radioButton.setTextColor(colorStateList);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = paddingPx / 2;
        radioButton.setLayoutParams(lp);
        return radioButton;
    }

    /**
     * Returns the signing signatures of the named installed package, or null for an empty name, a
     * package that is not installed, or missing info.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        try {
            // GET_SIGNATURES fills PackageInfo.signatures; without that flag the array would not
            // be filled in.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo != null ? packageInfo.signatures : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Hashes the first signing signature with the given algorithm name and returns it as hex, or
     * an empty string when the name is empty or no signature is found.
     */
    public static String getSignatureHash(Context context, String packageName, String algorithm) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }

        Signature[] signs = getSignatures(context, packageName);
        if (signs != null && signs.length > 0) {
            // Only signs[0] is used, so any later signatures in the array do not affect the hash.
            byte[] digest = HashUtils.digest(signs[0].toByteArray(), algorithm);
            return Md5Utils.toHex(digest);
        }

        return "";
    }

    /**
     * Turns paragraph HTML into a flat string with <br> between paragraphs and no <p> or <div>
     * tags; null or blank input gives an empty string.
     */
    public static String formatHtmlContent(String content) {
        if (content == null) {
            return "";
        }
        content = content.trim();
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Cutting at the last "</p>" drops the final closing tag so no trailing <br> is produced.
        // Example: "<p>a</p><p>b</p>" becomes "<p>a</p><p>b", then "a</p>b", then "a<br>b".
        int during = content.lastIndexOf("</p>");
        // A "</p>" at index 0 is not cut, because the check is for a position above 0.
        if (during > 0) {
            content = content.substring(0, during);
        }
        content = content.replace("<p>", "");
        content = content.replace("</p>", "<br>");

        content = content.replace("<div>", "");
        content = content.replace("</div>", "");
        return content;
    }

    /**
     * Shortcut for getSignatureHash with the "MD5" algorithm name.
     */
    public static String getMd5Signature(Context context, String packageName) {
        return getSignatureHash(context, packageName, "MD5");
    }

    /**
     * Builds a small red coupon label from the item's reach amount and discount amount, placed in
     * order into the full_minus format string; 10dp right margin separates coupons in a row.
     */
    public static View createCouponView(Activity activity, BeanCouponGame.CouponGameItem item) {
        TextView tvTag = new TextView(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvTag.setText(String.format(activity.getString(R.string.full_minus), item.getReachMoney(), item.getMoney()));
        tvTag.setTextSize(10);
        tvTag.setTextColor(activity.getResources().getColor(R.color.white));
        tvTag.setBackgroundResource(R.drawable.shape_red_coupon_sqare);
        tvTag.setPadding(DisplayUtil2.dpToPx(4), DisplayUtil2.dpToPx(2), DisplayUtil2.dpToPx(4), DisplayUtil2.dpToPx(2));
        lp.rightMargin = DisplayUtil2.dpToPx(10);
        tvTag.setLayoutParams(lp);
        return tvTag;
    }

    /**
     * Inflates a clickable tag for a game; returns null for the starting and gift tag names and,
     * when the home config hides rebates, for the rebate name, so callers must check for null
     * before adding it.
     */
    public static View createAppTagView(Activity activity, BeanGame.AppTagBean beanTag) {
        String name = beanTag.getName();
        String iconPic = beanTag.getIcon();
        if (activity.getString(R.string.starting).equals(name)
                || activity.getString(R.string.tab_gift).equals(name)
                || (activity.getString(R.string.tab_rebate).equals(name)
                && HomeConfig.getInstance().isRebateHidden())) {
            return null;
        }
        TextView tvName;
        View view = View.inflate(activity, R.layout.item_game_tag, null);
        tvName = view.findViewById(R.id.tvName);

        // Only calls beanTag.isRanking() when an icon is set; the returned value is not used and
        // the view is built the same way either way.
        if (!TextUtils.isEmpty(iconPic)) {
            beanTag.isRanking();
        }
        tvName.setText(name);
        // throttleFirst lets through the first click and drops any others within the next 500 ms,
        // so a double tap opens one rank screen.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Tags without a ranking type are still clickable but do nothing.
                        if (TextUtils.isEmpty(beanTag.getRankingType())) {
                            return;
                        }
                        GameRankMainActivity.start(activity, beanTag.getRankingType());
                    }
                });
        return view;
    }

    /**
     * Builds a white-text tag with the tag's color as background; getColor must be a string
     * Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    public static TextView createTagTextView(Context context, BeanGame.AppTagBean beanTag, int textSize) {
        // Lazy fill of the shared sizes: 1dp padding, 3dp small margin, 5dp large margin, but only
        // when the field is still 0; if createRebateTagView ran first, its 2dp margins stay in
        // use.
        if (tagPaddingPx == 0) {
            tagPaddingPx = DisplayUtil2.dpToPx(1);
        }
        if (tagMarginSmallPx == 0) {
            tagMarginSmallPx = DisplayUtil2.dpToPx(3);
        }
        if (tagMarginLargePx == 0) {
            tagMarginLargePx = DisplayUtil2.dpToPx(5);
        }
        TextView tvTag;
        LinearLayout.LayoutParams lp;
        tvTag = new TextView(context);
        tvTag.setText(beanTag.getName());
        tvTag.setTextColor(Color.WHITE);
        tvTag.setBackgroundColor(Color.parseColor(beanTag.getColor()));
        tvTag.setTextSize(textSize);
        tvTag.setIncludeFontPadding(false);
        tvTag.setPadding(tagPaddingPx, 0, tagPaddingPx, 0);
        tvTag.setSingleLine();
        tvTag.setEllipsize(null);
        lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: textSize 12 takes the large margin (5dp here), textSize 10 takes the small one
        // (3dp), so bigger tags sit further apart.
        if (textSize > 10) {
            lp.rightMargin = tagMarginLargePx;
        } else {
            lp.rightMargin = tagMarginSmallPx;
        }
        tvTag.setLayoutParams(lp);
        return tvTag;
    }


    /**
     * Builds a tag with colored text and no background; rebate tags show text only when rebates
     * are not hidden, and other names starting with "1" get the recharge string and a space in
     * front.
     */
    public static TextView createRebateTagView(Context context, BeanGame.AppTagBean beanTag, int textSize) {
        // Same lazy fill as the other builders but with 2dp margins; these values are stored only
        // if this is the first builder to find the fields at 0.
        if (tagPaddingPx == 0) {
            tagPaddingPx = DisplayUtil2.dpToPx(1);
        }
        if (tagMarginSmallPx == 0) {
            tagMarginSmallPx = DisplayUtil2.dpToPx(2);
        }
        if (tagMarginLargePx == 0) {
            tagMarginLargePx = DisplayUtil2.dpToPx(2);
        }
        TextView tvTag;
        LinearLayout.LayoutParams lp;
        tvTag = new TextView(context);
        String tagName = beanTag.getName();
        // A hidden rebate tag still returns a TextView with padding and margins but no text, not
        // null, so it keeps a small slot in the row.
        if (context.getString(R.string.tab_rebate).equals(tagName)) {
            if (!HomeConfig.getInstance().isRebateHidden()) {
                tvTag.setText(tagName);
                tvTag.setTextColor(Color.parseColor(beanTag.getColor()));
            }
        } else {
            // Example: a name "1折" becomes the recharge string, a space, then "1折";
            // startsWith("1") also matches names such as "10".
            if (tagName.startsWith("1")) {
                tagName = context.getString(R.string.recharge) + " " + tagName;
            }
            tvTag.setText(tagName);
            tvTag.setTextColor(Color.parseColor(beanTag.getColor()));
        }

        tvTag.setTextSize(textSize);
        tvTag.setIncludeFontPadding(false);
        tvTag.setPadding(tagPaddingPx, 0, tagPaddingPx, 0);
        tvTag.setSingleLine();
        tvTag.setEllipsize(null);
        lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (textSize > 10) {
            lp.rightMargin = tagMarginLargePx;
        } else {
            lp.rightMargin = tagMarginSmallPx;
        }
        tvTag.setLayoutParams(lp);
        return tvTag;
    }

    /**
     * Builds a horizontal row of a 14dp icon loaded from the tag's icon URL and the tag name, both
     * in the tag's color.
     */
    public static View createIconTagView(Context context, BeanGame.AppTagBean beanTag, int textSize) {
        // Uses the same lazy sizes as createTagTextView: 1dp padding, 3dp small and 5dp large
        // margins, unless already set by another builder.
        if (tagPaddingPx == 0) {
            tagPaddingPx = DisplayUtil2.dpToPx(1);
        }
        if (tagMarginSmallPx == 0) {
            tagMarginSmallPx = DisplayUtil2.dpToPx(3);
        }
        if (tagMarginLargePx == 0) {
            tagMarginLargePx = DisplayUtil2.dpToPx(5);
        }

        LinearLayout layoutTagRoot = new LinearLayout(context);
        LinearLayout.LayoutParams lpRoot = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutTagRoot.setOrientation(LinearLayout.HORIZONTAL);
        layoutTagRoot.setLayoutParams(lpRoot);

        final ImageView iconView = new ImageView(context);
        LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(
                DisplayUtil2.dpToPx(14), DisplayUtil2.dpToPx(14));
        lpIcon.gravity = Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(lpIcon);
        String url = beanTag.getIcon();

        // dontAnimate stops the default cross-fade, and DiskCacheStrategy.ALL caches both the
        // source and the resized image for later tag rows.
        RequestOptions options = new RequestOptions().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(ImageLoader.buildUrl(url))
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself, such as showing
                        // any error placeholder, with nothing done here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false from onResourceReady lets Glide go on to set the
                        // resource into iconView, so the tint applied below is already on the
                        // drawable when it is displayed.
                        if (iconView == null) return false;
                        if (iconView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // Tinting recolors the downloaded icon to the tag color so it matches the
                        // text next to it.
                        ImageTintUtils.tintDrawable(resource, Color.parseColor(beanTag.getColor()));
                        return false;
                    }


                })
                .into(iconView);
        layoutTagRoot.addView(iconView);

        TextView tvTagNameTwo = new TextView(context);
        tvTagNameTwo.setText(beanTag.getName());
        tvTagNameTwo.setTextColor(Color.parseColor(beanTag.getColor()));
        tvTagNameTwo.setTextSize(textSize);
        tvTagNameTwo.setIncludeFontPadding(false);
        tvTagNameTwo.setPadding(tagPaddingPx, 0, tagPaddingPx, 0);
        tvTagNameTwo.setSingleLine();
        tvTagNameTwo.setEllipsize(null);
        // Width 0 with weight 1 lets the name take the row's remaining space after the fixed 14dp
        // icon.
        LinearLayout.LayoutParams lpVt = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        lpVt.leftMargin = DisplayUtil2.dpToPx(2);
        lpVt.rightMargin = tagMarginLargePx;
        lpVt.gravity = Gravity.CENTER_VERTICAL;
        tvTagNameTwo.setLayoutParams(lpVt);
        layoutTagRoot.addView(tvTagNameTwo);
        return layoutTagRoot;
    }

    /**
     * Inflates a horizontal RecyclerView of tags styled by styleType, showing at most the first
     * three tags.
     */
    public static View createTagRecyclerView(Activity activity, List<BeanGame.AppTagBean> tags,
                                             int textSize, int styleType) {
        View viewRvTag = View.inflate(activity, R.layout.tag_recyclerview, null);
        RecyclerView rvTag = viewRvTag.findViewById(R.id.rvTag);
        TagAdapter tagAdapter = new TagAdapter(activity, textSize);
        tagAdapter.setStyleType(styleType);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTag.setLayoutManager(linearLayoutManager);

        rvTag.setAdapter(tagAdapter);
        // Lists of more than three are cut with subList(0, 3), a view over the caller's list;
        // shorter lists and null are passed straight to the adapter.
        if (tags != null && tags.size() > 3) {
            tagAdapter.setItems(tags.subList(0, 3));
        } else {
            tagAdapter.setItems(tags);
        }
        return viewRvTag;
    }

    /**
     * Same as createTagRecyclerView with style type 0.
     */
    public static View createDefaultTagRecyclerView(Activity activity, List<BeanGame.AppTagBean> tags, int textSize) {
        return createTagRecyclerView(activity, tags, textSize, 0);
    }

    /**
     * 返回简单的tag
     *
     * @param viewType         view 类型
     * @param text             显示内容
     * @param backgroundResIds 背景资源idbak
     */
    public static View createSimpleTag(Context context, int viewType, String text, int backgroundResIds) {
        // Uses an empty discount and showAccelerate -1, so even with viewType 0 both special
        // layouts are skipped and a plain 10sp half-black text tag on the given background
        // results.
        return createTagItemView(context, viewType, text, "", 0, 10, backgroundResIds, R.color.half_black, -1);
    }

    /**
     * 带背景的tag
     *
     * @param viewType                 view 类型
     * @param text                     显示内容
     * @param discount                 对应游戏折扣
     * @param discountBackgroundResIds 折扣背景资源idbak
     * @param textSize                 字体大小
     * @param backgroundResIds         背景资源idbak
     * @param textColorResIds          字体颜色資源idbak
     * @param showAccelerate           是否显示加速角标 1代表显示 -1代表不显示
     */
    public static View createTagItemView(Context context, int viewType, String text, String discount, int discountBackgroundResIds, int textSize, int backgroundResIds, int textColorResIds, int showAccelerate) {
        // Special layouts apply only when viewType is 0; any other viewType always gets the plain
        // TextView at the end, whatever the discount or accelerate values.
        View itemView;
        TextView tvText;
        ImageView iv_discount;
        if (viewType == 0) {
            // A non-empty discount wins over the accelerate badge, because this branch returns
            // before that check.
            if (!TextUtils.isEmpty(discount)) {//带折扣特殊处理
                itemView = LayoutInflater.from(context).inflate(R.layout.tag_item_discount, null, false);
                iv_discount = itemView.findViewById(R.id.iv_discount);
                tvText = itemView.findViewById(R.id.tv_text);
                // 0 means no custom discount background: the default background is used with the
                // normal icons, while a custom background switches to the "_d_" icon variants.
                if (discountBackgroundResIds == 0) {
                    tvText.setBackgroundResource(R.drawable.shape_fff5ed_r2);
                    // Exact string compare, so "0.1" picks the special icon but "0.10" or ".1" use
                    // the general one.
                    if (discount.equals("0.1")) {
                        iv_discount.setImageResource(R.mipmap.ic_item_01_zhe);
                    } else {
                        iv_discount.setImageResource(R.mipmap.ic_item_zhe);
                    }
                } else {
                    tvText.setBackgroundResource(discountBackgroundResIds);
                    if (discount.equals("0.1")) {
                        iv_discount.setImageResource(R.mipmap.ic_item_01_d_zhe);
                    } else {
                        iv_discount.setImageResource(R.mipmap.ic_item_d_zhe);
                    }
                }
                // The discount string goes in front of the fixed suffix, so discount "0.5" shows
                // "0.5" followed by that suffix; the text parameter is not used on this path.
                tvText.setText(String.format("%s折直充", discount));
                tvText.setTextSize(textSize);
                return itemView;
            }
            // The badge layout needs both showAccelerate set to 1 and a non-empty hot search tab
            // in the home config; its label is that config value, not the text parameter.
            if (showAccelerate == 1 && !TextUtils.isEmpty(HomeConfig.getInstance().getHotSearchTab())) {//带角标特殊处理
                itemView = LayoutInflater.from(context).inflate(R.layout.tag_item_accelerate, null, false);
                tvText = itemView.findViewById(R.id.tv_text);
                tvText.setText(HomeConfig.getInstance().getHotSearchTab());
                return itemView;
            }
        }
        tvText = new TextView(context);
        // Fixed 20dp height with centered gravity keeps plain tags the same height as each other
        // in a row.
        tvText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(20)));
        tvText.setPadding(DensityUtils.dpToPx(4), 0, DensityUtils.dpToPx(4), 0);
        tvText.setTextSize(textSize);
        tvText.setGravity(Gravity.CENTER);
        // textColorResIds is a color resource id resolved through getColor, not a color value, so
        // passing a raw color int would fail the resource lookup.
        tvText.setTextColor(context.getResources().getColor(textColorResIds));
        tvText.setBackgroundResource(backgroundResIds);
        tvText.setText(text);
        return tvText;
    }

    /**
     * True only when the running app's own package name is in specialPackages.
     */
    public static boolean isSpecialPackage(Context context) {
        String packageName = context.getPackageName();
        return specialPackages.contains(packageName);
    }

    /**
     * 初始化用户信息
     */
    public static void initAppData(Context context) {
        // Makes sure a UUID exists before the device identifiers are saved; the calls below store
        // serial, Android id, virtual phone flag and first install time in AppPrefs.
        if (TextUtils.isEmpty(AppPrefs.getInstance().getUuid())) {
            AppPrefs.getInstance().ensureUuid(context);
        }
        AppPrefs.getInstance().saveSerial();
        AppPrefs.getInstance().saveAndroidId(context);
        AppPrefs.getInstance().ensureUuid(context);
        AppPrefs.getInstance().saveIsVirtualPhone(context);
        AppPrefs.getInstance().saveGameBoxFirstInstallTime(context);
    }

    /**
     * True only for two exact package names compared with the running app's own package.
     */
    public static boolean isUptPackage(Context context) {
        return "com.miyou.lqwyx.up".equals(context.getPackageName()) ||
                "com.a3733.gameboxdytf.uptt".equals(context.getPackageName());
    }

    /**
     * Routes a push or ad entry to a screen by its tuiType string; an empty type does nothing, and
     * an unknown type falls through the switch with no effect.
     */
    public static void handlePushAd(Context context, @NonNull BeanPushAd pushAd,
                                    View ivView, String imageUrl, View tvTitle, String shareUrl,
                                    boolean supportWeb) {
        String tuiType = pushAd.getTuiType();
        if (TextUtils.isEmpty(tuiType)) {
            return;
        }
        switch (tuiType) {
            // 游戏详情
            case "1":
            // Game detail: a full game object on the push is used first; otherwise a minimal
            // BeanGame with id, title image and class id is built so the detail screen can use the
            // shared views, and with no activity found only id and category are passed.
            case "35": {
                // scanForActivity looks for an Activity behind the context; a null result selects
                // the id-only start below.
                Activity activity = JCUtils.scanForActivity(context);
                if (pushAd.getGame() != null) { // 优先使用 Game
                    GameDetailActivity.start(context, pushAd.getGame());
                } else {
                    if (activity != null) {
                        BeanGame game = new BeanGame();
                        game.setId(pushAd.getTuiTypeId());
                        game.setTitlepic(imageUrl);
                        game.setClassid(pushAd.getTuiCate());
                        GameDetailActivity.start(activity, game, ivView, tvTitle, shareUrl);
                    } else {
                        GameDetailActivity.start(context, pushAd.getTuiTypeId(), pushAd.getTuiCate());
                    }
                }
                break;
            }
            // 礼包
            case "2":
                GameGiftDetailActivity.start(context, pushAd.getTuiTypeId());
                break;
            case "3": // 网页链接
            case "4": {
                // supportWeb picks the web screen with a toolbar; openPushAdWithViews always
                // passes true.
                if (supportWeb) {
                    WebViewActivity.start(context, pushAd.getUrl());
                } else {
                    WebViewActivity.startNoToolBar(context, pushAd.getUrl());
                }
                break;
            }
            case "5":
                ActivityUtils.openUrl(context, pushAd.getUrl());
                break;
            case "6": // 消息
                ActivityUtils.startActivity(context, MessageCenterActivity.class);
                break;
            case "7": // 我的游戏
                MyGameTabActivity.start(context, 3);
                break;
            case "8": // 返利
                FanliMainActivity.start(context, 0);
                break;
            case "9": // 签到
                // Sign-in and invite need a logged-in user; otherwise the login screen opens for a
                // result. Both casts require context to be an Activity and throw
                // ClassCastException if it is not.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult((Activity) context);
                } else {
                    ActivityUtils.startActivity(context, ClockInActivity.class);
                }
                break;
            // Negative types start no screen here; they post classification messages on RxBus, and
            // "-5" also posts a base message with code 10004, so the result depends on the
            // subscribers.
            case "-1":
                RxBus.getDefault().postSticky(new RxBusClassifyMessage("1"));
                break;
            case "-2":
                RxBus.getDefault().postSticky(new RxBusClassifyMessage("10003"));
                break;
            case "-3":
                RxBus.getDefault().postSticky(new RxBusClassifyMessage("107"));
                break;
            case "-4":
                RxBus.getDefault().postSticky(new RxBusClassifyMessage("110"));
                break;
            case "-5":
                RxBus.getDefault().postSticky(new RxBusClassifyMessage("40"));
                RxBus.getDefault().postSticky(new RxBusBaseMessage(10004, null));
                break;
            case "10":
                // One-time code login: the URL carries the code, and an empty URL ends the method
                // at once.
                String url = pushAd.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The cast needs an Activity; the waiting dialog stays up until either callback
                // dismisses it.
                Activity activity = (Activity) context;
                ProgressDialogUtils.showWaiting(activity);
                UserManager.getInstance()
                        .loginByOneTimeCode(activity, url, new UserManager.LoginListener() {
                            @Override
                            public void onSuccess(BeanUser user) {
                                // On success the user is saved first, then "finish_activity" is
                                // posted, then FakeLoginActivity starts, so screens that close on
                                // that event do so before the new one opens.
                                ProgressDialogUtils.dismissProgressDialog();
                                UserManager.getInstance().saveUser((Activity) context, user);
                                RxBus.getDefault().post("finish_activity");
                                ActivityUtils.startActivity(context, FakeLoginActivity.class);
                            }

                            @Override
                            public void onFailure(String error) {
                                // Failure only closes the waiting dialog; no error is shown to the
                                // user here.
                                ProgressDialogUtils.dismissProgressDialog();
                            }
                        });
                break;
            case "11":  //赚金币
                // Runs on the main thread 100 ms later: MainActivity is started first and the
                // "jump_make_gold" event is posted after it.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.start(context, null);
                        RxBus.getDefault().post("jump_make_gold");
                    }
                }, 100);
                break;
            case "12":
                ActionNavigator.openCardPage(context);
                break;
            case "13":  //金币转盘
                ActivityUtils.startActivity(context, GoldTurnTableActivity.class);
                break;
            case "15":  //邀请好友
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult((Activity) context);
                } else {
                    ActivityUtils.startActivity(context, InviteFriendsActivity.class);
                }
                break;
            case "16":  //优惠券中心
                ActivityUtils.startActivity(context, UpCouponCenterActivity.class);
                break;
            case "17":  //游戏排行榜
                ActivityUtils.startActivity(context, GameRankMainActivity.class);
                break;
            case "18":  //新游预约
                ActivityUtils.startActivity(context, GameNewGameActivity.class);
                break;
            case "19":
                // An empty id and the push id as title describe the category passed to the list
                // screen, together with "0" as its second argument.
                BeanGameCate gameCate = new BeanGameCate();
                gameCate.setId("");
                gameCate.setTitle(pushAd.getTuiTypeId());
                BtnBtGameListActivity.start((Activity) context, "0",
                        pushAd.getTuiTypeId(), gameCate);
                break;
            case "20":
                BtnBtGameListActivity.start((Activity) context,
                        pushAd.getTuiTypeId(), context.getString(R.string.play_online));
                break;
            case "21":  //金币商城
                ActivityUtils.startActivity(context, GoldShopActivity.class);
                break;
            case "22":
                ActivityUtils.startActivity(context, XiaoHaoRecycleActivity.class);
                break;
            case "23":  //转游
                ActivityUtils.startActivity(context, GameTransformMainActivity.class);
                break;
            case "25":
            case "36":
                WebViewActivity.startNoToolBar(context, pushAd.getUrl());
                break;
            case "30":
                PickUpHomeActivity.start(context);
                break;
            case "31":
                GameCollectMainActivity.start(context, pushAd.getId(), null);
                break;
            case "32"://试玩
                TrialPlayActivity.start(context);
                break;
            case "33"://不删档内测
                ClosedBetaActivity.start(context);
                break;
            case "34":    //游戏合集详情
                UpCollectionDetailsActivity.Companion.start(context, pushAd.getId(), null);
                break;
            case "100":  //我的推荐
                MyRecommendListActivity.start(context);
                break;
            // Both 200 and 300 open the trade screen on page 1; 401 and 402 open page 2 with
            // sub-page 0 or 1.
            case "200":
            case "300":
                MyTradeActivity.startViewPager(context, 1);
                break;
            case "401":
                MyTradeActivity.startViewPager(context, 2, 0);
                break;
            case "402":
                MyTradeActivity.startViewPager(context, 2, 1);
                break;
            case "1000":
                // Copies the push fields into a BeanAction for ActionNavigator; with a
                // non-Activity context the action is built but not dispatched.
                BeanAction info = new BeanAction();
                info.setActionCode(pushAd.getAction());
                info.setWebUrl(pushAd.getUrl());
                info.setText1(pushAd.getTitle());
                info.setClassId(pushAd.getTuiCate());
                info.setExtraId(pushAd.getTuiTypeId());
                if (context instanceof Activity) {
                    ActionNavigator.dispatchAction((Activity) context, info);
                }
                break;
        }
    }

    /**
     * True only when the running app's own package name is in dytfPackages.
     */
    public static boolean isDytfPackage(Context context) {
        String packageName = context.getPackageName();
        return dytfPackages.contains(packageName);
    }

    /**
     * Compares the stored flavor number with 3.
     */
    public static boolean isVipMode() {
        int flavor = AppPrefs.getInstance().getFlavor();
        return flavor == 3;
    }

    /**
     * Opens a push entry with no shared views or URLs and web toolbar enabled.
     */
    public static void openPushAd(Context context, @NonNull BeanPushAd item) {
        openPushAdWithViews(context, item, null, null, null, null);
    }

    /**
     * Forwards to handlePushAd with supportWeb true; the arguments go on in the order given here,
     * so shareUrl lands in handlePushAd's image URL slot and packageName in its share URL slot.
     */
    public static void openPushAdWithViews(Context context, @NonNull BeanPushAd item,
                                           View ivView, String shareUrl, View tvTitle, String packageName) {
        handlePushAd(context, item, ivView, shareUrl, tvTitle, packageName, true);
    }

    /**
     * Requests a code through GameApi.sendMail using the ticket and random string held by the
     * GetCodeButton; a waiting dialog covers the request.
     */
    public static void sendSmsCode(Activity activity, String type, String extra,
                                   String countryCode, final GetCodeButton getCodeButton) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().sendMail(type, extra, countryCode,
                getCodeButton.getTicket(),
                getCodeButton.getRanStr(),
                activity,
                new ApiCallback<JBeanBase>() {
                    @Override
                    public void onFail(int ret, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                        getCodeButton.reset();
                    }

                    @Override
                    public void onSuccess(JBeanBase bean) {
                        // On success the server's message is shown as a toast; the button is left
                        // as it is.
                        ProgressDialogUtils.dismissProgressDialog();
                        ToastUtil.showToast(activity, bean.getMsg());
                    }
                });
    }

    /**
     * Sends an SMS or, when voice is true, a voice code through GameApi.sendSmsWithTicket, with
     * the same dialog, reset and toast handling as sendSmsCode.
     */
    public static void sendCodeWithType(Activity activity, String type, String extra,
                                        String countryCode, boolean voice, final GetCodeButton getCodeButton) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().sendSmsWithTicket(type, extra, countryCode,
                voice, getCodeButton.getTicket(), getCodeButton.getRanStr(),
                activity, new ApiCallback<JBeanBase>() {
                    @Override
                    public void onFail(int ret, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                        getCodeButton.reset();
                    }

                    @Override
                    public void onSuccess(JBeanBase bean) {
                        ProgressDialogUtils.dismissProgressDialog();
                        ToastUtil.showToast(activity, bean.getMsg());
                    }
                });
    }

    /**
     * Stamps every server with the same current time so they share one baseline; an empty list
     * changes nothing and a null list throws.
     */
    public static void initServerTime(List<BeanServer> servers) {
        long initTimeMillis = System.currentTimeMillis();
        for (BeanServer server : servers) {
            server.setInitTimeMillis(initTimeMillis);
        }
    }

    /**
     * Starts a verification code request; when the button's countdown has ended, a dialog lets the
     * user choose voice or SMS first, otherwise the code is sent right away.
     */
    public static void requestVerifyCode(final Activity activity, final String scene, String mobile,
                                         String areaCode, final GetCodeButton getCodeButton) {
        // 语音验证码仅仅展示给国内用户
        getCodeButton.setEnableVoiceCode("86".equals(areaCode) || "0".equals(areaCode));
        // The count-over flag comes from the button; the dialog choices clear it and call
        // performClick, which starts the button's click handling again with the chosen mode.
        if (getCodeButton.isCountOver()) {
            new VoiceCodeDialog(activity)
                    .setOnVoiceCodeDialogListener(new VoiceCodeDialog.VoiceCodeListener() {

                        @Override
                        public void onVoiceCodeRequested() {
                            getCodeButton.setCountOver(false);
                            getCodeButton.setSendVoiceCode(true);
                            getCodeButton.performClick();
                        }

                        @Override
                        public void onSendCodeRequested() {
                            getCodeButton.setCountOver(false);
                            getCodeButton.setSendVoiceCode(false);
                            getCodeButton.performClick();
                        }

                        @Override
                        public void cancel() {
                            // Cancel puts the flag back to true, so the next request shows the
                            // dialog again.
                            getCodeButton.setCountOver(true);
                        }
                    }).show();
            // Runs right after show(), before the user picks anything, so the button is back to
            // its start state while the dialog is open.
            getCodeButton.reset();
        } else {
            // Voice or SMS follows the button's current sendVoiceCode flag, which the dialog
            // choices set.
            AppTagUtils.sendCodeWithType(activity, scene, mobile, areaCode,
                    getCodeButton.isSendVoiceCode(), getCodeButton);
        }
    }

    /**
     * Loads the tag icon into an existing ImageView and colors both icon and name with the tag's
     * color; the text is colored at once, the icon only after its image arrives.
     */
    public static void loadTagIcon(Activity activity, ImageView ivIcon,
                                   TextView tvName, BeanGame.AppTagBean tagBean) {
        RequestOptions options = new RequestOptions().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity)
                .load(ImageLoader.buildUrl(tagBean.getIcon()))
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the tinted resource into ivIcon itself;
                        // FIT_XY stretches the icon to the view's bounds.
                        if (ivIcon == null) return false;
                        if (ivIcon.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ImageTintUtils.tintDrawable(resource, Color.parseColor(tagBean.getColor()));
                        return false;
                    }

                })
                .into(ivIcon);
        tvName.setTextColor(Color.parseColor(tagBean.getColor()));
    }
}
