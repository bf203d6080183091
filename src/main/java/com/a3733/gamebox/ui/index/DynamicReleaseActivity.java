/*
 * Collects a post's picture paths and text and sends them in one submit call. Each add-picture tap
 * opens the gallery picker, appends the returned path to the shared images list and refreshes the
 * counter. submit then checks for content, checks the login, reads the privacy box, and sends the
 * text, the list and the privacy code together.
 */
package com.a3733.gamebox.ui.index;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * Writes a community post: text, up to nine pictures, public or visible to oneself only; sent
 * with dynamic/submit. Logged-in users only.
 */
public class DynamicReleaseActivity extends BaseActivity {

    public static final int MAX_IMAGES = 9;
    /**
     * Privacy codes sent with the post: public when the box is unchecked, self only when it is
     * checked.
     */
    public static final int PRIVACY_PUBLIC = 0;
    public static final int PRIVACY_SELF = 1;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvImageCount)
    TextView tvImageCount;
    @BindView(R.id.cbPrivate)
    CheckBox cbPrivate;

    /**
     * Paths in the order they were picked; this list itself is what submit hands over.
     */
    public final ArrayList<String> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_release;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.release);
        super.setupToolbar(toolbar);
    }

    @Override
    public void initViews() {
        showImageCount();
    }

    public final void showImageCount() {
        // With three pictures picked the counter reads 3/9; the null check skips the update when
        // the view is not bound.
        if (tvImageCount != null) {
            tvImageCount.setText(images.size() + "/" + MAX_IMAGES);
        }
    }

    @OnClick({R.id.btnAddImage, R.id.btnSubmit})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnAddImage:
                // The cap is checked before the picker opens: at nine paths a tap does nothing.
                if (images.size() >= MAX_IMAGES) {
                    return;
                }
                GalleryMagic.pickImage(activity, new GalleryMagic.PathCallback() {
                    @Override
                    public void onPathSelected(String path) {
                        images.add(path);
                        showImageCount();
                    }

                    // A failed pick adds nothing and shows nothing.
                    @Override
                    public void onError(String msg) {
                    }
                });
                break;
            case R.id.btnSubmit:
                submit();
                break;
        }
    }

    public final void submit() {
        String content = getInputText(etContent);
        // Either text or at least one picture is needed; with neither, the focus just returns to
        // the text field and nothing is sent.
        if (isTextEmpty(content) && images.isEmpty()) {
            etContent.requestFocus();
            return;
        }
        // Login is checked only after the content check, so an empty post never leads to the login
        // screen.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }
        int privacy = cbPrivate.isChecked() ? PRIVACY_SELF : PRIVACY_PUBLIC;
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().submitDynamic(images, content, privacy, activity, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase result) {
                // The waiting dialog is closed on both outcomes; on success the caller gets
                // RESULT_OK and the screen closes.
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(activity, result.getMsg());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // On failure the screen stays open with the text and pictures kept, so the user
                // can send again.
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }
}
