/*
 * Base class for data-binding fragments that all inflate one fixed layout and share the activity's
 * GalleryViewModel. onCreateView reuses a cached root view if one exists. onDestroyView unbinds
 * and drops both the binding and the root, so the next view lifecycle inflates again.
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

abstract class BaseFragment<T : ViewDataBinding> : Fragment() {
    /**
     * Every subclass inflates this same layout resource id.
     */
    private val layoutId: Int = 2131558506
    private var _binding: T? = null

    /**
     * Throws IllegalStateException whenever _binding is null, which is before inflation and after
     * onDestroyView.
     */
    val binding: T
        get() = _binding ?: throw IllegalStateException("Fragment $this binding cannot be accessed before onCreateView() or after onDestroyView()")
    val viewModel: GalleryViewModel by ViewModelLazy(
        GalleryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras })

    init {
        // Reads the data binder mapper of the binding utility
        DataBindingUtil.getDefaultComponent()
    }

    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        if (rootView == null) {
            _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            // Binding expressions observe LiveData only while the view's lifecycle is active.
            binding.lifecycleOwner = viewLifecycleOwner
            rootView = binding.root
        }
        return rootView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding?.let { binding ->
            binding.unbind()
        }

        _binding = null
        // Clearing rootView makes the next onCreateView inflate a fresh binding instead of
        // returning a detached view.
        rootView = null
    }
}
