/*
 * Inflates every layout the data binding mapper registers and checks that each comes back as the
 * expected binding class with all its public view fields set. The mapper's layout table drives the
 * loop, and expected supplies the class name for each layout entry name. Reflection then walks
 * each binding's class chain for the view fields before pending bindings run once.
 */
package com.syneza.newgalleryapp

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every layout the app's binding mapper knows inflates through DataBindingUtil into its binding, views bound. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    @After fun reset() = AppHost.reset()

    /**
     * The map is keyed by resource entry name and valued by the binding's simple class name;
     * fragment_info and fragment_info_video both expect InfoPanelBinding. A layout missing from
     * this map fails at the class check, because expected[name] is then null.
     */
    private val expected = mapOf(
        "activity_app_locker" to "ActivityAppLockerBindingImpl", "activity_image_viewer" to "OverlayBindingImpl",
        "activity_language" to "ListBindingImpl", "activity_main" to "LottieOverlayBinding",
        "activity_vault_locker" to "SimpleItemBinding", "activity_video_player" to "PlayerOverlayBinding",
        "custom_control_view" to "PlayerControlBinding", "exit_dialog_fragment" to "ItemBinding",
        "fragment_albums" to "CardFormFragmentBinding", "fragment_app_locker_pattern" to "PatternLockScreenBinding",
        "fragment_app_locker_setting" to "ItemCardBinding", "fragment_copy_move" to "ListScreenBinding",
        "fragment_data_filter" to "OptionGroupBinding", "fragment_delete" to "ItemDateHeaderBinding",
        "fragment_folder_files" to "GalleryFragmentBinding", "fragment_forgot" to "RenameDialogBinding",
        "fragment_hide" to "ItemInfoBinding", "fragment_image_viewer" to "ViewerActivityBinding",
        "fragment_info" to "InfoPanelBinding", "fragment_info_video" to "InfoPanelBinding",
        "fragment_info_video_landscap" to "FragmentInfoVideoLandscapBindingImpl",
        "fragment_lock_folder_files" to "FragmentLockFolderFilesBindingImpl",
        "fragment_locker_bottom_sheet" to "FragmentLockerBottomSheetBindingImpl", "fragment_main" to "FragmentMainBindingImpl",
        "fragment_manage_permission" to "FragmentManagePermissionBindingImpl", "fragment_more_action" to "FragmentMoreActionBindingImpl",
        "fragment_new_folder_bottom_sheet" to "FragmentNewFolderBottomSheetBindingImpl", "fragment_new_pin" to "FormBindingImpl",
        "fragment_permission_description" to "ScrollBindingImpl", "fragment_pictures" to "GalleryFragmentBinding2",
        "fragment_rateus" to "RatingItemBinding", "fragment_rename" to "EditTextItemBinding",
        "fragment_search" to "RefreshListBinding", "fragment_set_wallpaper" to "SummaryImageBinding",
        "fragment_setting" to "GroupedDetailBinding", "fragment_sort" to "OptionsPanelBinding",
        "item_album" to "PhotoItemBinding", "item_date" to "LabelItemBinding", "item_files" to "ItemImageBinding",
    )

    @Test
    fun everyMappedLayoutBindsItsViews() {
        // The app theme is applied so that theme attributes used in the layouts resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val layoutIds = DataBinderMapperImpl.layoutIds
        // The count fails first when the mapper gains or loses a layout, and it equals the 39
        // entries of expected.
        assertEquals(39, layoutIds.size())
        for (i in 0 until layoutIds.size()) {
            val layoutId = layoutIds.keyAt(i)
            val name = context.resources.getResourceEntryName(layoutId)
            // With no parent and no attach, each layout inflates on its own.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            assertNotNull(name, binding)
            assertEquals(name, expected[name], binding.javaClass.simpleName)
            var type: Class<*>? = binding.javaClass
            // View fields can be declared on a superclass of the concrete binding, so every class
            // up to but not including ViewDataBinding is read. Only public View fields are
            // checked, which is why no setAccessible call is needed.
            while (type != null && type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    if (View::class.java.isAssignableFrom(field.type) && java.lang.reflect.Modifier.isPublic(field.modifiers)) {
                        assertNotNull("$name.${field.name}", field.get(binding))
                    }
                }
                type = type.superclass
            }
            // Runs the binding expressions once, so an expression that throws on a freshly
            // inflated layout fails the test.
            binding.executePendingBindings()
        }
    }
}
