/*
 * Offers a long-pressed comment a two-entry list dialog, copy or report, and acts on the entry the
 * user picks. Copying puts the comment text on the clipboard and shows a toast. Reporting opens
 * the report help page in a web view.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.bayuol.qqss.R;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoints;
import app.util2.DialogUtil;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

public class CommentDialogHelper {

    public static void showCommentMenu(Activity activity, BeanComment beanComment) {
        // With no comment there is nothing to copy or report, so no dialog is shown.
        if (beanComment == null) {
            return;
        }

        DialogUtil.showListDialog(activity,
                new String[]{activity.getString(R.string.copy), activity.getString(R.string.report)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The value of which is the index into the labels array above, so 0 is
                        // copy and 1 is report.
                        switch (which) {
                            case 0:
                                // 复制评论
                                SystemUtils.copyText(activity, beanComment.getContent());
                                ToastUtil.showToast(activity, activity.getString(R.string.copied_to_clipboard));
                                break;
                            case 1:
                                // 举报评论
                                if (!beanComment.isLocal()) {
                                    // Comments flagged local get no report page. Others pass the
                                    // fixed classId 103 and their own comment id as page
                                    // parameters.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("classId", String.valueOf(103));
                                    params.put("commentId", beanComment.getCommentId());
                                    WebViewActivity.start(activity, ApiEndpoints.HelpPages.reportUrl(), params);
                                }
                                break;
                        }
                    }
                });
    }

}
