/*
 * Shows a list of classification names with one row marked as selected by a green title and a
 * visible check icon. Tapping a row sets selectedPosition, whose setter rebinds every row, and
 * then passes the tapped index and item to the listener. setData swaps the backing list and
 * refreshes all rows. When showSelect is false the index is still tracked but no row is styled as
 * selected.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.a3733.cwbgamebox.bean.BeanClassify
import com.bayuol.qqss.R

class GiftClassifyAdapter(context: Context) : RecyclerView.Adapter<GiftClassifyAdapter.ClassifyViewHolder>() {
    /**
     * The position comes from the click handler set up in onBindViewHolder, so items is read at
     * that index after the selection has already changed.
     */
    private fun handleItemClick(adapter: GiftClassifyAdapter, position: Int, view: View?) {
        // the setter already refreshes the list
        adapter.selectedPosition = position
        adapter.listener?.onItemClick(position, items[position])
    }

    private var context: Context?
    var items: MutableList<BeanClassify.Item> = mutableListOf()
    var showSelect = true
    var listener: OnItemClickListener? = null

    /**
     * Index of the highlighted row, starting at the first row; it is not checked against the list
     * size, so a value out of range leaves every row unhighlighted.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show up after
     * the next refresh.
     */
    fun setData(data: MutableList<BeanClassify.Item>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ClassifyViewHolder, position: Int) {
        val item = items[position]
        // Both the icon and the green title require the row to be selected and showSelect to be
        // true. INVISIBLE keeps the icon's space, so the row layout does not shift between states.
        val isSelected = position == selectedPosition
        holder.ivSelect.setVisibility(if (isSelected && showSelect) View.VISIBLE else View.INVISIBLE)
        holder.tvTitle.setTextColor(if (isSelected && showSelect) Color.parseColor("#32B768") else Color.BLACK)
        holder.tvTitle.text = item.name
        holder.itemView.setOnClickListener { view -> handleItemClick(this, position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassifyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_classify, parent, false)
        return ClassifyViewHolder(view)
    }

    inner class ClassifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView
        @BindView(R.id.iv_select)
        lateinit var ivSelect: ImageView

        init {
            // Fills the @BindView fields from itemView; they cannot be read before this runs.
            ButterKnife.bind(this, itemView)
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(p: Int, bean: BeanClassify.Item)
    }

    init {
        this.context = context
    }
}
