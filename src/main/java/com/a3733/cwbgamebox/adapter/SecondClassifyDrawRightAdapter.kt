/*
 * Draws the right column as one row per Category, showing its title, how many items it holds, and
 * a nested three-column grid of its CategoryItem tags. A tap on any tag in any grid runs the
 * callback set here. That callback scans every category for checked tags and toggles the tapped
 * tag, allowing at most three checked at once. It copies the new state onto matching tags through
 * syncCheckedState, hands the checked set to onClildItemClickListener and redraws everything.
 * Checked and enabled state live on the CategoryItem objects themselves, which reset clears.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.util2.ToastUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemSecondClassifyDrawRightBinding
import com.bayuol.qqss.R

class SecondClassifyDrawRightAdapter(activity: Activity) :
    BaseVBAdapter<BeanClassifyCateAll.Category>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_second_classify_draw_right))
    }

    inner class ItemHolder(val binding: ItemSecondClassifyDrawRightBinding) :
        HMBaseViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        override fun onBind(position: Int) {
            val item = getItem(position)
            if (item != null) {
                binding.tvTitle.text = item.getName()
                binding.tvCount.text = item.getList().size.toString()

                // Every bind builds a new layout manager and inner adapter for the row. Nested
                // scrolling is off, so the grid moves with the outer list instead of scrolling on
                // its own.
                binding.recyclerInner.layoutManager = GridLayoutManager(mActivity, 3)
                binding.recyclerInner.isNestedScrollingEnabled = false

                SecondClassifyDrawRightInnerAdapter(mActivity).apply {
                    setEnableFooter(false)
                    binding.recyclerInner.adapter = this

                    // it is the tapped tag. The counts below are taken before the toggle, so
                    // checkedCount reflects the state before this tap.
                    onItemClickListener = {
                        val stringList: MutableList<Int> = ArrayList()
                        stringList.clear()

                        val optedSet: MutableSet<BeanClassifyCateAll.CategoryItem> = LinkedHashSet()
                        optedSet.clear()

                        //  获取已经选中的个数
                        val origin = this@SecondClassifyDrawRightAdapter.getItems()
                        for (category in origin) {
                            // LinkedHashSet keeps checked tags in scan order and drops entries
                            // equal to one already added. stringList gets one id per checked tag
                            // found, so the same id can appear twice when it is checked in two
                            // categories.
                            if (category.getList().isNotEmpty()) {
                                for (item in category.getList()) {
                                    if (item.isChecked() == true) {
                                        optedSet.add(item)
                                        stringList.add(item.getId())
                                    }
                                }
                            }
                        }
                        //  个数
                        val checkedCount: Int = optedSet.size
                        //  逻辑处理
                        if (it.isChecked() == true) {
                            // Unchecking is always allowed. remove on a MutableList<Int> removes
                            // the first matching id value, not an index.
                            it.setChecked(false)
                            stringList.remove(it.getId())
                            optedSet.remove(it)
                            syncCheckedState(stringList, it)
                        } else {
                            // Example: with three tags already checked, tapping a fourth unchecked
                            // tag only shows the toast. The listener still receives the unchanged
                            // set of three.
                            if (checkedCount >= 3) {
                                ToastUtil.show(this@SecondClassifyDrawRightAdapter.mActivity, "最多只能选三个标签")
                            } else {
                                it.setChecked(true)
                                stringList.add(it.getId())
                                optedSet.add(it)
                                syncCheckedState(stringList, it)
                            }
                        }
                        onClildItemClickListener?.invoke(optedSet)
                        this@SecondClassifyDrawRightAdapter.notifyDataSetChanged()
                    }
                }.addItems(item.getList(), true)
            }
        }
    }

    /**
     * Makes every tag enabled and unchecked. With a null or empty list nothing changes and nothing
     * is redrawn. onClildItemClickListener is not called here.
     */
    fun reset() {
        //  遍历每一个元素，重置状态（enable， checked ）
        val origin = getItems()
        if (origin != null && origin.size > 0) {
            for (category in origin) {
                for (categoryItem in category.getList()) {
                    categoryItem.setEnable(true)
                    categoryItem.setChecked(false)
                }
            }
            notifyDataSetChanged()
        }
    }

    //  把 item 的选中状态同步到 id 和标题相同的元素上
    fun syncCheckedState(selectIdList: List<Int>, item: BeanClassifyCateAll.CategoryItem?) {
        val allCategories = getItems()
        for (category in allCategories) {
            for (categoryItem in category.getList()) {
                var isSameID = false
                if (item?.getId() == categoryItem.getId()) {
                    isSameID = true
                }
                if (isSameID) {
                    item?.let {
                        if (it.getTitle() == categoryItem.getTitle()) {
                            categoryItem.setChecked(it.isChecked())
                        }
                    }
                }
            }
        }
        //  循环遍历所有分类
        //  每个分类中 获取所有二级分类
        //  遍历二级分类 给 设置checkd
    }

    //  孙子级别回调
    var onClildItemClickListener: ((MutableSet<BeanClassifyCateAll.CategoryItem>) -> Unit)? = null
}
