/*
 * Reacts to values pushed to the main screen, and caseIndex, fixed at construction, picks the
 * behaviour. Index 5 expects a ShowBottomSheet and either opens the matching bottom sheet or
 * dismisses the current one. Every other index expects a Boolean and toggles part of the layout
 * through applyBooleanState. Opened sheets are kept in AppUtils.currentBottomSheet, which the
 * dismiss path later reads, so a later value with isShow false closes whatever sheet was opened
 * last.
 */
package app.ui.callbacks2

import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.filemove.AppUtils
import app.listeners.*
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DataFilterFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DeleteFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RateUsFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RenameFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SortFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import kotlin.jvm.internal.Lambda

/**
 * Acts as a one-argument function so an instance can be passed as a callback. caseIndex selects
 * the branch in both invoke and applyBooleanState, and a value of the wrong type for that index
 * fails at the cast.
 */
class MainObserver(private val fragment: NewMainFragment, private val caseIndex: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Index 0 only hides the ad and never shows it again. Indexes 1 and 2 both toggle the bottom
     * tab, and 2 animates the change. Any other index, 5 included if this is called directly,
     * enables paging when value is false and disables it when true.
     */
    fun applyBooleanState(value: Boolean) {
        when (caseIndex) {
            0 -> if (value) fragment.binding.flAd.hide()
            1 -> fragment.binding.clBottomTab.visibility = if (value) View.VISIBLE else View.GONE
            2 -> {
                val bottomTab = fragment.binding.clBottomTab
                val root = fragment.binding.root as ViewGroup
                // Slide the bottom tab in or out from the bottom edge
                val transition: Transition = Slide(Gravity.BOTTOM)
                transition.setDuration(450L)
                transition.addTarget(bottomTab)
                transition.setInterpolator(AccelerateDecelerateInterpolator())
                // The transition has to start before the visibility change so the old state is
                // captured and the change animates over 450 ms with ease-in-out.
                TransitionManager.beginDelayedTransition(root, transition)
                bottomTab.visibility = if (value) View.VISIBLE else View.GONE
            }
            3 -> {
                // Only true resets to the first tab without scroll animation and clears the
                // second-tab flag; false does nothing.
                if (value) {
                    fragment.updateTabSelection(0)
                    fragment.binding.viewPager.setCurrentItem(0, false)
                    fragment.viewModel.isSecondTabSelected = false
                }
            }
            4 -> {
                // The loading view and the dim overlay always share the same visibility.
                fragment.binding.clLoading.visibility = if (value) View.VISIBLE else View.GONE
                fragment.binding.dimView.visibility = if (value) View.VISIBLE else View.GONE
                Log.e(fragment.logTag, "loading..: $value")
            }
            else -> fragment.binding.viewPager.setPagingEnabled(!value)
        }
    }

    /**
     * caseIndex 5 handles sheet requests; every other index forwards a Boolean to
     * applyBooleanState.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            5 -> {
                val sheet = p1 as ShowBottomSheet
                // When isShow is true, a type not listed below is ignored and nothing is shown.
                if (sheet.isShow) {
                    when (sheet.type) {
                        "Filter" -> {
                            val activity = fragment.requireActivity()
                            val dataFilterFragment = DataFilterFragment()
                            showSheet(activity, dataFilterFragment, "DataFilterFragment")
                        }

                        "Sort" -> {
                            val activity = fragment.requireActivity()
                            // Sort and AlbumSort use the same fragment class and tag and differ
                            // only in the flag passed to newInstance.
                            val bottomSheetSortFragment = SortFragment.newInstance(false)
                            showSheet(activity, bottomSheetSortFragment, "SortFragment")
                        }

                        "AlbumSort" -> {
                            val activity = fragment.requireActivity()
                            val bottomSheetSortFragment = SortFragment.newInstance(true)
                            showSheet(activity, bottomSheetSortFragment, "SortFragment")
                        }

                        "More Actions" -> {
                            when {
                                // More Actions needs a selection and is built from the first
                                // selected file only. An empty selection shows a none-selected
                                // toast instead, which replaces any toast still on screen.
                                fragment.viewModel.selectedFiles.size > 0 -> {
                                    val activity = fragment.requireActivity()
                                    val moreActionFragment = MoreActionFragment.newInstance(
                                        false,
                                        false,
                                        fragment.viewModel.selectedFiles[0]
                                    )
                                    showSheet(activity, moreActionFragment, "MoreActionFragment")
                                }
                                else -> {
                                    val context = fragment.requireContext()
                                    val message = fragment.requireContext().getString(R.string.none_selected)
                                    AppUtils.currentToast?.cancel()
                                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                                    AppUtils.currentToast = toast
                                    toast.show()
                                }
                            }
                        }

                        "Rename" -> {
                            val activity = fragment.requireActivity()
                            // Rename and Delete receive the whole selection list, and unlike More
                            // Actions its size is not checked first.
                            val renameFragment = RenameFragment.newInstance(fragment.viewModel.selectedFiles, false)
                            showSheet(activity, renameFragment, "RenameFragment")
                        }

                        "Delete" -> {
                            val activity = fragment.requireActivity()
                            val deleteFragment = DeleteFragment.newInstance(fragment.viewModel.selectedFiles)
                            showSheet(activity, deleteFragment, "DeleteFragment")
                        }

                        "RateUs" -> {
                            val activity = fragment.requireActivity()
                            val rateUsFragment = RateUsFragment()
                            showSheet(activity, rateUsFragment, "RateUsFragment")
                        }
                    }
                } else {
                    // Dismisses the sheet stored last. Any exception is logged and not rethrown,
                    // so the observer keeps running.
                    try {
                        AppUtils.currentBottomSheet?.dismiss()
                    } catch (e: Exception) {
                        Log.e("Tag", "Exception Sheet $e")
                    }
                }
            }
            else -> {
                // A null or non-Boolean value throws at this cast.
                val value = p1 as Boolean
                applyBooleanState(value)
            }
        }
    }

    // Remembers the sheet as the current one and shows it unless it is already visible
    private fun showSheet(activity: FragmentActivity, sheet: BottomSheetDialogFragment, tag: String) {
        // The sheet is stored before it is shown so that the dismiss branch in invoke can reach
        // it.
        AppUtils.currentBottomSheet = sheet
        // show with a transaction adds the sheet under the given tag and commits the transaction
        // itself.
        if (!sheet.isVisible) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            AppUtils.currentBottomSheet?.show(transaction, tag)
        }
    }
}
