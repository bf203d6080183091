/*
 * Lists drafts with their content and formatted creation time, and adds a multi-select mode used
 * for deletion. While isSelectStyle is on, each row shows a selector drawable at its start. A tap
 * then toggles the item's isSelect flag and its position in selectRecords. The click listener runs
 * on every tap in either mode. selectAll and selectNone set every item's flag and rebuild
 * selectRecords, which holds adapter positions, not the items themselves.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import calendar.lunar.DateUtil
import butterknife.BindView
import butterknife.ButterKnife
import cn.melsavio.libraries.base.HMBaseAdapter
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanUpDrafts.ItemData as ItemBean
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpDraftsAdapter(activity: Activity?) : HMBaseAdapter<ItemBean>(activity) {

    /**
     * Read only at bind time, so rows reflect a change only after they are rebound.
     */
    var isSelectStyle: Boolean = false //是否为删除选择状态

    var onItemClickListener: ((ItemBean) -> Unit)? = null

    /**
     * Positions of selected items, kept free of duplicates by contains checks before each add.
     */
    var selectRecords: java.util.ArrayList<Int> = ArrayList()


    override fun onCreate(parent: ViewGroup, viewType: Int): HMBaseViewHolder {
        val view = inflateView(parent, R.layout.item_up_draft)
        return ViewHolder(view)
    }

    fun isSelectAll(): Boolean {
        // Compares counts only; with no items and no selections it returns true (0 == 0).
        return items.size == selectRecords.size
    }

    //全选
    fun selectAll() {
        items.forEachIndexed { index, itemBean ->
            itemBean.isSelect = true
            // Positions already recorded are kept, so calling selectAll twice adds no duplicates.
            if (!selectRecords.contains(index)) {
                selectRecords.add(index);
            }
        }
        notifyDataSetChanged()
    }

    //全部不选
    fun selectNone() {
        items.forEach { itemBean ->
            itemBean.isSelect = false
        }
        selectRecords.clear()
        notifyDataSetChanged()
    }

    //创建ViewHolder
    inner class ViewHolder(itemView: View) : HMBaseViewHolder(itemView) {

        @BindView(R.id.tvContent)
        lateinit var tvContent: TextView

        @BindView(R.id.tvTime)
        lateinit var tvTime: TextView

        init {
            ButterKnife.bind(this, itemView)

        }

        override fun onBind(position: Int) {
            val item = getItem(position)

            // The click handler reads the position back from the tag, so it uses the row's latest
            // bound position.
            itemView.tag = position

            tvContent?.text = item.content
            tvTime?.text = DateUtil.formatDate(item.create_time)

            val selectedDrawable =
                mActivity.resources.getDrawable(R.drawable.selector_up_draft_del)

            // The selector drawable appears on the left only in select mode, and its look follows
            // tvContent's selected state set just below.
            tvContent?.setCompoundDrawablesWithIntrinsicBounds(
                if (isSelectStyle) selectedDrawable else null,
                null,
                null,
                null
            );

            tvContent?.isSelected = item.isSelect

            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o ->
                    run {

                        val parseInt: Int = itemView.tag.toString().toInt()
                        var item = getItem(parseInt);

                        if (isSelectStyle) {
                            item.isSelect = !item.isSelect
                            if (item.isSelect) {
                                if (!selectRecords.contains(parseInt)) {
                                    selectRecords.add(parseInt);
                                }
                            } else {
                                // On this list of Int, remove takes the position value as the
                                // element to remove, not an index.
                                selectRecords.remove(parseInt);
                            }

                            Log.e("selectRecords", "${selectRecords.toString()}");
                            notifyItemChanged(parseInt);
                        }
                        // Runs in both modes, after any toggle, and receives the item read from
                        // the tag position.
                        onItemClickListener?.invoke(item)
                    }
                }
        }
    }
}
