/*
 * Shows a list of classify items as a single-choice menu. The selected row gets a white background
 * and a green title, and every other row is transparent with black text. The selected index is
 * kept only in this adapter. A row tap or setSelectedPosition moves it and redraws every row, and
 * only a tap also passes the index and item to listener. Assigning data replaces the list and
 * redraws it but keeps the old selected index.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.a3733.cwbgamebox.bean.BeanClassify
import com.bayuol.qqss.R

class UpLeftClassifyAdapter(private val context: Context) : RecyclerView.Adapter<UpLeftClassifyAdapter.ClassifyViewHolder>() {
    var listener: OnClassifySelectListener? = null

    /**
     * If the new list is shorter than the stored selectedPosition, no row matches it and nothing
     * is highlighted until a new selection is made.
     */
    var data: MutableList<BeanClassify.Item> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Starts at 0, so the first row is highlighted before any tap or call.
     */
    private var selectedPosition: Int = 0

    /**
     * Unlike a row tap, this moves the highlight without calling listener.
     */
    fun setSelectedPosition(position: Int) {
        // 更新选中位置
        selectedPosition = position
        notifyDataSetChanged()
    }

    inner class ClassifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

    }


    private fun onItemClick(position: Int, view: View) {
        // The index is stored and a full rebind requested before the listener runs, so the
        // callback and the row colours report the same choice.
        selectedPosition = position
        notifyDataSetChanged()
        listener?.onClassifySelected(position, data[position])
    }


    override fun getItemCount() = data.size

    /**
     * The click lambda captures the bind-time position. Each selection change rebinds every row,
     * which keeps those captured indices matching the current rows.
     */
    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ClassifyViewHolder, position: Int) {
        val item = data[position]

        // 设置选中项的背景
        if (position == selectedPosition) {
            holder.itemView.setBackgroundResource(R.color.white) // 设置选中项的背景色
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent) // 设置未选中项的背景色
        }
        // 设置文本颜色
        holder.tvTitle.setTextColor(if (position == selectedPosition) Color.parseColor("#32B768") else Color.BLACK)

        holder.tvTitle.text = item.name
        holder.itemView.setOnClickListener { onItemClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassifyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_up_left_classify, parent, false)
        return ClassifyViewHolder(view)
    }

    fun interface OnClassifySelectListener {
        fun onClassifySelected(p: Int, bean: BeanClassify.Item)
    }

}
