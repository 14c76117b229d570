/*
 * Shows a bottom sheet card with the name, path and formatted size of the file passed in its
 * arguments, filled once in onViewCreated. The argument keys match the ones
 * InfoFragment.newInstance writes, so a bundle built that way also supplies the file here.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CardLayoutBinding
import app.filemove.AppUtils
import app.lambda.MultiLambda
import app.listeners.*
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.model.FileModel

class InfoFragmentVideoLandscape : BottomSheetDialogFragment() {
    companion object {}
    lateinit var binding: CardLayoutBinding
    private var fileModel: FileModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument leaves fileModel null, and the text fields below are then set to
            // null and show empty.
            fileModel = it.getSerializable("key_file_model") as FileModel?
            val isSingleFile=it.getBoolean("key_is_single_file", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardLayoutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
         return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fileModel=fileModel
        binding.clInfoMain.visibility=View.VISIBLE
        binding.textView1.text=fileModel?.fileName
        binding.textView3.text=fileModel?.filePath
        // The size text is parsed to a Long before AppUtils formats it; a null size skips
        // formatting.
        binding.textView2.text=fileModel?.fileSize?.let { AppUtils.formatFileSize(it.toLong()) }
        binding.groupName.visibility=View.VISIBLE
        binding.groupStorage.visibility=View.VISIBLE
        binding.groupSize.visibility=View.VISIBLE
        binding.groupModify.visibility=View.VISIBLE
        binding.groupFileCount.visibility=View.GONE
        binding.groupFolderCount.visibility=View.GONE

        // Each throttled tap on Done builds a MultiLambda from this fragment and index 10 and
        // invokes it.
        binding.tvDone.setThrottledClickListener(
            action ={ MultiLambda(this,10)() }
        )

    }

}
