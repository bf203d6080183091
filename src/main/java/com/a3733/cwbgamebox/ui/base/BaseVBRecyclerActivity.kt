package com.a3733.cwbgamebox.ui.base

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.melsavio.libraries.widget.HMRecyclerView
import com.a3733.gamebox.ui.BaseRecyclerActivity

abstract class BaseVBRecyclerActivity<T: ViewDataBinding> : BaseRecyclerActivity() {

    lateinit var binding: T
    // Kotlin screens page by mPage; it is the base's page counter.
    var mPage: Int
        get() = page
        set(value) { page = value }
    // The list under the name the Kotlin screens read it by.
    val mRecyclerView: HMRecyclerView
        get() = recyclerView

    override fun initContentView() {
        // Content view is set through data binding, so binding is ready before anything reads it.
        binding = DataBindingUtil.setContentView(this, layoutRes)
        // Marks every bound property changed when a context becomes available.
        addOnContextAvailableListener { context ->
            notifyBindingChange(context);
        }
    }

    fun withBinding(block: T.() -> Unit): T {
        return binding.apply(block)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases observable listeners held by the binding.
        binding.unbind();
    }

    private fun notifyBindingChange(context: Context) {
        var binding: ViewDataBinding = binding;
        binding.notifyChange();
    }
}
