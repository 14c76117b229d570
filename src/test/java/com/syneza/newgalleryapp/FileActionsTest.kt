/*
 * Drives the gallery's selection, share, delete, rename and sort actions through Robolectric as a
 * user would. Setup gives three pictures chosen sizes and modification times, installs the folder
 * and grants media access, then launches the activity. Tests press views, then read the fragments'
 * view models, adapters and the files on disk. System requests for delete or write access are
 * answered by taking the activity's next started-for-result intent, granting it through
 * MediaStoreStandIn and feeding RESULT_OK back. Every tap is followed by AppHost.idle so queued
 * work runs before assertions, and each test ends with AppHost.reset.
 */
package com.syneza.newgalleryapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.GalleryBinding
import app.filemove.AppUtils
import com.syneza.newgalleryapp.model.FileModel
import app.binding.GalleryFragmentBaseBinding
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RenameFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SortFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import media.MediaStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

/** Jobs 9-12: selection mode and its bar, delete and rename on the Pictures tab, sort on an album, over three pictures. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class FileActionsTest {
    /**
     * Set anew by start for each test; the delete, rename and sort checks read DCIM/Camera under
     * it.
     */
    private lateinit var folder: File
    private lateinit var activity: FragmentActivity
    private lateinit var pictures: NewPicturesFragment

    /**
     * Order matters: sizes and times are changed, the folder installed and media access granted
     * before launch, so the first listing already sees the prepared files.
     */
    @Before fun start() {
        folder = AppHost.mediaFolder(3)
        // One day; the names' order is not the dates': picture_1 is the newest, then picture_2, then picture_0.
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        // Nor the sizes': picture_2 is the largest, then picture_1, then picture_0.
        listOf(0, 1500, 3000).forEachIndexed { i, n -> File(folder, "DCIM/Camera/picture_$i.jpg").appendBytes(ByteArray(n)) }
        // Each offset is in minutes from today's noon: picture_0 sits two minutes before,
        // picture_1 at it, and picture_2 one minute before.
        listOf(-2, 0, -1).forEachIndexed { i, m -> File(folder, "DCIM/Camera/picture_$i.jpg").setLastModified(noon + m * 60_000L) }
        AppHost.install(folder)
        AppHost.grantMedia()
        activity = AppHost.launch().get() as FragmentActivity
        pictures = shown()
    }

    @After fun reset() = AppHost.reset()

    /**
     * Looks at the activity's fragments and one level of their children; single() fails the test
     * when none or several of type F are present, so a sheet left open would show up here.
     */
    private inline fun <reified F : Fragment> shown(): F =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<F>().single()

    private val binding get() = pictures.binding as GalleryBinding
    /**
     * Keeps only FileModel rows, dropping the grid's date heading, so counts and names are of
     * pictures alone.
     */
    private fun files() = pictures.pictureAdapter!!.dataList.filterIsInstance<FileModel>()
    /**
     * Sorted names of what is actually on disk; list() is null if the folder is gone, and !! then
     * fails the test.
     */
    private fun onDisk() = File(folder, "DCIM/Camera").list()!!.sorted()

    private fun tap(view: View) { view.performClick(); AppHost.idle(2) }

    /** The user long-presses the picture at [position] of the grid. */
    private fun longPress(position: Int) {
        val list: RecyclerView = binding.rvPictures
        // A RecyclerView binds holders only after layout, so without this 1080 by 1920 pass
        // findViewHolderForAdapterPosition returns null and !! throws.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_file).performLongClick()
        AppHost.idle(1)
    }

    /** The user taps Allow on the system request the app launched (MediaStore.create*Request). */
    private fun allowSystemRequest() {
        // Robolectric records activities started for result instead of running them; this takes
        // the request the app launched for delete or write access.
        val started = shadowOf(activity as Activity).nextStartedActivityForResult
        val request = started.intent
        assertTrue("a media store request", MediaStoreStandIn.grant(activity, request))
        // Delivers RESULT_OK for that same intent, as if the user tapped Allow, so the app goes on
        // with its delete or rename while idle(3) runs.
        shadowOf(activity as Activity).receiveResult(request, Activity.RESULT_OK, Intent())
        AppHost.idle(3)
    }

    @Test
    fun longPressSelectsAndSelectAllSharesEveryPicture() {
        // Position 1 is a picture row; the long press turns selection mode on with just that
        // picture selected.
        longPress(1)
        assertTrue(pictures.viewModel.selectionMode.value == true)
        assertEquals(1, pictures.viewModel.selectedFiles.size)
        tap(binding.ivSelectAll)
        assertEquals(3, pictures.viewModel.selectedFiles.size)
        // Share with all three selected must open a chooser wrapping ACTION_SEND_MULTIPLE with
        // three stream URIs.
        tap(binding.tvShare)
        val chooser = shadowOf(activity as Activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated from API 33 in favour of the overload
        // taking a class.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        @Suppress("DEPRECATION")
        assertEquals(3, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun deleteRemovesTheSelectedPictureOnceTheUserAllows() {
        longPress(1)
        val name = pictures.viewModel.selectedFiles.single().fileName!!
        tap(binding.tvDel)
        allowSystemRequest()
        // The grid reloads after the result arrives, so the test waits for two rows before
        // checking disk and list.
        AppHost.idleUntil { files().size == 2 }
        assertFalse(onDisk().contains(name))
        assertEquals(2, files().size)
        assertFalse(files().any { it.fileName == name })
    }

    @Test
    fun deleteAfterALockTapWithNothingSelectedOnlyDeletes() {
        AppUtils.putString(activity, "1234", "key_vault_lock_pin")
        longPress(1)
        // Tapping the selected picture again clears the selection, so the lock tap below has
        // nothing to act on and shows the please-select toast.
        tap(binding.rvPictures.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.iv_file))
        tap(binding.tvLock)
        assertEquals(activity.getString(R.string.please_select_something_toast), ShadowToast.getTextOfLatestToast())
        longPress(1)
        tap(binding.tvDel)
        allowSystemRequest()
        AppHost.idleUntil { files().size == 2 }
        assertEquals(2, onDisk().size)
        // The delete's result must not also report files moved, so nothing from the refused lock
        // tap carries into the delete.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.Files_moved)))
    }

    @Test
    fun renameAsksForWriteAccessThenRenamesTheFile() {
        longPress(1)
        val old = pictures.viewModel.selectedFiles.single().fileName!!
        tap(binding.tvMore)
        // Rename in the more-actions sheet first asks for write access through a system request;
        // RenameFragment appears only after it is allowed.
        tap(shown<MoreActionFragment>().requireView().findViewById(R.id.rb_rename))
        allowSystemRequest()
        val sheet = shown<RenameFragment>()
        // A one-space name is refused with the please_enter_filename toast and the sheet stays
        // open, so the same sheet takes the next name.
        sheet.binding.etRename.setText(" ")
        tap(sheet.binding.tvDone)
        assertEquals(activity.getString(R.string.please_enter_filename), ShadowToast.getTextOfLatestToast())
        // The typed name keeps the extension: beach becomes beach.jpg on disk and in the list, and
        // the old name is gone from disk.
        sheet.binding.etRename.setText("beach")
        tap(sheet.binding.tvDone)
        AppHost.idleUntil { files().any { it.fileName == "beach.jpg" } }
        assertTrue(onDisk().contains("beach.jpg"))
        assertFalse(onDisk().contains(old))
        assertTrue(files().any { it.fileName == "beach.jpg" })
    }

    /** Opens the album Camera from the Albums tab. */
    private fun openCamera(): NewFolderFilesFragment {
        tap(shown<NewMainFragment>().binding.tvAlbums)
        val albums = shown<NewAlbumsFragment>()
        val list = albums.binding.listView
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // indexOfFirst gives -1 when no Camera album is listed; the holder lookup then returns
        // null and !! fails the test.
        val camera = albums.adapter.dataSet.indexOfFirst { it.folder?.name == "Camera" }
        tap(list.findViewHolderForAdapterPosition(camera)!!.itemView.findViewById(R.id.iv_folder))
        return shown()
    }

    @Test
    fun sortSheetOrdersAnAlbumByNameOrOldestFirst() {
        val album = openCamera()
        fun names() = album.itemList.filterIsInstance<FileModel>().map { it.fileName }
        // Default order is newest first by modification time: picture_1 at noon, picture_2 a
        // minute before, picture_0 two minutes before.
        assertEquals(listOf("picture_1.jpg", "picture_2.jpg", "picture_0.jpg"), names())
        val bar = album.binding as GalleryFragmentBaseBinding
        // The sheet is reopened before each choice; the later shown<SortFragment>() would fail on
        // two sheets, so each choice must close it.
        tap(bar.ivMore)
        tap(shown<SortFragment>().binding.rbFileName)
        assertEquals(listOf("picture_0.jpg", "picture_1.jpg", "picture_2.jpg"), names())
        tap(bar.ivMore)
        // rbSortBy flips date order to oldest first, the reverse of the default seen at the start.
        tap(shown<SortFragment>().binding.rbSortBy)
        assertEquals(listOf("picture_0.jpg", "picture_2.jpg", "picture_1.jpg"), names())
    }

    @Test
    fun sortSheetOrdersAnAlbumBySize() {
        val album = openCamera()
        tap((album.binding as GalleryFragmentBaseBinding).ivMore)
        // optionThree orders by size, largest first: picture_2 got 3000 added bytes, picture_1
        // 1500 and picture_0 none.
        tap(shown<SortFragment>().binding.optionThree)
        assertEquals(listOf("picture_2.jpg", "picture_1.jpg", "picture_0.jpg"), album.itemList.filterIsInstance<FileModel>().map { it.fileName })
    }
}
