/*
 * Checks the Pictures and Albums tabs end to end over a folder of three pictures. Setup installs
 * the folder and grants media access, but nothing starts until the activity is first touched, so a
 * test can add videos, GIFs, copies or folders before the first load. Tests find fragments by type
 * across the activity and its fragments' children, tap views with AppHost.idle after each step,
 * and compare adapter or item-list names, toasts and selection counts with what the folder holds.
 * Filter checks reopen the DataFilterFragment sheet for each choice and sort names, so list order
 * never decides a result.
 */
package com.syneza.newgalleryapp

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.GalleryBinding
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DataFilterFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.NewFolderBottomSheetFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Jobs 3-6: the Pictures tab (list, filter, refresh, empty selection), the Albums tab (list, search, new album), an
 * album's files and the viewer, over a folder of three pictures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class GalleryTest {
    /**
     * Set in start for each test; tests add files under DCIM/Camera or Pictures before the
     * activity is first used.
     */
    private lateinit var folder: File
    /** The app starts at first use, so a test may add files to [folder] before. */
    private val activity by lazy { AppHost.launch().get() as FragmentActivity }

    /**
     * Nothing launches here; the first read of activity does, after the test body has added its
     * files.
     */
    @Before fun start() {
        folder = AppHost.mediaFolder(3)
        AppHost.install(folder)
        AppHost.grantMedia()
    }

    @After fun reset() = AppHost.reset()

    /**
     * Same lookup as the other tests: the activity's fragments plus one level of children, with
     * single() failing on none or several.
     */
    private inline fun <reified F : Fragment> shown(): F =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<F>().single()

    /** Taps the item at [position] as a user does. */
    private fun tap(list: RecyclerView, position: Int, view: Int) {
        // Layout first so the RecyclerView has bound holders; a position of -1 or one not laid out
        // gives null and !! fails.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(view).performClick()
        AppHost.idle(2)
    }

    @Test
    fun picturesTabListsEveryPictureUnderItsDate() {
        val pictures = shown<NewPicturesFragment>()
        val items = pictures.pictureAdapter!!.dataList
        // Four rows for three pictures: the one row that is not a FileModel is the date heading
        // the pictures sit under.
        assertEquals(4, items.size)
        assertEquals(3, items.count { it is FileModel })
    }

    @Test
    fun tappingAPictureOpensTheViewerAtIt() {
        val pictures = shown<NewPicturesFragment>()
        // Read before the tap, so the viewer's fileModel can be matched by id to the row that was
        // tapped.
        val tapped = pictures.pictureAdapter!!.dataList[2] as FileModel
        tap((pictures.binding as GalleryBinding).rvPictures, 2, R.id.iv_file)
        val viewer = shown<NewImageViewerFragment>()
        assertEquals(tapped.id, viewer.fileModel!!.id)
    }

    @Test
    fun albumsTabOpensAnAlbumWithItsFiles() {
        shown<NewMainFragment>().binding.tvAlbums.performClick()
        AppHost.idle(1)
        val albums = shown<NewAlbumsFragment>()
        val camera = albums.adapter.dataSet.indexOfFirst { it.folder?.name == "Camera" }
        // -1 would mean the folder scan produced no Camera album.
        assertTrue(camera >= 0)
        tap(albums.binding.listView, camera, R.id.iv_folder)
        val files = shown<NewFolderFilesFragment>()
        assertEquals(3, files.itemList.count { it is FileModel })
    }

    /**
     * The user pulls [layout] down and lets go: the layout calls the refresh listener the app set (its spinner's
     * settle animation, which calls it on a device, needs frames drawn).
     */
    private fun pull(layout: SwipeRefreshLayout) {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly;
        // getDeclaredField throws NoSuchFieldException if the library has no field by that name.
        val listener = layout.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The smallest GIF: one white pixel. */
    private fun gif(file: File) = file.writeBytes(byteArrayOf(
        0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80.toByte(), 0, 0, -1, -1, -1, 0, 0, 0,
        0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b
    ))

    @Test
    fun filterSheetNarrowsToImagesVideosGifAndBackToAll() {
        // Added before the first use of activity, so the initial load already holds five files:
        // three pictures, a video and a GIF.
        video(File(folder, "DCIM/Camera/video_0.mp4"), 5)
        gif(File(folder, "DCIM/Camera/anim_0.gif"))
        val pictures = shown<NewPicturesFragment>()
        val binding = pictures.binding as GalleryBinding
        // Each pick reopens the filter sheet from ivFilter, taps one option and returns the shown
        // file names sorted.
        fun pick(choice: (DataFilterFragment) -> View): List<String> {
            binding.ivFilter.performClick()
            AppHost.idle(1)
            choice(shown()).performClick()
            AppHost.idle(1)
            return pictures.pictureAdapter!!.dataList.filterIsInstance<FileModel>().map { it.fileName!! }.sorted()
        }
        // Images include the GIF: three JPEGs plus anim_0.gif make four, while GIFs alone give one
        // and all gives five.
        assertEquals(listOf("anim_0.gif", "picture_0.jpg", "picture_1.jpg", "picture_2.jpg"), pick { it.binding.rbImages })
        assertEquals(listOf("video_0.mp4"), pick { it.binding.rbVideos })
        assertEquals(listOf("anim_0.gif"), pick { it.binding.rbGifs })
        assertEquals(5, pick { it.binding.rbAll }.size)
        // The sheet opened again shows the saved choice, GIFs included.
        pick { it.binding.rbGifs }
        binding.ivFilter.performClick()
        AppHost.idle(1)
        assertTrue(shown<DataFilterFragment>().binding.rbGifs.isChecked)
    }

    @Test
    fun albumFilterNarrowsTheAlbumAndLeavesThePicturesTab() {
        video(File(folder, "DCIM/Camera/video_0.mp4"), 5)
        gif(File(folder, "DCIM/Camera/anim_0.gif"))
        val pictures = shown<NewPicturesFragment>()
        // Read before the album is opened, so the end can check that the album's filter left this
        // title alone.
        val title = (pictures.binding as GalleryBinding).titleText.text.toString()
        shown<NewMainFragment>().binding.tvAlbums.performClick()
        AppHost.idle(1)
        val albums = shown<NewAlbumsFragment>()
        tap(albums.binding.listView, albums.adapter.dataSet.indexOfFirst { it.folder?.name == "Camera" }, R.id.iv_folder)
        val files = shown<NewFolderFilesFragment>()
        fun pick(choice: (DataFilterFragment) -> View): List<String> {
            files.binding.ivFilter.performClick()
            AppHost.idle(1)
            choice(shown()).performClick()
            AppHost.idle(1)
            return files.itemList.filterIsInstance<FileModel>().map { it.fileName!! }.sorted()
        }
        assertEquals(listOf("video_0.mp4"), pick { it.binding.rbVideos })
        assertEquals(listOf("anim_0.gif"), pick { it.binding.rbGifs })
        assertEquals(4, pick { it.binding.rbImages }.size)
        assertEquals(5, pick { it.binding.rbAll }.size)
        // The Pictures tab keeps all five files and its title after the album was narrowed and
        // widened, so album choices do not reach it.
        assertEquals(5, pictures.pictureAdapter!!.dataList.count { it is FileModel })
        assertEquals(title, (pictures.binding as GalleryBinding).titleText.text.toString())
    }

    @Test
    fun pullToRefreshShowsAFileAddedToTheFolder() {
        val pictures = shown<NewPicturesFragment>()
        // The copy is made after the activity has loaded the list, so only the refresh can bring
        // added.jpg in.
        File(folder, "DCIM/Camera/picture_0.jpg").copyTo(File(folder, "DCIM/Camera/added.jpg"))
        pull((pictures.binding as GalleryBinding).refreshLayout)
        // The reload finishes asynchronously, so the test waits for the new row before asserting.
        AppHost.idleUntil { pictures.pictureAdapter!!.dataList.any { it is FileModel && it.fileName == "added.jpg" } }
        assertTrue(pictures.pictureAdapter!!.dataList.any { it is FileModel && it.fileName == "added.jpg" })
    }

    @Test
    fun shareWithNothingSelectedSaysSelectSomething() {
        val pictures = shown<NewPicturesFragment>()
        val binding = pictures.binding as GalleryBinding
        val list = binding.rvPictures
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_file).performLongClick()
        AppHost.idle(1)
        tap(list, 1, R.id.iv_file) // the one selected picture, tapped again, leaves the selection
        assertEquals(0, pictures.viewModel.selectedFiles.size)
        // Share with an empty selection must show the please_select_something toast.
        binding.tvShare.performClick()
        AppHost.idle(1)
        assertEquals(activity.getString(R.string.please_select_something_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun albumSearchNarrowsByName() {
        // A second album, Beach, made before launch so the search has an album to filter out.
        File(folder, "Pictures/Beach").mkdirs()
        File(folder, "DCIM/Camera/picture_0.jpg").copyTo(File(folder, "Pictures/Beach/sea.jpg"))
        shown<NewMainFragment>().binding.tvAlbums.performClick()
        AppHost.idle(1)
        val albums = shown<NewAlbumsFragment>()
        assertTrue(albums.adapter.dataSet.any { it.folder?.name == "Beach" })
        albums.binding.ivSearch.performClick()
        // The text cam keeps Camera and drops Beach; the match ignores case, since Camera starts
        // with a capital C.
        albums.binding.inputField.setText("cam")
        AppHost.idle(1)
        assertEquals(listOf("Camera"), albums.adapter.dataSet.map { it.folder?.name })
    }

    @Test
    fun newAlbumTripsIsCreatedAndListedButAnEmptyNameIsRefused() {
        shown<NewMainFragment>().binding.tvAlbums.performClick()
        AppHost.idle(1)
        val albums = shown<NewAlbumsFragment>()
        albums.binding.ivAddFolder.performClick()
        AppHost.idle(1)
        val sheet = shown<NewFolderBottomSheetFragment>()
        // An empty name is refused with a toast and the sheet stays, so the same sheet then takes
        // Trips.
        sheet.binding.etFolderName.setText("")
        sheet.binding.tvDone.performClick()
        AppHost.idle(1)
        assertEquals(activity.getString(R.string.please_enter_desired_name_for_folder), ShadowToast.getTextOfLatestToast())
        sheet.binding.etFolderName.setText("Trips")
        sheet.binding.tvDone.performClick()
        AppHost.idle(2)
        assertTrue(albums.adapter.dataSet.any { it.folder?.name == "Trips" })
    }
}
