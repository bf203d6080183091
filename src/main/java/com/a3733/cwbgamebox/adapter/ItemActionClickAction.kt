/*
 * Routes a click on a home item to the screen its action code names, always passing the header
 * title as text. Codes 5, 12 and 1047 dispatch a BeanAction carrying extractId. Code 1041 opens
 * the second-level category screen with extractId and cateId. Every other code dispatches a
 * BeanAction carrying the bean's own id.
 */
package com.a3733.cwbgamebox.adapter

import app.util.ActionNavigator
import com.a3733.cwbgamebox.ui.home.SecondClassifyActivity
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.UpHomeSelectIndex

/**
 *  设置ItemView的点击事件
 */
class ItemActionClickAction(val bean: UpHomeSelectIndex.DataBean, val adapter: UpIndexItemAdapter) : () -> Unit {
    override fun invoke() {
        when(bean.actionCode){
            5,12->{
                BeanAction().let {
                    it.setActionCode(bean.actionCode)
                    it.setExtraId(bean.extractId)
                    it.setText1(bean.headerTitle)
                    ActionNavigator.dispatchAction(adapter.mActivity, it)
                }
            }
            // This code skips ActionNavigator and starts the category screen directly, with type
            // fixed at 0.
            1041->{
                SecondClassifyActivity.startWithCategory(
                    adapter.mActivity,
                    bean.extractId,
                    bean.cateId,
                    bean.headerTitle,
                    type = 0
                )
            }
            1047->{
                BeanAction().let {
                    it.setActionCode(bean.actionCode)
                    it.setExtraId(bean.extractId)
                    it.setText1(bean.headerTitle)
                    ActionNavigator.dispatchAction(adapter.mActivity, it)
                }
            }
            else->{
                BeanAction().let {
                    it.setActionCode(bean.actionCode)
                    // Only the fallback branch uses bean.id instead of extractId, so codes outside
                    // 5, 12, 1041 and 1047 need a valid id.
                    it.setExtraId(bean.id)
                    it.setText1(bean.headerTitle)
                    ActionNavigator.dispatchAction(adapter.mActivity, it)
                }
            }
        }
    }
}
