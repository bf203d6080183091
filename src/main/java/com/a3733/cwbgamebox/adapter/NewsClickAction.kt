/*
 * Click handler that dispatches a BeanAction built from the item's action code, id and header
 * title. A logged-out user is first sent to the login screen, unless the code is 17.
 */
package com.a3733.cwbgamebox.adapter

import app.user.UserManager
import app.util.ActionNavigator
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.UpHomeSelectIndex
import com.a3733.gamebox.ui.account.LoginActivity

class NewsClickAction(val bean: UpHomeSelectIndex.DataBean, val adapter: UpIndexItemAdapter): () -> Unit {
    override fun invoke() {
        // Code 17 is the only code exempt from the login check; for example, a logged-out user
        // clicking code 18 lands on login and nothing is dispatched.
        if (!UserManager.getInstance().isLoggedIn && bean.actionCode!=17) {
            LoginActivity.startForResult(adapter.mActivity)
            return
        }
        BeanAction().let {
            it.setActionCode(bean.actionCode);
            it.setExtraId(bean.id);
            it.setText1(bean.headerTitle);
            ActionNavigator.dispatchAction(adapter.mActivity, it);
        }
    }
}
