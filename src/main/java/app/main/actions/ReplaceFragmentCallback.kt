/*
 * Callback that handles its response according to the type fixed at construction. Type 2 takes a
 * ReplaceFragmentModel, uses the model's type string to navigate the activity's container, and
 * picks the status bar style. Types 1 and 0 end in activity.loadHomeAdLocation, and type 0 first
 * checks the network. Any other type pops the back stack when given true. Each branch casts
 * response to the type it expects, so a null or differently typed response throws. The return
 * value is always Unit.
 */
package app.main.actions

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import adloader.AdDisplayManager
import adloader.AdPlacement
import adloader.AdUtils
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import language.FragmentArgs

class ReplaceFragmentCallback(
    private val activity: NewMainActivity,
    private val type: Int
) : (Any?) -> Any {
    override fun invoke(response: Any?): Any {

        when (type) {
            2 -> {
                (response as ReplaceFragmentModel).let {
                    // A type string that matches no branch does nothing, since this when has no
                    // else branch.
                    when (it.type) {

                        "MainFragmentPicture" -> {
                            Log.e(activity.logTag, "observers: change fragment")
                            // Navigation branches set a light status bar before showing their
                            // fragment. ImageViewerFragment is the exception and sets a dark one.
                            // SettingFragment leaves the status bar to SplashActionThunk.
                            AppUtils.setLightStatusBar(activity)
                            AppUtils.showFragment(
                                activity,
                                FragmentArgs.mainArgs(0),
                                R.id.container
                            )
                        }
                        "PinFragment" -> {
                            AppUtils.setLightStatusBar(activity)
                            AppUtils.showFragment(
                                activity, FragmentArgs.pinArgs(
                                    it.modifyPin, it.isSetupLock,
                                    it.forSecurity,it.isVaultFragmentFromSetting,it.isLockOff
                                ), R.id.container)
                        }
                        "PatternFragment" -> {
                            AppUtils.setLightStatusBar(activity)
                            AppUtils.showFragment(
                                activity, FragmentArgs.patternFragmentArgs(it.isSetupLock,
                                    it.forSecurity,
                                    it.isVaultFragmentFromSetting,it.isLockOff
                                ), R.id.container)
                        }
                        "MainFragment" -> {
                            // Same call as the MainFragmentPicture branch, but built with
                            // mainArgs(1) instead of mainArgs(0).
                            AppUtils.setLightStatusBar(activity)
                            AppUtils.showFragment(
                                activity, FragmentArgs.mainArgs(1), R.id.
                                container
                            )
                        }
                        "AppLockerPinFragment" -> {
                            AppUtils.setLightStatusBar(activity)
                            AppUtils.showFragment(
                                activity,
                                FragmentArgs.appLockerPinArgs(
                                    it.modifyPin, it.isSetupLock,
                                    it.forSecurity, it.isVaultFragmentFromSetting,it.isLockOff
                                ),
                                 R.id.container
                            )
                        }
                        "AppLockerPatternFragment" -> {
                            AppUtils.setLightStatusBar(activity)
                            AppUtils.showFragment(
                                activity, FragmentArgs.appLockerPatternArgs(
                                    it.isSetupLock, it.forSecurity,
                                    it.isVaultFragmentFromSetting,it.isLockOff
                                ),
                                R.id.container
                            )
                        }
                        "FolderFileFragment" -> {
                            AppUtils.setLightStatusBar(activity)
                            // Each !! throws NullPointerException if folderModel, its folder or
                            // that field is null, so this branch needs a fully populated folder.
                            AppUtils.showFragment(
                                activity,
                                FragmentArgs.folderFilesArgs(
                                    it.folderModel?.folder?.id!!,
                                    it.folderModel?.folder?.name!!,
                                    it.folderModel?.folder?.folderPath!!,
                                    it.folderModel?.folder?.size!!
                                ),
                                R.id.container
                            )
                        }
                        "CopyMoveFragment" -> {
                            AppUtils.setLightStatusBar(activity)
                            AppUtils.showFragment(
                                activity,
                                CopyMoveFragment().apply {
                                    // fileModel is passed through putSerializable, so its type
                                    // implements Serializable.
                                    arguments = Bundle().apply {
                                        putBoolean("key_is_single_file", it.isSingleFile)
                                        putSerializable("key_file_model", it.fileModel)
                                    }
                                },
                                R.id.container
                            )
                        }
                        "ImageViewerFragment" -> {
                            AppUtils.setDarkStatusBar(activity)
                            // Unlike the other branches, this one calls replaceFragment rather
                            // than showFragment. The !! on id, idFolder and fileType throw if
                            // fileModel or any of those fields is null.
                            AppUtils.replaceFragment(
                                activity,
                                FragmentArgs.imageViewerArgs(
                                    it.fileModel?.id!!,
                                    it.fileModel?.idFolder!!,
                                    it.folderName,
                                    it.fileModel?.fileType!!,
                                    it.filterType,
                                    it.isFileFragment,
                                    it.isFolderFileFragment
                                ),
                                R.id.container
                            )
                        }
                        "SettingFragment"->{
                            // Both callbacks handed to showAd, SplashActionThunk types 7 and 8,
                            // set a light status bar and show SettingFragment. The settings screen
                            // therefore opens whichever of them showAd invokes.
                            AdDisplayManager.showAd(activity, AdPlacement.INTER_SETTING, null,
                                SplashActionThunk(activity,7),
                                SplashActionThunk(activity,8))
                        }
                    }
                }
            }
            // The String cast only checks the type; its value is not used before
            // loadHomeAdLocation is called.
            1 -> {
                (response as String)
                activity.loadHomeAdLocation()

            }
            // The Boolean value is unused, and the branch tests the network instead. When online,
            // it shows the home banner tied to the process lifecycle and loads the home ad. When
            // offline, it initializes AdDisplayManager with SplashActionThunk type 1 as the
            // callback.
            0 -> {
                (response as Boolean)
                if (AppUtils.isNetworkAvailable(activity)) {
                    AdDisplayManager.
                    showBannerAd(ProcessLifecycleOwner.get(), AdPlacement.BANNER_HOME_SCREEN_1, null)

                    activity.loadHomeAdLocation()
                }else{
                    // SplashActionThunk type 1 uses the activity's first, second and third open
                    // flags to choose between loading the home ad and loading a splash
                    // interstitial.
                    AdDisplayManager.init(activity.application,
                        true, SplashActionThunk(activity,1),)
                }
            }
            else->{
                (response as Boolean).apply {

                    // Only a true response pops the back stack; false leaves the fragments
                    // unchanged.
                    if (this){
                        activity.supportFragmentManager.popBackStack()

                    }
                }
            }
        }

        return Unit
    }

}
