package com.syneza.newgalleryapp.base

import X.e_2
import X.o_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.d0_2
import app.main.actions.GalleryViewModel

abstract class BaseFragment<T : o_2> : Fragment() {
    /**
     * Every subclass inflates this same layout.
     */
    private val layoutId: Int = 2131558506
    private var _binding: T? = null

    val binding: T
        get() = _binding ?: throw IllegalStateException("Fragment $this binding cannot be accessed before onCreateView() or after onDestroyView()")
    val viewModel: GalleryViewModel by d0_2(
        GalleryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras })

    init {
        // Reads the data binder mapper of the binding utility
        e_2.a
    }

    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        // onDestroyView clears rootView, so each view lifecycle inflates a fresh binding.
        if (rootView == null) {
            _binding = e_2.b(inflater, layoutId, container, false)
            // Tied to the view's lifecycle, not the fragment's, so observers stop when the view is
            // destroyed.
            binding.r(viewLifecycleOwner)
            rootView = binding.g
        }
        return rootView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Each element of f may be null and is called before the binding is dropped.
        _binding?.let { binding ->
            binding.f.forEach {
                it?.a()
            }
        }

        _binding = null
        rootView = null
    }
}
