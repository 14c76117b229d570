package com.syneza.newgalleryapp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.GalleryBinding
import com.syneza.newgalleryapp.model.FileModel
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

/** Jobs 3-6: the Pictures tab, the Albums tab, an album's files and the viewer, over a folder of three pictures. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class GalleryTest {
    private lateinit var activity: FragmentActivity

    @Before fun start() {
        AppHost.install(AppHost.mediaFolder(3))
        AppHost.grantMedia()
        activity = AppHost.launch().get() as FragmentActivity
    }

    @After fun reset() = AppHost.reset()

    private inline fun <reified F : Fragment> shown(): F =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<F>().single()

    /** Taps the item at [position] as a user does. */
    private fun tap(list: RecyclerView, position: Int, view: Int) {
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(view).performClick()
        AppHost.idle(2)
    }

    @Test
    fun picturesTabListsEveryPictureUnderItsDate() {
        val pictures = shown<NewPicturesFragment>()
        val items = pictures.pictureAdapter!!.dataList
        assertEquals(4, items.size)
        assertEquals(3, items.count { it is FileModel })
    }

    @Test
    fun tappingAPictureOpensTheViewerAtIt() {
        val pictures = shown<NewPicturesFragment>()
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
        assertTrue(camera >= 0)
        tap(albums.binding.listView, camera, R.id.iv_folder)
        val files = shown<NewFolderFilesFragment>()
        assertEquals(3, files.itemList.count { it is FileModel })
    }
}
