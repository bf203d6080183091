package com.a3733.cwbgamebox.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.a3733.gamebox.ui.BaseTabFragment

/**
 * Tab fragment base that inflates layoutRes through data binding and assigns its root to rootView
 * before initViews runs. Only after that does it hand off to the base onCreateView. Subclasses can
 * therefore use binding or withBinding inside initViews, but not after onDestroyView unbinds it.
 */
abstract class BaseVBTabFragment<T: ViewDataBinding> : BaseTabFragment() {

    lateinit var binding: T
    var isIgnoreReportStatistics = false

    override fun readArguments() {}

    fun withBinding(block: T.() -> Unit): T {
        return binding.apply(block)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is not attached here; container only supplies layout params for the
        // root.
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        rootView = binding.root;
        initViews(rootView, container, savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The base teardown runs first, then the binding is released from its views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (binding != null) {
            binding.unbind();
        }
    }
}
