/*
 * Builds a shareable image of a comment. initView inflates layout_share_game_view and keeps its
 * views. setInfo fills in the comment text and author, the game's icon, title image and name, and
 * a QR code of the share URL. createImage then captures the inner linear layout as a compressed
 * bitmap, so setInfo must run first for the capture to contain that content.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.cy.BeanComment;

import app.image.ImageLoader;
import app.ui.comment.CommentViewHelper;
import util2.QrCodeUtil;

import app.util.BitmapUtils;

public class ShareCommentView extends FrameLayout {

    public ShareCommentView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ShareCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LinearLayout shareLayout;
    public ImageView gamePic;
    public ImageView gameIcon;
    public ImageView userAvatar;
    public ImageView qrCode;
    public TextView gameName;
    public EmojiTextView contentText;
    public TextView userNickname;

    public final int width = 1080;
    public final int height = 1920;

    public final void initView() {
        View view = inflate(getContext(), R.layout.layout_share_game_view, this);
        shareLayout = view.findViewById(R.id.linearLayout);
        gamePic = view.findViewById(R.id.ivGamePic);
        gameIcon = view.findViewById(R.id.ivGameIcon);
        userAvatar = view.findViewById(R.id.ivUserAvatar);
        qrCode = view.findViewById(R.id.ivQrCode);
        gameName = view.findViewById(R.id.tvGameName);
        contentText = view.findViewById(R.id.tv_content);
        userNickname = view.findViewById(R.id.tvUserNickname);
    }

    public Bitmap createImage() {
        // capture the layout, compress it and decode it back into a bitmap
        return BitmapUtils.decodeBitmap(BitmapUtils.compress(BitmapUtils.captureView(shareLayout), 50));
    }

    public void setInfo(Context context, BeanComment bean, final JBeanShareInfo.Data data) {
        // Any null argument returns early and leaves the views untouched.
        if (context == null || bean == null || data == null)
            return;

        // context is cast to Activity, so passing any other Context throws ClassCastException.
        contentText.setContent(CommentViewHelper.buildEmojiText(((Activity) context),
                bean.getContent()).toString());
        contentText.setExpandOrContractClickListener(null, false);

        // bean.getUser() is dereferenced here and below, so a comment without a user throws.
        ImageLoader.loadSquareSmall(context, bean.getUser().getAvatar(), userAvatar);
        userNickname.setText(bean.getUser().getNickname());

        String iconUrl = data.getImage();
        // An empty or null game image falls back to a fixed URL so the icon always has a source.
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = "http://pic.example/d/file/game/2016-11-21/" +
                    "35d4b6185ea9a5ab08e0d9dd22d95f8a.jpg";
        }
        ImageLoader.loadRounded(((Activity) context), iconUrl, gameIcon, 6, R.drawable.shape_place_holder);

        String picUrl = data.getTitleImg();
        // An empty title image reuses the icon URL, which may itself be the fallback.
        if (TextUtils.isEmpty(picUrl)) {
            picUrl = iconUrl;
        }
        ImageLoader.loadPlain(((Activity) context), picUrl, gamePic);

        gameName.setText(data.getTitle());
        // Encodes data.getUrl() as a 250 x 250 QR code drawn in black.
        qrCode.setImageBitmap(QrCodeUtil.createQrCode(data.getUrl(),250,250,
                androidx.core.content.ContextCompat.getColor(context, R.color.black)));
    }
}
