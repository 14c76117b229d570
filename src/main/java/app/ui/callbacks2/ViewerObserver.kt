/*
 * Serves as a function-typed observer for the image viewer fragment, with the constructor's type
 * number choosing which stream one instance handles. Types 1 to 4 take a DataModel once, filter
 * its files by the fragment's arguments and load them into the pager at the opened file. Type 5
 * reloads the favourites list, and type 7 syncs the current file's favourite flag, then writes the
 * file back to the adapter, list and page title. Type 0 opens or dismisses a bottom sheet kept in
 * AppUtils.currentBottomSheet, while types 6, 8 and any other number take a Boolean. Instances
 * share state only through the fragment's fields, so the viewerList and index set by types 1 to 4
 * are what type 7 and the removal branch later read and write.
 */
package app.ui.callbacks2

import android.util.Log
import android.view.View
import app.filemove.AppUtils
import app.ui.lambdas.CallbackObserverAdapter
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment.Companion.refreshFavoriteState
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DeleteFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.HideFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RenameFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SetWallpaperFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment

/**
 * Observer callbacks of [NewImageViewerFragment]; [type] selects which observer this instance acts as.
 */
class ViewerObserver(
    private val fragment: NewImageViewerFragment,
    private val type: Int,
) : (Any?) -> Any {
    /**
     * The payload is cast to the class the type expects, so a payload of another class throws
     * ClassCastException here; the result is always Unit, which satisfies the (Any?) -> Any
     * signature.
     */
    override fun invoke(p1: Any?): Any {
        // handleData and handleFlag switch on the same type again, so each of types 1 to 4 reaches
        // its own branch there, 6 and 8 reach their own flag branches, and any unlisted number
        // reaches the removal branch.
        when (type) {
            1 -> {
                handleData(p1 as DataModel)
            }

            2 -> {
                handleData(p1 as DataModel)
            }

            3 -> {
                handleData(p1 as DataModel)
            }

            4 -> {
                handleData(p1 as DataModel)
            }

            5 -> {
                // The favourites are cleared before the null check, so a null list leaves them
                // empty and skips the refresh.
                val list = p1 as List<FileModel>?
                fragment.favoriteFiles.clear()
                list?.let {
                    fragment.favoriteFiles.addAll(it)
                    refreshFavoriteState(fragment)
                }
            }

            7 -> {
                // This payload arrives from the fileLiveData observer that type 8 registers, and
                // it is the file to show at the current pager index.
                val fileModel = p1 as FileModel?

                if (fragment.folderName=="Favourite"){
                    // Every favourite with a different path sets the empty icon and clears the
                    // flag, and the first favourite with the same path sets the filled icon and
                    // the flag, then stops. For favourites [a, b] and file b, a clears the flag
                    // and b sets it, so the result is true. With no favourites the loop body never
                    // runs and the icon and flag stay as they were.
                    for (i in fragment.favoriteFiles){
                        if (fileModel?.filePath!= i.filePath){
                            Log.e("Tag", "non is fav" )
                            fragment.binding.ivFav.setImageResource(R.drawable.transparent_fav_icon)
                            // With a null payload and at least one favourite, this throws
                            // NullPointerException.
                            fileModel!!.favorite = false

                            continue
                        }
                        Log.e("Tag", "is fav")
                        fragment.binding.ivFav.setImageResource(R.drawable.fav_icon)
                        fileModel?.favorite = true
                        break
                    }

                    // The write-back replaces the adapter item, swaps the slot in a fresh copy of
                    // viewerList, updates the title and the current file, then clears fileUpdated.
                    // An index of -1 or one past the list end throws here.
                    fragment.imagerViewAdapter.replaceItem(fragment.index, fileModel!!)
                    fragment.viewerList = fragment.viewerList.toMutableList().also { it[fragment.index] = fileModel }
                    fragment.binding.pageText.text = fileModel.fileName
                    fragment.fileModel = fileModel
                    fragment.viewModel.fileUpdated.value = false

                }
                else{
                    for (i in fragment.favoriteFiles){
                        if (fileModel?.filePath!= i.filePath){
                            Log.e("Tag", "non is fav" )
                            fragment.binding.ivFav.setImageResource(R.drawable.transparent_fav_icon)
                            fileModel!!.favorite = false

                            continue
                        }
                        Log.e("Tag", "is fav")
                        fragment.binding.ivFav.setImageResource(R.drawable.fav_icon)
                        fileModel?.favorite = true
                        break
                    }

                    Log.e("TAGGG", "new Data: ${fileModel}", )
                    // Any exception in the write-back is only logged, and the steps after the
                    // failing one are skipped.
                    try {
                        fragment.imagerViewAdapter.replaceItem(fragment.index, fileModel!!)
                        fragment.viewerList = fragment.viewerList.toMutableList().also { it[fragment.index] = fileModel }
                        fragment.binding.pageText.text = fileModel.fileName
                        fragment.fileModel = fileModel
                        Log.e("TAll", "$fileModel: ")
                        fragment.viewModel.fileUpdated.value = false
                    }catch (e : Exception){
                        Log.e("TException::-","iVF $e")
                    }

                }
            }

            6 -> {
                handleFlag(p1 as Boolean)
            }

            0 -> {
                // ShowBottomSheet carries isShow and a type string that selects which sheet to
                // build.
                val bottomSheet = p1 as ShowBottomSheet
                Log.e("NewImageViewerFragment", "bottomSheetObserver: $bottomSheet")
                if (bottomSheet.isShow) {
                    // Each case builds a new sheet and stores it in AppUtils.currentBottomSheet,
                    // so the dismiss branch below can reach it later. It then shows the sheet
                    // through a fresh transaction on the activity's fragment manager under its own
                    // tag. Any type string not listed does nothing.
                    when (bottomSheet.type) {
                        "Details" -> {
                            val fragmentActivity = fragment.requireActivity()
                            AppUtils.currentBottomSheet =
                                InfoFragment.newInstance(fragment.fileModel, true)
                            AppUtils.currentBottomSheet?.apply {
                                if (!isVisible) {
                                    val ft =
                                        fragmentActivity.supportFragmentManager
                                            .beginTransaction()
                                    show(ft, "InfoFragment")
                                }
                            }
                        }

                        "Rename" -> {
                            val fragmentActivity = fragment.requireActivity()
                            AppUtils.currentBottomSheet =
                                RenameFragment.newInstance(fragment.fileModel!!.toCopy(), true)
                            AppUtils.currentBottomSheet?.apply {
                                if (!isVisible) {
                                    val ft =
                                        fragmentActivity.supportFragmentManager
                                            .beginTransaction()
                                    show(ft, "RenameFragment")
                                }
                            }
                        }

                        "RenameViewer" -> invoke(bottomSheet.copy(type = "Rename"))

                        "More Actions" -> {
                            val fragmentActivity = fragment.requireActivity()
                            AppUtils.currentBottomSheet = MoreActionFragment.newInstance(
                                true,
                                true,
                                fragment.fileModel
                            )
                            AppUtils.currentBottomSheet?.apply {
                                if (!isVisible) {
                                    val ft =
                                        fragmentActivity.supportFragmentManager
                                            .beginTransaction()
                                    show(ft, "MoreActionFragment")
                                }
                            }
                        }

                        "Hide" -> {
                            val fragmentActivity = fragment.requireActivity()
                            AppUtils.currentBottomSheet =
                                HideFragment.newInstance(fragment.fileModel!!.toCopy())
                            AppUtils.currentBottomSheet?.apply {
                                if (!isVisible) {
                                    val ft =
                                        fragmentActivity.supportFragmentManager
                                            .beginTransaction()
                                    show(ft, "HideFragment")
                                }
                            }
                        }

                        "SetWallpaper" -> {
                            val fragmentActivity = fragment.requireActivity()
                            // The wallpaper sheet gets only the URI and the path, and each is null
                            // when no file is current.
                            AppUtils.currentBottomSheet =
                                SetWallpaperFragment.newInstance(
                                    fragment.fileModel?.fileUri,
                                    fragment.fileModel?.filePath
                                )
                            AppUtils.currentBottomSheet?.apply {
                                if (!isVisible) {
                                    val ft =
                                        fragmentActivity.supportFragmentManager
                                            .beginTransaction()
                                    show(ft, "SetWallpaperFragment")
                                }
                            }
                        }

                        "Delete" -> {
                            val fragmentActivity = fragment.requireActivity()

                            AppUtils.currentBottomSheet =
                                DeleteFragment.newInstance(fragment.fileModel!!.toCopy())

                            AppUtils.currentBottomSheet?.apply {
                                if (!isVisible) {
                                    val ft =
                                        fragmentActivity.supportFragmentManager
                                            .beginTransaction()
                                    show(ft, "DeleteFragment")
                                }
                            }
                        }
                    }
                } else {
                    // When isShow is false, whatever sheet was stored last is dismissed, and any
                    // exception from the dismiss is logged instead of thrown.
                    try {
                        AppUtils.currentBottomSheet?.dismiss()

                    } catch (e: Exception) {
                        Log.e("Tag", "Exception Sheet $e")
                    }
                }
            }

            8->{
                handleFlag(p1 as Boolean)
            }

            else -> {
                handleFlag(p1 as Boolean)
            }
        }
        return Unit
    }

    /**
     * The flag is nullable, but every branch dereferences it with !!, so a null value throws
     * NullPointerException.
     */
    private fun handleFlag(b: Boolean?) {
        when (type) {
            6 -> {

                // True hides both the tab layout and the root layout, and false shows them again.
                if (b!!){
                    fragment.binding.tabLayout.visibility=View.GONE
                    fragment.binding.rootLayout.visibility=View.GONE
                }else{
                    fragment.binding.tabLayout.visibility=View.VISIBLE
                    fragment.binding.rootLayout.visibility=View.VISIBLE
                }
            }

            8 -> {
                if (b!!){
                    // Each true value adds another type-7 observer on fileLiveData, bound to the
                    // fragment's view lifecycle, so repeated true values leave several observers
                    // active. A false value adds nothing.
                    fragment.viewModel.fileLiveData.observe(fragment.viewLifecycleOwner, CallbackObserverAdapter(10, ViewerObserver(fragment,7)))
                }
            }

            else -> {
                // Removes the current file from the pager once its removal was requested
                if (b!!) {
                    // The current file is located with indexOf, which uses FileModel equality. The
                    // removal is made on the adapter's items list, and the adapter is told which
                    // position went away.
                    val i: Int = fragment.viewerList.indexOf(fragment.fileModel)
                    if (i != -1 && i < fragment.viewerList.size) {
                        val viewerAdapter = fragment.imagerViewAdapter
                        viewerAdapter.items.removeAt(i)
                        viewerAdapter.notifyItemRemoved(i)
                        Log.e(
                            "NewImageViewerFragment",
                            "removed file " + fragment.fileModel!!.filePath + ": pos " + i
                        )
                        // removeRequested is reset only when the file was found, so if the file is
                        // not in the list the flag stays true.
                        fragment.viewModel.removeRequested.value = false
                    }
                }
            }
        }
    }

    /**
     * Every branch returns at once when state is already 1, so the first DataModel any of these
     * observers receives loads the pager and later ones are ignored.
     */
    private fun handleData(data: DataModel) {

        when (type) {

            1 -> {
                // The data is only applied once
                if (fragment.state==1)
                    return
                Log.e("tall", "data observerrr")
                fragment.state= 1
                // When the arguments exist but a key is absent, Bundle.getLong returns 0. The -1
                // fallback applies only when there are no arguments at all.
                fragment.fileId = fragment.arguments?.getLong("key_id_file") ?: -1L
                fragment.folderId = fragment.arguments?.getLong("key_id_folder") ?: -1L
                fragment.arguments?.getString("key_file_type")
                fragment.filterType = fragment.arguments?.getString("key_filter_type")
                fragment.arguments?.getBoolean("key_is_file_fragment")


                fragment.viewerList = data.file
                
                // The first file with a non-null id equal to fileId gives the index. For ids [5,
                // 8, 9] and fileId 8, the index is 1. With no match, find returns null and indexOf
                // gives -1.
                fragment.index = fragment.viewerList.indexOf(fragment.viewerList.find { it.id!=null && fragment.fileId==it.id })

                fragment.binding.pager.isNestedScrollingEnabled=true
                fragment.binding.pager.adapter = fragment.imagerViewAdapter
                fragment.imagerViewAdapter.replaceData(fragment.viewerList as MutableList<FileModel>)
                // Passing false makes the pager jump straight to the opened file without a smooth
                // scroll.
                fragment.binding.pager.setCurrentItem(fragment.index, false)
            }

            // Type 2 repeats type 1: it uses the unfiltered file list and the same guard and index
            // lookup.
            2 -> {
                if (fragment.state==1)
                    return

                Log.e("tall", "data observerrr")
                fragment.state= 1
                fragment.fileId = fragment.arguments?.getLong("key_id_file") ?: -1L
                fragment.folderId = fragment.arguments?.getLong("key_id_folder") ?: -1L
                fragment.arguments?.getString("key_file_type")
                fragment.filterType = fragment.arguments?.getString("key_filter_type")
                fragment.arguments?.getBoolean("key_is_file_fragment")

                fragment.viewerList = data.file


                      fragment.index = fragment.viewerList.indexOf(fragment.viewerList.find { it.id!=null && fragment.fileId==it.id })

                fragment.binding.pager.isNestedScrollingEnabled=true
                fragment.binding.pager.adapter = fragment.imagerViewAdapter
                fragment.imagerViewAdapter.replaceData(fragment.viewerList as MutableList<FileModel>)
                fragment.binding.pager.setCurrentItem(fragment.index,false)
            }


            3 -> {
                if (fragment.state==1)
                    return

                fragment.state= 1
                fragment.fileId = fragment.arguments?.getLong("key_id_file") ?: -1L
                fragment.folderId = fragment.arguments?.getLong("key_id_folder") ?: -1L
                fragment.arguments?.getString("key_file_type")
                fragment.filterType = fragment.arguments?.getString("key_filter_type")
                // Filter names are stored as file type codes
                if (fragment.filterType =="Images"){
                    fragment.filterType = "1"

                }else if (fragment.filterType =="Videos"){
                    fragment.filterType = "3"
                }

                // This throws NullPointerException when the fragment has no arguments.
                val bool_fragment =  fragment.arguments?.getBoolean("key_is_file_fragment")!!

                if (bool_fragment){
                    // takeIf keeps the whole list only for "All". Otherwise it yields null, and
                    // the elvis falls back to the files whose fileType equals the filter. In this
                    // type both branches build the same list.
                    fragment.viewerList = data.file.takeIf { fragment.filterType=="All" } ?: data.file.filter { it.fileType==fragment.filterType } as MutableList<FileModel>
                }else{
                    fragment.viewerList =  data.file.takeIf { fragment.filterType=="All" } ?: data.file.filter { it.fileType==fragment.filterType } as MutableList<FileModel>
      }


                fragment.index = fragment.viewerList.indexOf(fragment.viewerList.find { it.id!=null && fragment.fileId==it.id })

                fragment.binding.pager.isNestedScrollingEnabled=true
                fragment.binding.pager.adapter = fragment.imagerViewAdapter
                fragment.imagerViewAdapter.replaceData(fragment.viewerList as MutableList<FileModel>)
                fragment.binding.pager.setCurrentItem(fragment.index,false)
            }

            else -> {

                if (fragment.state==1)
                    return

                Log.e("tall", "data observerrr")
                fragment.state= 1
                fragment.fileId = fragment.arguments?.getLong("key_id_file") ?: -1L
                fragment.folderId = fragment.arguments?.getLong("key_id_folder") ?: -1L
                fragment.arguments?.getString("key_file_type")
                fragment.filterType = fragment.arguments?.getString("key_filter_type")
                if (fragment.filterType =="Images"){
                    fragment.filterType = "1"

                }else if (fragment.filterType =="Videos"){
                    fragment.filterType = "3"
                }

                val bool_fragment =  fragment.arguments?.getBoolean("key_is_file_fragment")!!
                if (bool_fragment){
                    fragment.viewerList =  data.file.takeIf { fragment.filterType=="All" } ?: data.file.filter { it.fileType==fragment.filterType } as MutableList<FileModel>

                }else{
                    // Only the files of the opened folder
                    fragment.viewerList = data.file.takeIf { fragment.filterType == "All" }?.filter { it.idFolder!=null && it.idFolder==fragment.folderId } as MutableList<FileModel>?
                        ?: data.file.filter { it.idFolder!=null && it.idFolder==fragment.folderId  && it.fileType==fragment.filterType } as MutableList<FileModel>
                }

                // The index is looked up in the filtered list, so it counts positions among the
                // kept files only.
                fragment.index = fragment.viewerList.indexOf(fragment.viewerList.find { it.id!=null && fragment.fileId==it.id })
                fragment.binding.pager.isNestedScrollingEnabled=true
                fragment.binding.pager.adapter = fragment.imagerViewAdapter
                fragment.imagerViewAdapter.replaceData(fragment.viewerList as MutableList<FileModel>)
                fragment.binding.pager.setCurrentItem(fragment.index,false)
            }
        }

    }
}
