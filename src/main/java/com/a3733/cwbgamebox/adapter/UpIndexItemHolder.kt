/*
 * Holder that hides its item view each time it is bound, at any position.
 */
package com.a3733.cwbgamebox.adapter

import android.view.View
import cn.melsavio.libraries.base.HMBaseViewHolder

class UpIndexItemHolder(view: View) : HMBaseViewHolder(view) {
    override fun onBind(position: Int) {
        itemView.visibility = View.GONE
    }
}
