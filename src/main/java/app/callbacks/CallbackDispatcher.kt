/*
 * Routes callbacks from fragment results, activity results, an accessibility action, a
 * consent-info failure and a rewarded-ad reward to one target object, casting it by the
 * constructor's kind code. The same kind value means different things in different methods: in
 * onFragmentResult it picks among four lock or pin screens, and in onActivityResult it picks among
 * three fragments. The fragment-result path compares a stored recovery answer with one carried in
 * the result bundle, then updates the screen's binding and flags and may post a further fragment
 * result. The activity-result path either reopens a bottom sheet, starts a move or copy of
 * selected files, or asks the main screen to check for an in-app update. Every toast shown here
 * first cancels the one held in the shared AppUtils.currentToast and then stores itself there, so
 * at most one toast from this code stays current.
 */
package app.callbacks

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
/* LIB-OUT: library-internal names with no public class
import com.google.android.gms.appset.AppSetIdInfo
LIB-OUT */
import com.google.android.gms.tasks.OnSuccessListener
/* LIB-OUT: library-internal names with no public class
import com.google.android.gms.tasks.SuccessContinuation
LIB-OUT */
import com.google.android.gms.tasks.Task
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
/* LIB-OUT: library-internal names with no public class
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
LIB-OUT */
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPatternFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.PatternFragment
/* LIB-OUT: library-internal names with no public class
import com.vungle.ads.BannerView
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleBannerView
import com.vungle.ads.internal.ImpressionTracker
import com.vungle.ads.internal.platform.AndroidPlatform
LIB-OUT */

import androidx.core.view.accessibility.AccessibilityViewCommand
import app.binding.FormBinding
import app.binding.PatternLockFormBinding
import app.main.actions.PermissionHandler
import app.ui.callbacks2.CopyMoveSelectionHandler
/* LIB-OUT: library-internal names with no public class
import copymove.CopyMoveSingleFileHandler
LIB-OUT */
import com.google.android.exoplayer2.util.ListenerSet
/* LIB-OUT: library-internal names with no public class
import handlers.ResultHandler
import mapping.Mapper
import results.ResultCallback
LIB-OUT */
import app.http.CodeNames
import app.filemove.AppUtils
import app.filemove.FolderHelper

import java.io.File

// One adapter for many callback interfaces; kind picks which target and handler an instance serves.
class CallbackDispatcher(val target: Any?, val kind: Int) :
    ListenerSet.Event<Any>, AccessibilityViewCommand, ActivityResultCallback<Any?>,
    androidx.fragment.app.FragmentResultListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener, OnUserEarnedRewardListener,
    OnSuccessListener<Any?> {
/* LIB-OUT: Firebase Sessions internals (EventGDTLogger), not served
    override fun apply(value: Any?): Any =
        EventGDTLogger.a(target as EventGDTLogger, value as SessionEvent)
LIB-OUT */

    override fun onFragmentResult(key: String, bundle: Bundle) {
        // kind 4 and 5 serve the app-locker pattern and pin screens, 8 the vault pin screen, and
        // any other value is treated as a PatternFragment, so a wrong kind fails with a
        // ClassCastException at the cast rather than being ignored.
        when (kind) {
            // App-locker pattern screen: the stored answer and the bundle are both read under the
            // same key, key_forgot_app_locker_answer.
            4 -> {
                val fragment = target as AppLockerPatternFragment
                // Kotlin == is structural equality and accepts nulls, so if the stored value and
                // the bundle entry are both null the success branch runs.
                if (AppUtils.getString(fragment.requireContext(), "key_forgot_app_locker_answer") == bundle.getString(
                        "key_forgot_app_locker_answer"
                    )
                ) {
                    val context = fragment.requireContext();
                    val string =
                        fragment.requireContext().getString(2131886256);
                    // The previous toast is cancelled before the new one is made, so a quick
                    // second answer replaces the first message instead of queuing behind it.
                    val currentToast = AppUtils.currentToast;
                    if (currentToast != null) {
                        currentToast.cancel()
                    }
                    // 0 is Toast.LENGTH_SHORT; the new toast is saved in AppUtils.currentToast
                    // before show so the next call can cancel it.
                    val makeText = Toast.makeText(context, string, 0);
                    AppUtils.currentToast = makeText;
                    if (makeText != null) {
                        makeText.show()
                    }
                    (fragment.binding as PatternLockFormBinding).errorText.setText(fragment.getString(2131886296));
                    // On a correct answer the fragment is marked confirmed and its pattern is
                    // reset to an empty string, after the error text has been replaced with the
                    // success message.
                    fragment.isConfirmed = true;
                    fragment.pattern = "";
                    // getActivity returns null once the fragment is detached; in that case the
                    // flags above are still set but no follow-up result is posted.
                    val activity = fragment.getActivity();
                    if (activity != null){
                        var res_101 = activity.supportFragmentManager;
                        if (res_101 != null) {
                            // The bundle is empty, so a listener registered for
                            // app_pattern_locker_req_101 learns only that the answer matched.
                            res_101.setFragmentResult("app_pattern_locker_req_101", Bundle())
                        }
                    }
                } else {
                    // Wrong answer: only a toast is shown; no binding text, flag or fragment
                    // result changes.
                    val context = fragment.requireContext();
                    val string = fragment.requireContext().getString(2131886842);
                    val currentToast2 = AppUtils.currentToast;
                    if (currentToast2 != null) {
                        currentToast2.cancel()
                    };
                    val makeText2 = Toast.makeText(context, string, 0);
                    AppUtils.currentToast = makeText2;
                    if (makeText2 != null) {
                        makeText2.show()
                    }
                }
            }

            // App-locker pin screen: same flow as kind 4, but it sets isShowing, writes to
            // sourceText in a FormBinding and posts under app_locker_req_101.
            5 -> {
                val fragment = target as AppLockerPinFragment
                val answer = AppUtils.getString(
                    fragment.requireContext(),
                    "key_forgot_app_locker_answer"
                );
                // Logged at error level on every result, before the answer is checked, whichever
                // branch follows.
                Log.e(fragment.logTag, "setListeners");
                // Same null rule as kind 4: a missing stored answer matches a bundle that lacks
                // the key.
                if (answer == bundle.getString("key_forgot_app_locker_answer")) {
                    val context = fragment.requireContext();
                    val string =
                        fragment.requireContext().getString(2131886256);
                    val currentToast3 = AppUtils.currentToast;
                    if (currentToast3 != null) {
                        currentToast3.cancel()
                    };
                    val makeText3 = Toast.makeText(context, string, 0);
                    AppUtils.currentToast = makeText3;
                    if (makeText3 != null) {
                        makeText3.show()
                    };
                    (fragment.binding as FormBinding).sourceText.setText(fragment.getString(2131886297));
                    // isShowing is set only after the success text is written, so both change
                    // together in one pass.
                    fragment.isShowing = true;
                    val activity = fragment.getActivity();
                    if (activity != null){
                        var res_101 = activity.supportFragmentManager;
                        if (res_101 != null) {
                            // A different request key from kind 4, so pattern and pin listeners
                            // can be registered separately on the activity's fragment manager.
                            res_101.setFragmentResult("app_locker_req_101", Bundle())
                        }
                    }
                } else {
                    val context = fragment.requireContext();
                    val string = fragment.requireContext().getString(2131886842);
                    val currentToast4 = AppUtils.currentToast;
                    if (currentToast4 != null) {
                        currentToast4.cancel()
                    };
                    val makeText4 = Toast.makeText(context, string, 0);
                    AppUtils.currentToast = makeText4;
                    if (makeText4 != null) {
                        makeText4.show()
                    };
                }
            }

            // Vault pin screen: the stored answer is read under key_forgot_answer but the bundle
            // under key_pass_forgot_answer, so the two sides use different key names.
            8 -> {
                val fragment = target as NewPinFragment
                val answer = AppUtils.getString(
                    fragment.requireContext(),
                    "key_forgot_answer"
                );
                Log.e(fragment.logTag, "setListeners");
                // Example: stored "blue" and bundle "blue" go to the success branch; stored "blue"
                // and bundle "Blue" differ, because == compares strings case-sensitively.
                if (answer == bundle.getString("key_pass_forgot_answer")) {
                    (fragment.binding as FormBinding).sourceText.setText(fragment.getString(2131886297));
                    // Unlike the other three cases, success here shows no toast and posts no
                    // fragment result; it only updates sourceText and sets isVaultLockOff.
                    fragment.isVaultLockOff = true;
                } else {
                    val context = fragment.requireContext();
                    val string = fragment.requireContext().getString(2131886842);
                    val currentToast = AppUtils.currentToast;
                    if (currentToast != null) {
                        currentToast.cancel()
                    };
                    val makeText = Toast.makeText(context, string, 0);
                    AppUtils.currentToast = makeText;
                    if (makeText != null) {
                        makeText.show()
                    }
                }
            }

            else -> {
                // Default case for every kind other than 4, 5 and 8; it uses the same key pair as
                // kind 8 but drives a PatternLockFormBinding.
                val fragment = target as PatternFragment
                if (AppUtils.getString(
                        fragment.requireContext(),
                        "key_forgot_answer"
                    ) == bundle.getString("key_pass_forgot_answer")
                ) {
                    val context = fragment.requireContext();
                    val string =
                        fragment.requireContext().getString(2131886256);
                    val currentToast2 = AppUtils.currentToast;
                    if (currentToast2 != null) {
                        currentToast2.cancel()
                    };
                    val makeText2 = Toast.makeText(context, string, 0);
                    AppUtils.currentToast = makeText2;
                    if (makeText2 != null) {
                        makeText2.show()
                    };
                    (fragment.binding as PatternLockFormBinding).errorText.setText(fragment.getString(2131886296));
                    // mPattern is set and pattern emptied only on a match, after the success toast
                    // and error text; the mismatch branch leaves both unchanged.
                    fragment.mPattern = true;
                    fragment.pattern = "";
                } else {
                    val context = fragment.requireContext();
                    val string = fragment.requireContext().getString(2131886842);
                    val currentToast = AppUtils.currentToast;
                    if (currentToast != null) {
                        currentToast.cancel()
                    };
                    val makeText = Toast.makeText(context, string, 0);
                    AppUtils.currentToast = makeText;
                    if (makeText != null) {
                        makeText.show()
                    };
                }
            }
        }
    }

    /**
     * The result arrives as Any?, so each branch casts it to ActivityResult itself; the else
     * branch ignores the value entirely.
     */
    override fun onActivityResult(value: Any?) {
        // kind 2 serves the more-actions sheet, 6 the copy/move screen, and any other value the
        // main screen.
        when (kind) {
            2 -> {
                val fragment = target as MoreActionFragment;
                val result = value as ActivityResult;
                // -1 is Activity.RESULT_OK; a cancelled or failed launch skips the whole branch
                // and the sheet state stays as it was.
                if (result.resultCode == -1) {
                    // The sheet LiveData is first set to hidden with an empty tag, then handed to
                    // CodeNames.postBottomSheet with true and a tag, so the hidden value is in
                    // place before that call.
                    fragment.viewModel.sheetLive.setValue(ShowBottomSheet(false, ""));
                    // Example: with isImageViewer true the tag is "RenameViewer", otherwise
                    // "Rename".
                    CodeNames.postBottomSheet(
                        true,
                        if (fragment.isImageViewer) "RenameViewer" else "Rename",
                        fragment.viewModel.sheetLive
                    )
                }
            }

            // Copy/move screen. A RESULT_OK result picks move or copy, then picks the destination
            // (FolderHelper.folderPath or the typed inputText), then the source list (the
            // fragment's single file or the view model's selection).
            6 -> {
                val fragment = target as CopyMoveFragment
                val result = value as ActivityResult;
                if (result.resultCode == -1) {
                    Log.e("CopyMoveFragment", "registerLauncher: move");
                    val element =
                        fragment.viewModel.isMoveAction.value
                    // isMoveAction holds a nullable Boolean, so null counts as false and control
                    // falls through to the copy check.
                    if (element == true) {
                        // useFolderPath sends files to FolderHelper.folderPath instead of the path
                        // the user typed in inputText.
                        if (fragment.viewModel.useFolderPath) {
                            // In single-file mode the source is fragment.fileModel; otherwise it
                            // is the view model's selected files.
                            if (fragment.isSingleFile) {
                                val fileModel =
                                    fragment.fileModel;
                                val num =
                                    fileModel?.idFolder;
                                // The destination folder id is null when folderDetails or its
                                // folder is null, so a source without a folder id then counts as
                                // already in place.
                                val num2 =
                                    if ((fragment.folderDetails) != null) {
                                        (fragment.folderDetails?.folder)?.id
                                    } else {
                                        null
                                    }
                                // Source and destination folder ids are compared first; equal ids,
                                // such as 7 and 7, show a toast and start no move.
                                if (num != num2) {
                                    // Reaching here with a null fileModel requires a non-null
                                    // destination id, and !! then throws, so fileModel must be set
                                    // in single-file mode.
                                    val fileModel =
                                        fragment.fileModel!!;
                                    // The single file is wrapped in a one-element mutable list so
                                    // it goes through the same list-based move as a multi-file
                                    // selection.
                                    val listOf = mutableListOf(fileModel);
                                    val u_ =
                                        fragment.newActionUtils
                                    val p_u =
                                        FolderHelper.folderPath
                                    // The last CopyMoveSelectionHandler argument is the mode code:
                                    // 0 here for a move into FolderHelper.folderPath, 1 for a move
                                    // into inputText, 2 and 3 for the matching copies.
                                    u_.moveFiles(
                                        listOf,
                                        p_u,
                                        fragment.requireContext(),
                                        CopyMoveSelectionHandler(
                                            fragment,
                                            listOf,
                                            0
                                        )
                                    )
                                } else {
                                    // Same-folder case: only a toast; the view model and the
                                    // selection are left as they were.
                                    val context =
                                        fragment.requireContext();
                                    val string =
                                        fragment.requireContext().getString(2131886269);
                                    val currentToast =
                                        AppUtils.currentToast;
                                    if (currentToast != null) {
                                        currentToast.cancel()
                                    };
                                    val makeText =
                                        Toast.makeText(context, string, 0);
                                    AppUtils.currentToast = makeText;
                                    if (makeText != null) {
                                        makeText.show()
                                    }
                                }
                            } else {
                                // Only the first selected file's folder is checked, so
                                // selectedFiles must not be empty, or indexing throws, and its
                                // first item must be a FileModel, or the cast throws.
                                val fileModel =
                                    (fragment.viewModel.selectedFiles[0] as FileModel).idFolder;
                                val num =
                                    if ((fragment.folderDetails) != null) {
                                        (fragment.folderDetails?.folder)?.id
                                    } else {
                                        null
                                    }
                                if (fileModel != num) {
                                    Log.e("Tag", "move files");
                                    Log.e(
                                        "CopyMoveFragment",
                                        "registerLauncher Ptah: " + fragment.inputText
                                    )
                                    // The view model's own list is passed to both moveFiles and
                                    // the handler; no copy is made here.
                                    val listOf = fragment.viewModel.selectedFiles
                                    val u_ =
                                        fragment.newActionUtils
                                    val p_u =
                                        FolderHelper.folderPath
                                    u_.moveFiles(
                                        listOf,
                                        p_u,
                                        fragment.requireContext(),
                                        CopyMoveSelectionHandler(
                                            fragment,
                                            listOf,
                                            0
                                        )
                                    )
                                } else {
                                    val context =
                                        fragment.requireContext();
                                    val string =
                                        fragment.requireContext().getString(2131886269);
                                    val currentToast2 =
                                        AppUtils.currentToast;
                                    if (currentToast2 != null) {
                                        currentToast2.cancel()
                                    }
                                    val makeText2 =
                                        Toast.makeText(context, string, 0);
                                    AppUtils.currentToast = makeText2;
                                    if (makeText2 != null) {
                                        makeText2.show()
                                    }
                                }
                            }
                        } else if (fragment.isSingleFile) {
                            // Move into the typed path: same folder-id guard as above, with
                            // inputText as the destination.
                            val fileModel =
                                fragment.fileModel;
                            val num =
                                fileModel?.idFolder;
                            val num2 =
                                if ((fragment.folderDetails) != null) {
                                    (fragment.folderDetails?.folder)?.id
                                } else {
                                    null
                                }
                            if (num != num2) {
                                Log.e("Tag", "move files");
                                val fileModel2 =
                                    fragment.fileModel!!;
                                val listOf2 = mutableListOf(fileModel2);
                                val u_2 =
                                    fragment.newActionUtils
                                val inputText =
                                    fragment.inputText
                                // Mode 1 pairs a move with inputText, which is passed as it is,
                                // without the File wrapper the copy branches use.
                                u_2.moveFiles(
                                    listOf2,
                                    inputText,
                                    fragment.requireContext(),
                                    CopyMoveSelectionHandler(
                                        fragment,
                                        listOf2,
                                        1
                                    )
                                )
                            } else {
                                val context =
                                    fragment.requireContext();
                                val string =
                                    fragment.requireContext().getString(2131886269);
                                val currentToast3 =
                                    AppUtils.currentToast;
                                if (currentToast3 != null) {
                                    currentToast3.cancel()
                                }
                                val makeText3 =
                                    Toast.makeText(context, string, 0);
                                AppUtils.currentToast = makeText3;
                                if (makeText3 != null) {
                                    makeText3.show()
                                }
                            }
                        } else {
                            // Multi-file move into inputText; as above, only the first selected
                            // item's folder id is compared.
                            val fileModel =
                                (fragment.viewModel.selectedFiles[0] as FileModel).idFolder;
                            val num =
                                if ((fragment.folderDetails) != null) {
                                    (fragment.folderDetails?.folder)?.id
                                } else {
                                    null
                                }
                            if (fileModel != num) {
                                Log.e("Tag", "move files");
                                val listOf3 = fragment.viewModel.selectedFiles
                                val u_3 =
                                    fragment.newActionUtils
                                val inputText =
                                    fragment.inputText
                                // Both moveFiles and CopyMoveSelectionHandler receive the same
                                // list object, listOf3.
                                u_3.moveFiles(
                                    listOf3,
                                    inputText,
                                    fragment.requireContext(),
                                    CopyMoveSelectionHandler(
                                        fragment,
                                        listOf3,
                                        1
                                    )
                                )
                            } else {
                                val context =
                                    fragment.requireContext();
                                val string =
                                    fragment.requireContext().getString(2131886269);
                                val currentToast4 =
                                    AppUtils.currentToast;
                                if (currentToast4 != null) {
                                    currentToast4.cancel()
                                }
                                val makeText4 =
                                    Toast.makeText(context, string, 0);
                                AppUtils.currentToast = makeText4;
                                if (makeText4 != null) {
                                    makeText4.show()
                                }
                            }
                        }
                    } else if (fragment.viewModel.isCopyAction.value == true) {
                        // Reached only when the move flag is not true and the copy flag is true;
                        // if neither flag is true, a RESULT_OK result does nothing.
                        if (fragment.viewModel.useFolderPath) {
                            if (fragment.isSingleFile) {
                                val fileModel =
                                    fragment.fileModel;
                                val num =
                                    fileModel?.idFolder;
                                val num2 =
                                    if ((fragment.folderDetails) != null) {
                                        (fragment.folderDetails?.folder)?.id
                                    } else {
                                        null
                                    }
                                if (num != num2) {
                                    val fileModel =
                                        fragment.fileModel!!;
                                    val listOf = mutableListOf(fileModel);
                                    val u_ =
                                        fragment.newActionUtils
                                    // Copies take the destination as a File, while moves take the
                                    // path itself; File only wraps the string and does not check
                                    // that the folder exists.
                                    val file = File(FolderHelper.folderPath)
                                    // Mode 2 marks a copy into FolderHelper.folderPath.
                                    u_.copyFiles(
                                        listOf,
                                        file,
                                        fragment.requireContext(),
                                        CopyMoveSelectionHandler(
                                            fragment,
                                            listOf,
                                            2
                                        )
                                    )
                                } else {
                                    val context =
                                        fragment.requireContext();
                                    val string =
                                        fragment.requireContext().getString(2131886269);
                                    val currentToast =
                                        AppUtils.currentToast;
                                    if (currentToast != null) {
                                        currentToast.cancel()
                                    };
                                    val makeText =
                                        Toast.makeText(context, string, 0);
                                    AppUtils.currentToast = makeText;
                                    if (makeText != null) {
                                        makeText.show()
                                    }
                                }
                            } else {
                                val fileModel =
                                    (fragment.viewModel.selectedFiles[0] as FileModel).idFolder;
                                val num =
                                    if ((fragment.folderDetails) != null) {
                                        (fragment.folderDetails?.folder)?.id
                                    } else {
                                        null
                                    }
                                // Equal ids, including both null, stop the copy and show the same
                                // toast resource as the move branches.
                                if (fileModel != num) {
                                    Log.e("Tag", "copy files");
                                    Log.e(
                                        "CopyMoveFragment",
                                        "registerLauncher Path: " + fragment.inputText
                                    )
                                    val listOf = fragment.viewModel.selectedFiles
                                    val u_ =
                                        fragment.newActionUtils
                                    val file = File(FolderHelper.folderPath)
                                    u_.copyFiles(
                                        listOf,
                                        file,
                                        fragment.requireContext(),
                                        CopyMoveSelectionHandler(
                                            fragment,
                                            listOf,
                                            2
                                        )
                                    )
                                } else {
                                    val context =
                                        fragment.requireContext();
                                    val string =
                                        fragment.requireContext().getString(2131886269);
                                    val currentToast2 =
                                        AppUtils.currentToast;
                                    if (currentToast2 != null) {
                                        currentToast2.cancel()
                                    }
                                    val makeText2 =
                                        Toast.makeText(context, string, 0);
                                    AppUtils.currentToast = makeText2;
                                    if (makeText2 != null) {
                                        makeText2.show()
                                    }
                                }
                            }
                        } else if (fragment.isSingleFile) {
                            // Single-file copy into the typed path; same precondition that
                            // fileModel is non-null once the ids differ.
                            val fileModel =
                                fragment.fileModel;
                            val num =
                                fileModel?.idFolder;
                            val num2 =
                                if ((fragment.folderDetails) != null) {
                                    (fragment.folderDetails?.folder)?.id
                                } else {
                                    null
                                }
                            if (num != num2) {
                                Log.e("Tag", "copy files");
                                val fileModel2 =
                                    fragment.fileModel!!;
                                val listOf2 = mutableListOf(fileModel2);
                                val u_2 =
                                    fragment.newActionUtils
                                // inputText is wrapped in a File as typed, so a relative path is
                                // resolved against the process's working directory.
                                val file2 = File(fragment.inputText);
                                // Mode 3 marks a copy into inputText.
                                u_2.copyFiles(
                                    listOf2,
                                    file2,
                                    fragment.requireContext(),
                                    CopyMoveSelectionHandler(
                                        fragment,
                                        listOf2,
                                        3
                                    )
                                )
                            } else {
                                val context =
                                    fragment.requireContext();
                                val string =
                                    fragment.requireContext().getString(2131886269);
                                val currentToast3 =
                                    AppUtils.currentToast;
                                if (currentToast3 != null) {
                                    currentToast3.cancel()
                                }
                                val makeText3 =
                                    Toast.makeText(context, string, 0);
                                AppUtils.currentToast = makeText3;
                                if (makeText3 != null) {
                                    makeText3.show()
                                }
                            }
                        } else {
                            val fileModel =
                                (fragment.viewModel.selectedFiles[0] as FileModel).idFolder;
                            val num =
                                if ((fragment.folderDetails) != null) {
                                    (fragment.folderDetails?.folder)?.id
                                } else {
                                    null
                                }
                            // Only the first selected file's folder is checked, so a mixed
                            // selection is allowed when its first item lies outside the
                            // destination.
                            if (fileModel != num) {
                                Log.e("Tag", "copy files");
                                val listOf3 = fragment.viewModel.selectedFiles
                                val u_3 =
                                    fragment.newActionUtils
                                val file3 = File(fragment.inputText);
                                u_3.copyFiles(
                                    listOf3,
                                    file3,
                                    fragment.requireContext(),
                                    CopyMoveSelectionHandler(
                                        fragment,
                                        listOf3,
                                        3
                                    )
                                )
                            } else {
                                val context =
                                    fragment.requireContext();
                                val string =
                                    fragment.requireContext().getString(2131886269);
                                val currentToast5 =
                                    AppUtils.currentToast;
                                if (currentToast5 != null) {
                                    currentToast5.cancel()
                                }
                                val makeText5 =
                                    Toast.makeText(context, string, 0);
                                AppUtils.currentToast = makeText5;
                                if (makeText5 != null) {
                                    makeText5.show()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 2 and 6 goes here, and the activity result is dropped.
                val fragment = target as NewMainFragment;
                fragment.checkForInAppUpdate();
            }
        }
    }

    override fun invoke(listener: Any) {
/* LIB-OUT: ExoPlayer listener event on internal source types with no public name
        (listener as SourceListener).onSourceEvent(target as EventSource, kind)
LIB-OUT */
    }

    /**
     * The sheet state is taken from kind, so each instance used as an accessibility action moves
     * the sheet to the one state it was built with.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        (target as SideSheetBehavior<*>).setState(kind)
        // Returning true tells the accessibility framework the action was handled.
        return true
    }

    /**
     * formError is not inspected; a failed consent-info update still ends the consent step.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val listener = target as PermissionHandler;
        val activity = listener.activity;
        // Calls the same completion method as the normal path, so code after consent gathering
        // runs after a failure too.
        activity.onConsentGatheringComplete()
    }

    fun onImpression(view: View) {
/* LIB-OUT: Vungle SDK internals, not served
        when (kind) {
            12 -> BannerView.a(target as BannerView, view)
            13 -> NativeAd.d(target as NativeAd, view)
            else -> VungleBannerView.a(target as VungleBannerView, view)
        }
LIB-OUT */
    }

    override fun onSuccess(value: Any?) {
/* LIB-OUT: Vungle SDK internals, not served
        AndroidPlatform.b(target as AndroidPlatform, value as AppSetIdInfo)
LIB-OUT */
    }

    /**
     * The reward is stored in the LiveData, so observers receive the RewardItem. A null target is
     * skipped by ?., and setting value must happen on the main thread.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as androidx.lifecycle.MutableLiveData<Any?>?)?.value = rewardItem
    }

/* LIB-OUT: Firebase Remote Config internals (ConfigFetchHandler), not served
    override fun then(value: Any?): Task<Any?> {
        // The cast to Task<Any?> is unchecked. A Task of another result type only fails later,
        // where its result is read.
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, value as ConfigContainer) as Task<Any?>
    }
LIB-OUT */
}
