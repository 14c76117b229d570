/*
 * Builds seven fragments, each with a new Bundle of arguments, and lists the seven languages
 * offered. Every builder creates a fresh fragment, puts its parameters under fixed string keys and
 * sets that Bundle as the fragment's arguments inside apply. The caller gets the fragment back
 * with its arguments already attached. The builders share no state and can be called in any order.
 * The key strings are the only link to the fragments, so renaming a key on one side alone breaks
 * the hand-off.
 */
package language

import android.os.Bundle
import com.example.downloader.ui.selectlanguage.model.Language
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPatternFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.PatternFragment

/** The app's fragments built with their arguments, and the languages the app offers. */
object FragmentArgs {
    // No flag art ships with the app, so the flag is left empty (0).
    val languages: List<Language> = listOf(
        Language("English", "en", 0),
        Language("Español", "es", 0),
        Language("Français", "fr", 0),
        Language("Deutsch", "de", 0),
        Language("Português", "pt", 0),
        Language("हिन्दी", "hi", 0),
        Language("العربية", "ar", 0)
    )

    /**
     * The page index is stored as given, with no range check; mainArgs(1) yields a Bundle holding
     * 1 under key_main_fragment_page_position.
     */
    fun mainArgs(page: Int) = NewMainFragment().apply {
        arguments = Bundle().apply { putInt("key_main_fragment_page_position", page) }
    }

    /**
     * Each of the five flags is stored as given. The modify flag goes under key_is_modify_pin and
     * the lock-off flag under key_vault_lock_off, keys that differ from the app-locker variant
     * below.
     */
    fun pinArgs(modifyPin: Boolean, isSetupLock: Boolean, forSecurity: Boolean, isVaultFromSetting: Boolean, isLockOff: Boolean) =
        NewPinFragment().apply {
            arguments = Bundle().apply {
                putBoolean("key_is_modify_pin", modifyPin)
                putBoolean("key_is_setup_lock", isSetupLock)
                putBoolean("key_for_Security_fragment", forSecurity)
                putBoolean("key_is_vault_fragment_from_Setting", isVaultFromSetting)
                putBoolean("key_vault_lock_off", isLockOff)
            }
        }

    /**
     * Takes the same flags as pinArgs minus the modify flag, so a pattern fragment built here
     * never carries key_is_modify_pin.
     */
    fun patternFragmentArgs(isSetupLock: Boolean, forSecurity: Boolean, isVaultFromSetting: Boolean, isLockOff: Boolean) =
        PatternFragment().apply {
            arguments = Bundle().apply {
                putBoolean("key_is_setup_lock", isSetupLock)
                putBoolean("key_for_Security_fragment", forSecurity)
                putBoolean("key_is_vault_fragment_from_Setting", isVaultFromSetting)
                putBoolean("key_vault_lock_off", isLockOff)
            }
        }

    /**
     * Mirrors pinArgs but writes the modify and lock-off flags under key_app_locker_is_modify_pin
     * and key_app_lock_off. This keeps the two PIN screens' flags under separate keys.
     */
    fun appLockerPinArgs(modifyPin: Boolean, isSetupLock: Boolean, forSecurity: Boolean, isVaultFromSetting: Boolean, isLockOff: Boolean) =
        AppLockerPinFragment().apply {
            arguments = Bundle().apply {
                putBoolean("key_app_locker_is_modify_pin", modifyPin)
                putBoolean("key_is_setup_lock", isSetupLock)
                putBoolean("key_for_Security_fragment", forSecurity)
                putBoolean("key_is_vault_fragment_from_Setting", isVaultFromSetting)
                putBoolean("key_app_lock_off", isLockOff)
            }
        }

    /**
     * This is the pattern counterpart of appLockerPinArgs: four flags, with lock-off under
     * key_app_lock_off and no modify flag.
     */
    fun appLockerPatternArgs(isSetupLock: Boolean, forSecurity: Boolean, isVaultFromSetting: Boolean, isLockOff: Boolean) =
        AppLockerPatternFragment().apply {
            arguments = Bundle().apply {
                putBoolean("key_is_setup_lock", isSetupLock)
                putBoolean("key_for_Security_fragment", forSecurity)
                putBoolean("key_is_vault_fragment_from_Setting", isVaultFromSetting)
                putBoolean("key_app_lock_off", isLockOff)
            }
        }

    /**
     * The folder id shares key_id_folder with imageViewerArgs, and size goes in as an Int count.
     */
    fun folderFilesArgs(id: Long, name: String, path: String, size: Int) = NewFolderFilesFragment().apply {
        arguments = Bundle().apply {
            putLong("key_id_folder", id)
            putString("key_folder_name", name)
            putString("key_folder_path", path)
            putInt("key_folder_files_count", size)
        }
    }

    fun imageViewerArgs(
        fileId: Long, folderId: Long, folderName: String, fileType: String, filterType: String,
        isFileFragment: Boolean, isFolderFileFragment: Boolean
    ) = NewImageViewerFragment().apply {
        arguments = Bundle().apply {
            putLong("key_id_file", fileId)
            putLong("key_id_folder", folderId)
            // The folder name uses key_folder_name2 here, a different key from the key_folder_name
            // written by folderFilesArgs.
            putString("key_folder_name2", folderName)
            putString("key_file_type", fileType)
            putString("key_filter_type", filterType)
            putBoolean("key_is_file_fragment", isFileFragment)
            putBoolean("key_is_folder_file_fragment", isFolderFileFragment)
        }
    }
}
