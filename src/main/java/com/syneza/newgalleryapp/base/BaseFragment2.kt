/*
 * Base class for data-binding fragments whose layout id comes from the subclass. The binding is
 * kept from the first onCreateView until onDestroy, so a view rebuilt after onDestroyView reuses
 * the same root. isNewBinding tells subclasses whether that root was just inflated.
 */
package com.syneza.newgalleryapp.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import app.main.actions.GalleryViewModel

abstract class BaseFragment2<T:ViewDataBinding>(private val layoutId:Int):Fragment() {
    private var _binding: T? = null
    val binding:T
        get() = _binding ?: throw IllegalStateException("Fragment $this binding cannot be accessed before onCreateView() or after onDestroyView()")
    val viewModel: GalleryViewModel by ViewModelLazy(
        GalleryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    init {
        // Reads the data binder mapper of the binding utility
        DataBindingUtil.getDefaultComponent()
    }

    /**
     * Set on each onCreateView: true when the binding was just inflated, false when an existing
     * one is returned.
     */
    var isNewBinding = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View{
        // The binding survives onDestroyView, so returning from the back stack skips inflation.
        if (_binding == null) {
            _binding = DataBindingUtil.inflate(inflater,layoutId,container,false)
            isNewBinding = true
        } else {
            isNewBinding = false
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Released only when the fragment itself is destroyed, not when its view is.
        _binding?.unbind()
        _binding = null
    }

}
