/*
 * Fragment base that inflates layoutRes with data binding and stores its root as rootView. It then
 * runs initViews before delegating to the base onCreateView, so subclasses can use binding inside
 * initViews. The binding is unbound in onDestroyView, so its views should not be touched after
 * that.
 */
package com.a3733.cwbgamebox.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.a3733.gamebox.ui.BaseFragment

abstract class BaseVBFragment<T: ViewDataBinding> : BaseFragment() {

    lateinit var binding: T

    override fun readArguments() {}

    fun withBinding(block: T.() -> Unit): T {
        return binding.apply(block)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        rootView = binding.root;
        initViews(rootView, container, savedInstanceState)
        // By this point the base implementation sees rootView already set and the views already
        // initialised.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (binding != null) {
            binding.unbind();
        }
    }
}
