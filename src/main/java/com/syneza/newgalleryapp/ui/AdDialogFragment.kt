/*
 * A frameless dialog fragment that inflates a fixed layout and, once that view exists, calls
 * loadAd with itself in a coroutine tied to the fragment's lifecycle.
 */
package com.syneza.newgalleryapp.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AdDialogFragment : DialogFragment() {

    override fun getTheme(): Int = 2131951981

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog frame, and the theme id passed here is the same one
        // getTheme returns, so both give the same theme.
        setStyle(STYLE_NO_FRAME, 2131951981)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            2131558496,
            container,
            false
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            loadAd(fragment = this@AdDialogFragment)
        }
    }
}
