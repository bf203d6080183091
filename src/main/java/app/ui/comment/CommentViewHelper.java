/*
 * Static helpers that bind comment and user data into row views. The bind methods guard against a
 * null activity or null data, then hand each part to a small helper: text goes through the emoji
 * restore, colours through one official check, counts through formatCount and optional fields
 * through showOrHide. support() sends a like and refreshes the praise button through a callback
 * that bindCommentView passes in.
 */
package app.ui.comment;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a3733.gamebox.bean.JBeanDynamicSupport;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.ui.user.UserHomePageActivity;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.RichIcon;
import com.bayuol.qqss.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.util2.EmojiEscaper;
import app.util2.ToastUtil;
import calendar.lunar.DateUtil;

/**
 * Fills the user header and the body of comment rows.
 * <ul>
 * <li>Text: comments are stored with their emoji escaped (EmojiEscaper); the display text has
 * them restored. Null content shows as "".</li>
 * <li>Colours: official accounts show their name (and their comment text) in red; everyone else
 * in black.</li>
 * <li>Counts: praise counts above 9999 show as "9999+", zero or less as "0".</li>
 * </ul>
 */
public class CommentViewHelper {

    public static final int MAX_SHOWN_COUNT = 9999;

    public static CharSequence getDisplayStr(Activity activity, String content) {
        // Because of the null guard, unescapeEmoji always receives a string.
        return EmojiEscaper.unescapeEmoji(content == null ? "" : content);
    }

    public static SpannableString buildEmojiText(Activity activity, String content) {
        return new SpannableString(getDisplayStr(activity, content));
    }

    public static SpannableString parseEmoji(Activity activity, String content) {
        return buildEmojiText(activity, content);
    }

    public static boolean isOfficial(BeanUser user) {
        // A null user counts as not official, so it gets the black colour.
        return user != null && user.getIsOfficial();
    }

    /**
     * The nickname colour: red for official accounts, black otherwise.
     */
    public static int getUserColorFallback(Resources res, BeanUser user) {
        // Both the nickname colour and the comment text colour come from here, so changing either
        // resource changes both.
        return res.getColor(isOfficial(user) ? R.color.red_normal : R.color.black);
    }

    /**
     * A null TextView is ignored; a null user still colours the view black.
     */
    public static void setUserColorToView(Resources res, BeanUser user, TextView tv) {
        if (tv == null) return;
        tv.setTextColor(getUserColorFallback(res, user));
    }

    /**
     * The colour of a comment's text: official comments stand out in red like their name.
     */
    public static int getNameColor(Activity activity, BeanUser user) {
        return getUserColorFallback(activity.getResources(), user);
    }

    public static void setNameColorByOfficial(Activity activity, BeanUser user, TextView tv) {
        if (activity == null || tv == null) return;
        tv.setTextColor(getNameColor(activity, user));
    }

    public static String formatCount(int count) {
        // Examples: -3 or 0 give "0", 9999 gives "9999", and 12000 gives "9999+".
        if (count <= 0) return "0";
        return count > MAX_SHOWN_COUNT ? MAX_SHOWN_COUNT + "+" : String.valueOf(count);
    }

    /**
     * Avatar (opens the user's page), nickname in the user colour, the SVIP mark and the
     * experience and wealth level icons of the comment's author.
     */
    public static void bindCommentUser(Activity activity, BeanComment comment, ImageView ivAvatar, TextView tvNickname,
                                       View ivSvip, ExpIcon expIcon, RichIcon richIcon) {
        // Only the null checks differ from bindRecommendUser; both end in bindUser with the item's
        // user.
        if (activity == null || comment == null) return;
        bindUser(activity, comment.getUser(), ivAvatar, tvNickname, ivSvip, expIcon, richIcon);
    }

    public static void bindRecommendUser(Activity activity, JBeanPlayerRecommendList.DataBean.DataList item, ImageView ivAvatar,
                                         TextView tvNickname, View ivSvip, ExpIcon expIcon, RichIcon richIcon) {
        if (activity == null || item == null) return;
        bindUser(activity, item.getUser(), ivAvatar, tvNickname, ivSvip, expIcon, richIcon);
    }

    public static void bindUser(final Activity activity, final BeanUser user, ImageView ivAvatar, TextView tvNickname,
                                View ivSvip, ExpIcon expIcon, RichIcon richIcon) {
        // Every view argument may be null, and each is skipped on its own, so callers pass null
        // for the parts their layout lacks.
        if (user == null) return;
        if (ivAvatar != null) {
            ImageLoader.loadCircleAvatarUrl(activity, user.getAvatar(), ivAvatar);
            // The listener captures this user. Binding a recycled row again replaces the listener,
            // so the tap opens the right page.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both ids are passed as strings, converted here with String.valueOf.
                    UserHomePageActivity.start(activity, String.valueOf(user.getUserId()), String.valueOf(user.getUserFrom()));
                }
            });
        }
        if (tvNickname != null) {
            tvNickname.setText(user.getNickname());
            // The colour is set on every bind, so a recycled row that showed an official user goes
            // back to black.
            setUserColorToView(activity.getResources(), user, tvNickname);
        }
        if (ivSvip != null) {
            // GONE rather than INVISIBLE, so the mark takes no space for users without SVIP.
            ivSvip.setVisibility(user.getIsSvip() ? View.VISIBLE : View.GONE);
        }
        if (expIcon != null) expIcon.setData(activity, user);
        if (richIcon != null) richIcon.setData(activity, user);
    }

    /**
     * The body of a comment: its text (in the author's colour), floor, elite mark, time, device
     * and the praise and reply counts. Empty fields hide their view; every view is set on each
     * bind because rows are recycled. The picture view is left to the adapter's own image grid.
     */
    public static void bindCommentView(Activity activity, BeanComment comment, TextView tvContent, ImageView imageView,
                                       TextView tvFloor, TextView tvElite, TextView tvCreatedAt, TextView tvEquipment,
                                       TextView btnPraise, TextView btnReply) {
        // A null activity or comment leaves every view untouched, keeping whatever a recycled row
        // showed before.
        if (activity == null || comment == null) return;
        if (tvContent != null) {
            tvContent.setText(buildEmojiText(activity, comment.getContent()));
            // The text colour comes from the author's official flag; a comment with no user gets
            // black.
            setNameColorByOfficial(activity, comment.getUser(), tvContent);
        }
        if (tvFloor != null) showOrHide(tvFloor, comment.getFloor());
        if (tvElite != null) tvElite.setVisibility(comment.getIsElite() ? View.VISIBLE : View.GONE);
        if (tvCreatedAt != null) tvCreatedAt.setText(DateUtil.format(activity, comment.getCreateTime()));
        if (tvEquipment != null) showOrHide(tvEquipment, comment.getModel());
        if (btnPraise != null) {
            btnPraise.setText(formatCount(comment.getSupportCount()));
            // throttleFirst lets the first tap in any 500 ms window through and drops the rest, so
            // a double tap sends one request. The refresh lambda reads the count again after
            // support has updated it.
            RxView.clicks(btnPraise).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> support(activity, comment, () -> btnPraise.setText(formatCount(comment.getSupportCount()))));
        }
        // The reply count uses the same clamp as praise and has no click handler here.
        if (btnReply != null) btnReply.setText(formatCount(comment.getReplyCount()));
    }

    /**
     * 点赞: the like as the other comment lists send it; the count rises once and the comment is
     * marked liked, then liked runs. A refusal (already liked) leaves both as they are.
     */
    public static void support(Activity activity, BeanComment comment, Runnable liked) {
        GameApi.getInstance().supportResource(comment.getClassId(), Integer.valueOf(comment.getCommentId()), activity, new ApiCallback<JBeanDynamicSupport>() {
            @Override
            public void onSuccess(JBeanDynamicSupport bean) {
                // The server's message is shown as a toast, whatever it says.
                ToastUtil.showMessage(activity, bean.getMsg());
                // Example: with 5 likes and isLike 0 the count becomes 6; a second success, now
                // with isLike 1, leaves it at 6.
                comment.setSupportCount(comment.getIsLike() == 0 ? comment.getSupportCount() + 1 : comment.getSupportCount());
                comment.setIsLike(1);
                liked.run();
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    public static void showOrHide(TextView tv, String text) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the view; the old text stays in
        // the view but is not shown.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }
}
