/*
 * Drives the gallery from its launcher through Robolectric and checks that copying, moving,
 * hiding, unhiding and deleting pictures change both the files on disk and what the screens list.
 * Each test starts from a fresh shared-storage folder holding picture_0.jpg and picture_1.jpg in
 * DCIM/Camera, with the media store registered and media permission granted before launch.
 * Pictures are selected by long-pressing one grid cell and tapping another. Every write then
 * passes through allowMediaRequest, which grants the app's last media request and answers
 * RESULT_OK. Results posted by background IO are awaited with idleUntil before the assertions read
 * them.
 */
package com.syneza.newgalleryapp

import android.app.Activity
import android.os.Environment
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.GalleryBinding
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.HideFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DeleteFragment
import app.filemove.AppUtils
import com.syneza.newgalleryapp.ui.VaultLockerActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment
import org.robolectric.Robolectric
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import media.MediaStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 13 and 14: copy selected pictures into a new album; hide them to the private folder. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class CopyMoveHideTest {
    private lateinit var activity: FragmentActivity
    private lateinit var media: File

    /**
     * The order matters: the folder must exist before install points storage at it, and install
     * and the grant must come before launch so the app starts with its media store and permission
     * in place.
     */
    @Before fun start() {
        media = AppHost.mediaFolder(2)
        AppHost.install(media)
        AppHost.grantMedia()
        // The device has room: 1,000,000 free blocks of 4 KB on shared storage.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        // launch already idles five seconds, so the splash is over when a test body begins.
        activity = AppHost.launch().get() as FragmentActivity
    }

    @After fun reset() = AppHost.reset()

    /**
     * Searches top-level fragments and their direct children only, dropping any that are not
     * added. Callers use single(), so a duplicate or absent screen fails at once.
     */
    private inline fun <reified F : Fragment> shown(): List<F> =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<F>().filter { it.isAdded }

    private fun RecyclerView.item(position: Int, view: Int): View {
        // A RecyclerView driven from the test has no size of its own, so it is measured and laid
        // out at 1080 x 1920 to create view holders. A position outside that area has no holder,
        // and the !! then fails.
        measure(1080, 1920); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(view)
    }

    /** Long-presses the first picture and taps the second, as a user selects two. */
    private fun selectBoth(): NewPicturesFragment {
        val pictures = shown<NewPicturesFragment>().single()
        val grid = (pictures.binding as GalleryBinding).rvPictures
        // The lists also hold rows that are not FileModel, which is why counts below filter on
        // FileModel. Here the two pictures sit at positions 1 and 2.
        grid.item(1, R.id.iv_file).performLongClick(); AppHost.idle(1)
        grid.item(2, R.id.iv_file).performClick(); AppHost.idle(1)
        assertEquals(2, pictures.viewModel.selectedFiles.size)
        return pictures
    }

    /** The user taps Allow on the media request the app launched last (the app asks for write access on API 30+). */
    private fun allowMediaRequest() {
        // Robolectric records the last IntentSender the activity launched, and its pending intent
        // carries the request the app built.
        val request = shadowOf(activity).lastIntentSenderRequest
        val pending = (request.intentSender as RoboIntentSender).pendingIntent
        assertTrue(MediaStoreStandIn.grant(activity, shadowOf(pending).savedIntent))
        // Delivers RESULT_OK under the same request code, as the system does after Allow, so the
        // app's registered result callback carries on with the operation.
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        AppHost.idle(4)
    }

    @Test
    fun copyIntoANewAlbumKeepsTheFilesAndOpensIt() {
        val pictures = selectBoth()
        (pictures.binding as GalleryBinding).tvMore.performClick(); AppHost.idle(1)
        shown<MoreActionFragment>().single().requireView().findViewById<View>(R.id.rb_copy).performClick(); AppHost.idle(1)

        val copyMove = shown<CopyMoveFragment>().single()
        // Tapping the first row of the folder list, typing Trips and tapping badgeView yields the
        // album Pictures/Trips under shared storage, as the assertions below check.
        copyMove.binding.listView.item(0, R.id.iv_folder).performClick(); AppHost.idle(1)
        copyMove.binding.searchInput.setText("Trips")
        copyMove.binding.badgeView.performClick(); AppHost.idle(2)
        allowMediaRequest()
        // The copy finishes on background work, so the test waits until the copied-files screen
        // lists both pictures.
        AppHost.idleUntil { shown<NewCopiedFilesFragment>().singleOrNull()?.fileAdapter?.dataList?.count { it is FileModel } == 2 }

        // The originals stay in Camera, and the copies keep their file names.
        val camera = File(media, "DCIM/Camera").list()!!.sorted()
        assertEquals(listOf("picture_0.jpg", "picture_1.jpg"), camera)
        val trips = File(Environment.getExternalStorageDirectory(), "Pictures/Trips")
        assertEquals(camera, trips.list()!!.sorted())
        val copied = shown<NewCopiedFilesFragment>().single()
        assertEquals(2, copied.fileAdapter!!.dataList.count { it is FileModel })

        // The first Back drops the selection carried over from the Pictures tab, the second leaves the screen.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); AppHost.idle(1) }
        // The main screen opens on top (the route adds it, as every route but the viewer's does).
        assertTrue(activity.supportFragmentManager.fragments.last { it.isVisible } is NewMainFragment)
    }

    /** Hides both pictures of the album Camera, as a user does from the album's screen. */
    private fun hideBoth() {
        AppUtils.putString(activity, "1234", "key_vault_lock_pin") // the private folder is set up (job 15)
        shown<NewMainFragment>().single().binding.tvAlbums.performClick(); AppHost.idle(1)
        val albums = shown<NewAlbumsFragment>().single()
        // Camera is found by folder name, because this test does not fix an album's position in
        // the list.
        albums.binding.listView.item(albums.adapter.dataSet.indexOfFirst { it.folder?.name == "Camera" }, R.id.iv_folder)
            .performClick(); AppHost.idle(2)
        val folder = shown<NewFolderFilesFragment>().single()
        val grid = folder.binding.rvPictures
        grid.item(1, R.id.iv_file).performLongClick(); AppHost.idle(1)
        grid.item(2, R.id.iv_file).performClick(); AppHost.idle(1)
        folder.binding.tvLock.performClick(); AppHost.idle(1)
        allowMediaRequest()
    }

    /** Opens the private folder: it asks for its PIN, then lists the hidden pictures. */
    private fun openPrivateFolder(): LockFolderFilesFragment {
        val vault = Robolectric.buildActivity(VaultLockerActivity::class.java).setup().get()
        AppHost.idle(2)
        val pin = vault.supportFragmentManager.fragments.filterIsInstance<NewPinFragment>().single()
        listOf(pin.binding.textView1, pin.binding.textView2, pin.binding.textView3, pin.binding.textView4)
            .forEach { it.performClick(); AppHost.idle(1) }
        // single() fails unless the PIN screen has given way to the locked file list.
        return vault.supportFragmentManager.fragments.filterIsInstance<LockFolderFilesFragment>().single()
    }

    @Test
    fun hideMovesTwoOfThreePicturesIntoThePrivateFolderAndKeepsTheThirdListed() {
        // A third picture of the album, from two days ago, comes to the media store; the app reloads.
        val third = File(media, "DCIM/Camera/picture_2.jpg")
        // The copy is dated two days back (2 x 86,400,000 = 172,800,000 ms). Grid positions 1 and
        // 2, which hideBoth selects, then hold picture_0 and picture_1, and the assertions below
        // confirm that picture_2 is the one left.
        File(media, "DCIM/Camera/picture_0.jpg").copyTo(third).setLastModified(System.currentTimeMillis() - 2 * 86_400_000L)
        // scanFile tells the media store about the new file, and the two seconds of idle let the
        // app reload.
        MediaStoreStandIn.scanFile(activity, arrayOf(third.path), null, null); AppHost.idle(2)
        hideBoth()

        assertEquals(listOf("picture_2.jpg"), File(media, "DCIM/Camera").list()!!.toList())
        // On a device: /storage/emulated/0/DCIM/Camera -> /storage/emulated/0/Android/data/<package>/files/DCIM/Camera
        val vaultDir = File(activity.getExternalFilesDir(null), "DCIM/Camera")
        // Hidden files keep their relative path under the app's external files folder.
        assertEquals(listOf("picture_0.jpg", "picture_1.jpg"), vaultDir.list()!!.sorted())
        fun names(list: List<Any>) = list.filterIsInstance<FileModel>().map { it.fileName }
        // idleUntil returns silently when its time runs out, so the assertion after it is what
        // reports a failure.
        AppHost.idleUntil { names(shown<NewFolderFilesFragment>().single().itemList) == listOf("picture_2.jpg") }
        assertEquals(listOf("picture_2.jpg"), names(shown<NewFolderFilesFragment>().single().itemList))
        // Back returns to the main screen, whose Pictures tab must also drop the two hidden
        // pictures.
        activity.onBackPressedDispatcher.onBackPressed(); AppHost.idle(1)
        AppHost.idleUntil { shown<NewPicturesFragment>().singleOrNull()?.pictureAdapter?.dataList?.let { names(it) } == listOf("picture_2.jpg") }
        assertEquals(listOf("picture_2.jpg"), names(shown<NewPicturesFragment>().single().pictureAdapter!!.dataList))

        val locked = openPrivateFolder()
        assertEquals(2, locked.fileAdapter!!.dataList.count { it is FileModel })
    }

    /** Both pictures left the album for the private folder, which lists them. */
    private fun assertBothHidden() {
        val vaultDir = File(activity.getExternalFilesDir(null), "DCIM/Camera")
        // Waits for both sides of the move: two files in the vault and none left in Camera.
        AppHost.idleUntil { vaultDir.list()?.size == 2 && File(media, "DCIM/Camera").list()!!.isEmpty() }
        assertEquals(emptyList<String>(), File(media, "DCIM/Camera").list()!!.toList())
        assertEquals(listOf("picture_0.jpg", "picture_1.jpg"), vaultDir.list()!!.sorted())
        assertEquals(2, openPrivateFolder().fileAdapter!!.dataList.count { it is FileModel })
    }

    @Test
    fun picturesTabLockHidesTheSelection() {
        // The same stored PIN as in hideBoth, so the private folder counts as set up.
        AppUtils.putString(activity, "1234", "key_vault_lock_pin")
        val pictures = selectBoth()
        (pictures.binding as GalleryBinding).tvLock.performClick(); AppHost.idle(1)
        allowMediaRequest()
        assertBothHidden()
    }

    @Test
    fun moreActionsLockHidesTheSelection() {
        AppUtils.putString(activity, "1234", "key_vault_lock_pin")
        val pictures = selectBoth()
        (pictures.binding as GalleryBinding).tvMore.performClick(); AppHost.idle(1)
        // The same hide is reached through the more-actions sheet instead of the tab's lock
        // button, and both tests end in the same checks.
        shown<MoreActionFragment>().single().requireView().findViewById<View>(R.id.rb_lock).performClick(); AppHost.idle(1)
        allowMediaRequest()
        assertBothHidden()
    }

    @Test
    fun deleteInThePrivateFolderRemovesTheFile() {
        hideBoth()
        val locked = openPrivateFolder()
        // Selects the file at position 1 of the vault list, then confirms in DeleteFragment, which
        // is looked up in the locked fragment's parent manager.
        locked.binding.recyclerView.item(1, R.id.iv_file).performLongClick(); AppHost.idle(1)
        locked.binding.tvDel.performClick(); AppHost.idle(1)
        locked.parentFragmentManager.fragments.filterIsInstance<DeleteFragment>().single().binding.tvDel.performClick()
        AppHost.idle(3)
        AppHost.idleUntil { locked.fileAdapter!!.dataList.count { it is FileModel } == 1 }

        // One of the two hidden files remains, both on disk and in the list, and the toast reports
        // the deletion.
        assertEquals(1, File(activity.getExternalFilesDir(null), "DCIM/Camera").list()!!.size)
        assertEquals(1, locked.fileAdapter!!.dataList.count { it is FileModel })
        assertEquals(activity.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun moveIntoAnotherAlbumTakesThePictureOutOfTheSource() {
        // Another album appears on the device; the media store tells the app, which reloads.
        val saved = File(media, "Pictures/Saved").apply { mkdirs() }
        File(media, "DCIM/Camera/picture_0.jpg").copyTo(File(saved, "kept.jpg"))
        // Scanning kept.jpg makes Saved an album that the move can target.
        MediaStoreStandIn.scanFile(activity, arrayOf(File(saved, "kept.jpg").path), null, null); AppHost.idle(2)

        val pictures = shown<NewPicturesFragment>().single()
        val grid = (pictures.binding as GalleryBinding).rvPictures
        // The index is looked up by name because kept.jpg also enters the Pictures grid and can
        // shift positions.
        val picked = pictures.pictureAdapter!!.dataList.indexOfFirst { it is FileModel && it.fileName == "picture_1.jpg" }
        grid.item(picked, R.id.iv_file).performLongClick(); AppHost.idle(1)
        pictures.binding.tvMore.performClick(); AppHost.idle(1)
        shown<MoreActionFragment>().single().requireView().findViewById<View>(R.id.rb_move).performClick(); AppHost.idle(1)

        val copyMove = shown<CopyMoveFragment>().single()
        // Unlike the copy test, tapping an existing album leads straight to the media request,
        // with no name typed.
        val target = copyMove.folderAdapter.dataSet.indexOfFirst { it.folder?.name == "Saved" }
        copyMove.binding.listView.item(target, R.id.iv_folder).performClick(); AppHost.idle(2)
        allowMediaRequest()
        AppHost.idleUntil { saved.list()!!.size == 2 }

        // The picture was moved, not copied: picture_1.jpg has left Camera and sits in Saved next
        // to kept.jpg.
        assertEquals(listOf("picture_0.jpg"), File(media, "DCIM/Camera").list()!!.toList())
        assertEquals(listOf("kept.jpg", "picture_1.jpg"), saved.list()!!.sorted())
    }

    @Test
    fun unhideMovesAPictureBackToItsAlbum() {
        hideBoth()
        val locked = openPrivateFolder()
        // One hidden picture is selected and unhidden, while the other stays in the vault.
        locked.binding.recyclerView.item(1, R.id.iv_file).performLongClick(); AppHost.idle(1)
        locked.binding.tvUnLock.performClick(); AppHost.idle(3)
        AppHost.idleUntil { File(media, "DCIM/Camera").list()!!.size == 1 && locked.fileAdapter!!.dataList.count { it is FileModel } == 1 }

        // Each side now holds one file: the returned picture in Camera and the other in the vault.
        assertEquals(1, File(media, "DCIM/Camera").list()!!.size)
        assertEquals(1, File(activity.getExternalFilesDir(null), "DCIM/Camera").list()!!.size)
        assertEquals(1, locked.fileAdapter!!.dataList.count { it is FileModel })
        assertEquals(activity.getString(R.string.unhidden), ShadowToast.getTextOfLatestToast())
        // The Pictures tab lists only the returned picture, because the other is still hidden.
        AppHost.idleUntil { shown<NewPicturesFragment>().singleOrNull()?.pictureAdapter?.dataList?.count { it is FileModel } == 1 }
        assertEquals(1, shown<NewPicturesFragment>().single().pictureAdapter!!.dataList.count { it is FileModel })
    }
}
