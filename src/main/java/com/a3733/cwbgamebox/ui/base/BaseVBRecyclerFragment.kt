/*
 * Recycler-list fragment base that inflates its layout through data binding and can push its
 * content down by a top padding given in the arguments. onCreateView builds the binding and
 * rootView, then calls initViews. initViews runs the base setup first and then reads
 * "is_full_screen" and "height". mPage maps onto the base page counter so paging code can read or
 * reset it by that name.
 */
package com.a3733.cwbgamebox.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.a3733.gamebox.ui.BaseRecyclerFragment

abstract class BaseVBRecyclerFragment<T: ViewDataBinding> : BaseRecyclerFragment() {
    lateinit var binding: T
    /**
     * Defaults to true, but once any arguments bundle exists, a missing "is_full_screen" key reads
     * as false because getBoolean defaults to false.
     */
    var isFullScreen = true
    /**
     * Top padding in pixels, used only when not full screen; a missing key reads as 0.
     */
    var height = 0
    // Kotlin screens page by mPage; it is the base's page counter.
    var mPage: Int
        get() = page
        set(value) { page = value }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            isFullScreen = bundle.getBoolean("is_full_screen")
            height = bundle.getInt("height")
        }
        // For example, arguments {is_full_screen=false, height=120} give the root a top padding of
        // 120 px and reset the other three sides to 0.
        if (!isFullScreen) {
            if (null != binding && null != binding.root) {
                binding.root.setPadding(0, height, 0, 0)
            }
        }
    }

    override fun readArguments() {}

    fun withBinding(block: T.() -> Unit): T {
        return binding.apply(block)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        rootView = binding.root;
        // initViews runs here, after binding is assigned, because its padding step reads
        // binding.root.
        initViews(rootView, container, savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (binding != null) {
            binding.unbind();
        }
    }
}
