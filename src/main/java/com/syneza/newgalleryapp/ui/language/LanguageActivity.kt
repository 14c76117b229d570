/*
 * Shows a language picker. A LanguageAdapter over FragmentArgs.languages preselects the saved
 * position. The done and back buttons and the native ad callback all go through LanguageAction,
 * distinguished by the codes 0, 1 and 2.
 */
package com.syneza.newgalleryapp.ui.language

import adloader.AdDisplayManager
import adloader.AdPlacement
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.ListBinding
import app.gallery.ui.LanguageAdapter
import app.listeners.*
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.application.MyApplication
import language.FragmentArgs
import language.LanguageAction
import language.ReturnUnitAction

class LanguageActivity : BaseActivity() {
    lateinit var binding: ListBinding
    lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared on each creation of this screen, before any other setup.
        MyApplication.koinStarted = false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language)
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        adapter = LanguageAdapter(FragmentArgs.languages)
        // -1 means no position was stored; for example, a first launch reads -1 and selects index
        // 0.
        val pos = AppUtils.getInt(this, "lang_pos", -1)
        adapter.selectedPosition = if (pos == -1) 0 else pos
        binding.itemList.adapter = adapter
        // Code 0 marks done and code 1 marks back for the shared LanguageAction handler.
        binding.imageViewDone.setSafeClickListener(action =
            LanguageAction(
                language = this,
                0
            )
        )
        binding.imageViewBack.setSafeClickListener(action =
            LanguageAction(
                language = this,
                1
            )
        )
        // The native ad is placed in containerFrame; the empty lambda ignores that callback, and
        // code 2 tags the final action.
        AdDisplayManager.showNativeAd(
            this,
            AdPlacement.NATIVE_LANGUAGE,
            binding.containerFrame,
            ReturnUnitAction,
            {

            },
            LanguageAction(language = this, 2)
        )
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
