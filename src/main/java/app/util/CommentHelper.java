package app.util;

import android.app.Activity;
import android.content.DialogInterface;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;
import app.util2.DialogUtil;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.bayuol.qqss.R;

/**
 * Staff-only comment moderation: a two-item menu, a confirm dialog, then a delete request whose
 * result goes back through the listener.
 */
public class CommentHelper {

    /**
     * These values are what onResult receives as its type argument, so that callers can tell which
     * request finished.
     */
    public static final int TYPE_DELETE_AVATAR = 0;
    public static final int TYPE_DELETE_COMMENT = 1;

    public interface OnCommentActionListener {
        /**
         * The action argument is the server response code, not a menu index.
         */
        void onResult(int action, int type);
    }

    public static void deleteUserAvatar(String userId, Activity activity, OnCommentActionListener listener) {
        deleteAvatarRequest(userId, activity, listener);
    }

    public static void deleteComment(String commentId, Activity activity, OnCommentActionListener listener) {
        deleteCommentRequest(commentId, activity, listener);
    }

    /**
     * The waiting dialog shown here is dismissed on both success and failure; on failure the
     * listener is never called and no toast appears.
     */
    public static void deleteAvatarRequest(String userId, Activity activity, OnCommentActionListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().deleteAvatar(userId, activity, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(activity, jBeanBase.getMsg());
                if (listener != null) {
                    // The listener is called for any response that reaches onSuccess, so callers
                    // must check the code themselves.
                    listener.onResult(jBeanBase.getCode(), TYPE_DELETE_AVATAR);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    public static void deleteCommentRequest(String commentId, Activity activity, OnCommentActionListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().deleteComment(commentId, activity, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(activity, jBeanBase.getMsg());
                if (listener != null) {
                    listener.onResult(jBeanBase.getCode(), TYPE_DELETE_COMMENT);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * The menu shows only for official accounts; for anyone else, and for a null comment, this
     * does nothing.
     */
    public static void showCommentMenu(Activity activity, BeanComment comment, OnCommentActionListener listener) {
        if (UserManager.getInstance().isOfficial()) {
            if (comment == null) {
                return;
            }
            // The item order here must match the which values handled in onClick: 0 deletes the
            // avatar, 1 deletes the comment.
            DialogUtil.showListDialog(activity, new String[]{activity.getString(R.string.delete_avatar), activity.getString(R.string.delete_comment)},
                    new CommentMenuClickListener(comment, activity, listener));
        }
    }

    private static class CommentMenuClickListener implements DialogInterface.OnClickListener {

        private final BeanComment comment;
        private final Activity activity;
        private final OnCommentActionListener listener;

        public CommentMenuClickListener(BeanComment comment, Activity activity, OnCommentActionListener listener) {
            this.comment = comment;
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
                BeanUser user = comment.getUser();
                // With no user on the comment there is no id to send, so the avatar option
                // silently does nothing.
                if (user == null) return;
                DialogUtil.showConfirm(activity, activity.getString(R.string.confirm_to_delete_user_avatar),
                        new AvatarDeleteClickListener(this, user));
            } else if (which == 1) {
                DialogUtil.showConfirm(activity, activity.getString(R.string.confirm_to_delete_this_comment),
                        new CommentDeleteClickListener(this));
            }
        }

        /**
         * This is static and reads the comment, activity and listener through the parent menu
         * listener, so the confirm step uses the same values the menu was built with.
         */
        private static class CommentDeleteClickListener implements DialogInterface.OnClickListener {

            private final CommentMenuClickListener menuClickListener;

            public CommentDeleteClickListener(CommentMenuClickListener menuClickListener) {
                this.menuClickListener = menuClickListener;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The click index is ignored; this relies on showConfirm calling this listener
                // only for the confirm button.
                deleteComment(menuClickListener.comment.getCommentId(), menuClickListener.activity,
                        menuClickListener.listener);
            }
        }

        private static class AvatarDeleteClickListener implements DialogInterface.OnClickListener {

            private final CommentMenuClickListener menuClickListener;

            private final BeanUser user;

            public AvatarDeleteClickListener(CommentMenuClickListener menuClickListener, BeanUser user) {
                this.menuClickListener = menuClickListener;
                this.user = user;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteUserAvatar(user.getUserId(), menuClickListener.activity, menuClickListener.listener);
            }
        }

    }
}
