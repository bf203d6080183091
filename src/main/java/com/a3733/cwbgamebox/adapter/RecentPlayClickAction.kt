/*
 * Click handler that always dispatches a BeanAction built from the item's action code, id and
 * header title, with no login check and no code-specific routing.
 */
package com.a3733.cwbgamebox.adapter

import app.util.ActionNavigator
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.UpHomeSelectIndex

class RecentPlayClickAction(val bean: UpHomeSelectIndex.DataBean, val adapter: UpIndexItemAdapter): () -> Unit {
    override fun invoke() {
        BeanAction().let {
            it.setActionCode(bean.actionCode)
            it.setExtraId(bean.id)
            it.setText1(bean.headerTitle)
            ActionNavigator.dispatchAction(adapter.mActivity, it)
        }
    }
}
