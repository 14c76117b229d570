/*
 * Base class for dialog fragments that build their view through a supplied binding factory and
 * share the activity's GalleryViewModel. onCreateView assigns binding before onViewCreated calls
 * initViews, so subclasses can use binding inside initViews. Each onStart sizes the window to 90%
 * of the screen width and clears its background.
 */
package com.syneza.newgalleryapp.base

import androidx.viewbinding.ViewBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import app.main.actions.GalleryViewModel
import app.ui.dialog.PremiumDialogBindingInflater

abstract class BaseDialogFragment<B : ViewBinding>(
    private val bindingFactory: PremiumDialogBindingInflater,
) : DialogFragment() {
    lateinit var binding: B
    /**
     * Scoped to the hosting activity's store, so every fragment of that activity gets the same
     * instance; first access needs an attached activity.
     */
    val viewModel: GalleryViewModel by ViewModelLazy(
        GalleryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast to B is unchecked under erasure, so a factory returning another binding type
        // fails only later, where a concrete B is used.
        @Suppress("UNCHECKED_CAST")
        binding = bindingFactory.invoke(inflater, container, false) as B
        return binding.root
    }

    override fun onStart() {
        super.onStart()


        // For example, a 1080 px wide screen gives 1080 * 0.90 = 972 px.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()

        dialog?.apply {
            window!!.setLayout(width, WRAP_CONTENT)
            // With a transparent window background, only what the inflated layout draws is
            // visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnCancelListener {
                this@BaseDialogFragment.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun initViews()

    companion object {
        const val initialValue: Int = 0
    }
}
