/*
 * These tests drive the image viewer, the open-with viewer and the video player over media folders
 * that each test installs itself, since the class has no @Before. Most tests follow one path:
 * start installs a folder and launches the app, openViewer taps an item in the Pictures tab, and
 * then the test taps the viewer's actions. Actions that need the user's consent in the media store
 * pause until the app launches a system request, and answerSystemRequest answers it. Allowing the
 * request applies it through MediaStoreStandIn, and the result is then returned to the activity.
 * Wallpaper calls are recorded by WallpaperShadow in a static map that reset clears. The player
 * tests keep an ActivityController, so they can put a configuration change through the same
 * activity.
 */
package com.syneza.newgalleryapp

import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.GalleryBinding
import app.filemove.AppUtils
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.ImageViewerActivity
import com.syneza.newgalleryapp.ui.VideoPlayerActivity
import com.syneza.newgalleryapp.ui.bottomsheetfragments.HideFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RenameFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SetWallpaperFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import media.MediaStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 6-8: the viewer's actions, the open-with viewer and the video player, over a folder of pictures and videos. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class, ViewerTest.WallpaperShadow::class])
class ViewerTest {
    /**
     * The system's wallpaper service: records the bitmap set per screen. (Robolectric's own WallpaperManager shadow
     * names an SDK 36 class and cannot load on SDK 35.)
     */
    @Implements(WallpaperManager::class)
    class WallpaperShadow {
        /**
         * This replaces WallpaperManager.setBitmap for every test in the class, so wallpaper
         * changes only touch the map below.
         */
        @Implementation
        fun setBitmap(bitmap: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
            // The map is keyed by the which flag, so FLAG_SYSTEM and FLAG_LOCK are stored
            // separately, and a second call for the same flag replaces the earlier bitmap.
            set[which] = bitmap
            // Any nonzero value reads as success to callers of setBitmap.
            return 1
        }

        /**
         * The map belongs to the companion object, so it is shared across every shadow instance
         * and every test, and reset has to clear it.
         */
        companion object { val set = mutableMapOf<Int, Bitmap>() }
    }

    /**
     * This is assigned only by start, so tests built on openWith never touch it.
     */
    private lateinit var activity: FragmentActivity

    /**
     * The wallpaper map is cleared together with the host, so one test's wallpaper cannot satisfy
     * another test's wait.
     */
    @After fun reset() {
        AppHost.reset()
        WallpaperShadow.set.clear()
    }

    /**
     * The folder is installed and the media permissions are granted before launch, so the app
     * opens straight to the main screen and does not show the permission panel.
     */
    private fun start(folder: File) {
        AppHost.install(folder)
        AppHost.grantMedia()
        activity = AppHost.launch().get() as FragmentActivity
    }

    /**
     * Like the search in SettingsTest, this looks one level into child fragments and requires
     * exactly one match.
     */
    private inline fun <reified F : Fragment> shown(): F =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<F>().single()

    /**
     * Measuring and laying out the list at 1080 by 1920 makes RecyclerView bind holders for the
     * visible positions. A position with no holder makes !! throw.
     */
    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        measure(1080, 1920); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!
    }

    /** Taps the Pictures tab's first item that [pick] accepts; the viewer opens at it. */
    private fun openViewer(pick: (FileModel) -> Boolean = { true }): NewImageViewerFragment {
        val pictures = shown<NewPicturesFragment>()
        // dataList can hold entries that are not FileModel, so the index is a position in the
        // adapter and not a count of files. If nothing matches, the index is -1, and holder(-1)
        // fails.
        val position = pictures.pictureAdapter!!.dataList.indexOfFirst { it is FileModel && pick(it) }
        (pictures.binding as GalleryBinding).rvPictures.holder(position).itemView.findViewById<android.view.View>(R.id.iv_file).performClick()
        // The two idle steps let the navigation to the viewer fragment finish before shown()
        // requires it.
        AppHost.idle(2)
        return shown()
    }

    /** The user answers the system request the app launched (MediaStore.create*Request): Allow grants it, or Deny. */
    private fun answerSystemRequest(allow: Boolean) {
        // The test waits until a started-for-result intent is queued, because the request is
        // launched asynchronously after the action is tapped.
        AppHost.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // This removes the request from the queue, so a second action has to launch a new one
        // before answerSystemRequest can run again.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // Only Allow applies the request in MediaStoreStandIn. The assertion fails if that request
        // is not one it recognises.
        if (allow) assertTrue("a media store request", MediaStoreStandIn.grant(activity, request))
        // An empty result Intent is enough, because only the result code tells Allow and Deny
        // apart.
        shadowOf(activity).receiveResult(request, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
        // The three idle steps give the activity's result handler time to finish the rename,
        // delete or move.
        AppHost.idle(3)
    }

    @Test
    fun favouritePutsThePictureInTheFavourites() {
        start(AppHost.mediaFolder(2))
        val viewer = openViewer()
        viewer.binding.ivFav.performClick()
        // Favouriting finishes asynchronously, so the test waits until the repository's list is
        // not empty.
        AppHost.idleUntil { viewer.viewModel.repo.getFavFilesList(true).isNotEmpty() }
        val favourites = viewer.viewModel.repo.getFavFilesList(true)
        // The favourites must contain exactly the picture shown in the viewer.
        assertEquals(listOf(viewer.fileModel!!.filePath), favourites.map { it.filePath })
    }

    @Test
    fun detailsShowThePicturesName() {
        start(AppHost.mediaFolder(2))
        val viewer = openViewer()
        viewer.binding.ivDetails.performClick()
        AppHost.idle(1)
        val info = shown<InfoFragment>()
        assertTrue(AppHost.texts(info.requireView()).contains(viewer.fileModel!!.fileName))
    }

    @Test
    fun setAsHomeWallpaperGivesWallpaperManagerThePicture() {
        start(AppHost.mediaFolder(2))
        val viewer = openViewer()
        viewer.binding.tvSetAs.performClick()
        AppHost.idle(1)
        shown<SetWallpaperFragment>().binding.tvWallpaper.performClick()
        AppHost.idleUntil { WallpaperShadow.set[WallpaperManager.FLAG_SYSTEM] != null }
        // The pictures in the media folder are expected to be 40 pixels wide, so this width shows
        // the picture itself reached the home screen slot.
        assertEquals(40, WallpaperShadow.set[WallpaperManager.FLAG_SYSTEM]?.width)
    }

    @Test
    fun shareSendsThePicture() {
        start(AppHost.mediaFolder(2))
        val viewer = openViewer()
        viewer.binding.tvShare.performClick()
        AppHost.idle(1)
        // Share launches a chooser, and the SEND intent sits inside it as EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // fileUri is a String, so the stream Uri is compared through toString().
        assertEquals(viewer.fileModel!!.fileUri, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString())
    }

    @Test
    fun renameFromTheViewerRenamesTheFile() {
        val folder = AppHost.mediaFolder(2)
        start(folder)
        val viewer = openViewer()
        val old = viewer.fileModel!!.fileName!!
        viewer.binding.tvMore.performClick()
        AppHost.idle(1)
        shown<MoreActionFragment>().requireView().findViewById<View>(R.id.rb_rename).performClick()
        AppHost.idle(1)
        // Renaming needs write consent, so the system request is allowed before the rename sheet
        // exists.
        answerSystemRequest(allow = true)
        val sheet = shown<RenameFragment>()
        sheet.binding.etRename.setText("beach")
        sheet.binding.tvDone.performClick()
        // The wait ends once the viewer's page text shows the new name, which includes the
        // original extension.
        AppHost.idleUntil { viewer.binding.pageText.text == "beach.jpg" }
        assertTrue(File(folder, "DCIM/Camera/beach.jpg").exists())
        // Both checks together show the file was renamed on disk and not copied.
        assertFalse(File(folder, "DCIM/Camera/$old").exists())
        assertEquals("beach.jpg", viewer.binding.pageText.text)
        // The view model's file list must also carry the new name.
        assertTrue(viewer.viewModel.getOldFiles().any { it.fileName == "beach.jpg" })
    }

    @Test
    fun deleteAfterADenyAsksAgainAndAllowRemovesThePicture() {
        val folder = AppHost.mediaFolder(2)
        start(folder)
        val viewer = openViewer()
        val name = viewer.fileModel!!.fileName!!
        viewer.binding.tvDel.performClick()
        // After a deny, the file must still be on disk.
        answerSystemRequest(allow = false)
        assertTrue(File(folder, "DCIM/Camera/$name").exists())
        // A second delete tap has to launch a fresh request. answerSystemRequest would time out
        // waiting for it if the app stopped asking after the deny.
        viewer.binding.tvDel.performClick()
        answerSystemRequest(allow = true)
        assertFalse(File(folder, "DCIM/Camera/$name").exists())
    }

    @Test
    fun moreLockHidesTheShownPictureInThePrivateFolder() {
        // There are three pictures: one is favourited, another is hidden, and the last one is left
        // in place.
        val folder = AppHost.mediaFolder(3)
        start(folder)
        val favourite = openViewer()
        favourite.binding.ivFav.performClick()
        AppHost.idleUntil { favourite.viewModel.repo.getFavFilesList(true).isNotEmpty() }
        val favName = favourite.fileModel!!.fileName!!
        activity.onBackPressedDispatcher.onBackPressed(); AppHost.idle(2)
        // Another picture is picked, so hiding it cannot take the favourite out of the Favourite
        // album checked at the end.
        val viewer = openViewer { it.fileName != favName }
        val name = viewer.fileModel!!.fileName!!
        // The toast count before the first lock is the baseline, so later toasts can be counted
        // against it.
        val toasts = ShadowToast.shownToastCount()
        // One lock runs the More menu, the Lock row and the Hide button, idling after each tap so
        // the next sheet exists.
        fun lock() {
            viewer.binding.tvMore.performClick(); AppHost.idle(1)
            shown<MoreActionFragment>().requireView().findViewById<View>(R.id.rb_lock).performClick(); AppHost.idle(1)
            shown<HideFragment>().binding.tvHide.performClick(); AppHost.idle(1)
        }
        // No private folder yet: the toast, and nothing moves.
        lock()
        assertEquals(activity.getString(R.string.vault_not_setup_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(File(folder, "DCIM/Camera/$name").exists())

        // Storing a PIN under key_vault_lock_pin sets up the private folder, so the second lock
        // goes on to the system request.
        AppUtils.putString(activity, "1234", "key_vault_lock_pin")
        lock()
        answerSystemRequest(allow = true)
        // The viewer moves on to another picture once the hidden one leaves its list.
        AppHost.idleUntil { viewer.fileModel?.fileName != name }
        // The hidden file keeps its relative path, DCIM/Camera/name, under the app's external
        // files directory.
        assertTrue(File(activity.getExternalFilesDir(null), "DCIM/Camera/$name").exists())
        assertFalse(File(folder, "DCIM/Camera/$name").exists())
        // Three pictures minus the hidden one leaves two in the viewer's list.
        assertEquals(2, viewer.viewerList.size)
        activity.onBackPressedDispatcher.onBackPressed(); AppHost.idle(2)
        // This returns null while the Pictures fragment or its adapter is missing, which keeps
        // idleUntil waiting and avoids throwing.
        fun listed() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<NewPicturesFragment>().singleOrNull()?.pictureAdapter?.dataList?.filterIsInstance<FileModel>()?.map { it.fileName }
        AppHost.idleUntil { listed()?.size == 2 }
        assertEquals(2, listed()!!.size)
        assertFalse(name in listed()!!)
        // The successful lock must add no toast, so only the earlier no-private-folder toast
        // counts.
        assertEquals("only the no-private-folder toast", toasts + 1, ShadowToast.shownToastCount())
        // The Favourite album still opens with the favourited picture.
        shown<NewMainFragment>().binding.tvAlbums.performClick(); AppHost.idle(1)
        val albums = shown<NewAlbumsFragment>()
        // The wait lasts until the albums list has loaded an entry whose folder is named
        // "Favourite".
        AppHost.idleUntil { albums.adapter.dataSet.any { it.folder?.name == "Favourite" } }
        albums.binding.listView.holder(albums.adapter.dataSet.indexOfFirst { it.folder?.name == "Favourite" })
            .itemView.findViewById<View>(R.id.iv_folder).performClick(); AppHost.idle(2)
        val files = shown<NewFolderFilesFragment>()
        AppHost.idleUntil { files.itemList.any { it is FileModel } }
        // The Favourite album must list only the favourited picture, and the hidden one must be
        // missing from it.
        assertEquals(listOf(favName), files.itemList.filterIsInstance<FileModel>().map { it.fileName })
    }

    /** Sends the ACTION_VIEW intent that another app sends for [folder]'s one picture; the open-with viewer shows it. */
    private fun openWith(folder: File): ImageViewerActivity {
        // openWith installs the host and grants access itself, so it stands in place of start and
        // leaves activity unset.
        AppHost.install(folder)
        AppHost.grantMedia()
        // The first row of the images query supplies the id used to build the picture's content
        // Uri, which assumes the folder holds a single picture.
        val id = AppHost.app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
            .use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)) }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), "image/jpeg")
        // The manifest's intent filters have to route this ACTION_VIEW and image/jpeg intent to
        // ImageViewerActivity.
        val target = AppHost.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(ImageViewerActivity::class.java.name, target)
        // The viewer is built straight from that intent, the way it would be started from outside
        // the app.
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        AppHost.idle(2)
        return viewer
    }

    @Test
    fun openWithShowsAndSharesTheSentPicture() {
        val viewer = openWith(AppHost.mediaFolder(1))
        // A 40-pixel intrinsic width means the sent picture itself was loaded.
        assertEquals(40, viewer.findViewById<ImageView>(R.id.touch_image_view).drawable?.intrinsicWidth)
        viewer.binding.tvShare.performClick()
        AppHost.idle(1)
        val send = shadowOf(viewer).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared stream must be the same Uri that came in with the intent.
        assertEquals(viewer.intent.data, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    }

    @Test
    fun openWithSetAsGivesWallpaperManagerThePicture() {
        val viewer = openWith(AppHost.mediaFolder(1))
        viewer.binding.tvSetAs.performClick()
        AppHost.idle(1)
        (viewer.supportFragmentManager.findFragmentByTag("SetWallpaperFragment") as SetWallpaperFragment).binding.tvWallpaper.performClick()
        AppHost.idleUntil { WallpaperShadow.set[WallpaperManager.FLAG_SYSTEM] != null }
        assertEquals(40, WallpaperShadow.set[WallpaperManager.FLAG_SYSTEM]?.width)
    }

    @Test
    fun openWithDetailsShowThePicturesNamePathAndSize() {
        val folder = AppHost.mediaFolder(1)
        val picture = File(folder, "DCIM/Camera/picture_0.jpg")
        val viewer = openWith(folder)
        viewer.binding.ivDetails.performClick()
        AppHost.idle(1)
        val info = viewer.supportFragmentManager.findFragmentByTag("InfoFragment") as InfoFragment
        val texts = AppHost.texts(info.requireView())
        // The texts are printed in the failure message. The size is expected in the form
        // AppUtils.formatFileSize produces for the file's length.
        assertTrue(texts.toString(), texts.containsAll(listOf("picture_0.jpg", picture.path, AppUtils.formatFileSize(picture.length()))))
    }

    @Test
    fun tappingAVideoPlaysItAndNextPreviousMoveInThePlaylist() {
        val folder = AppHost.mediaFolder(1)
        // The two videos are added next to the folder's one picture, with 10 and 20 as the second
        // argument.
        video(File(folder, "DCIM/Camera/video_0.mp4"), 10)
        video(File(folder, "DCIM/Camera/video_1.mp4"), 20)
        start(folder)
        // This opens the viewer at the first item whose fileType is "3".
        val viewer = openViewer { it.fileType == "3" }
        val tapped = viewer.fileModel!!
        (viewer.binding.pager.getChildAt(0) as RecyclerView).holder(viewer.binding.pager.currentItem)
            .itemView.findViewById<ImageView>(R.id.play).performClick()
        AppHost.idle(1)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // -1 is returned when the extra is missing, so a missing id never equals the tapped one.
        assertEquals(tapped.id, intent.getLongExtra("key_video_id", -1L))
        val playlist = VideoPlayerActivity.playlist.toList()
        // Sorting before comparing checks which videos are in the playlist, but not their order.
        assertEquals(listOf("video_0.mp4", "video_1.mp4"), playlist.map { it.fileName!! }.sorted())
        // The tapped video has to be first in the playlist.
        assertEquals(tapped.id, playlist[0].id)

        // The player is built from the started intent, since Robolectric does not start it by
        // itself.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        AppHost.idle(1)
        // playing() reads the Uri of the current media item, and !! fails if nothing is loaded.
        fun playing() = player.player.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertEquals(tapped.fileUri, playing())
        assertTrue(player.player.isPlaying)
        // A press on play/pause toggles playback, and the second press has to resume it.
        player.ivPlayPause.performClick()
        AppHost.idle(1)
        assertFalse(player.player.isPlaying)
        player.ivPlayPause.performClick()
        AppHost.idle(1)
        assertTrue(player.player.isPlaying)

        player.ivNext.performClick()
        AppHost.idle(1)
        // Next moves to playlist[1], and Previous moves back to playlist[0].
        assertEquals(playlist[1].fileUri, playing())
        player.ivPrevious.performClick()
        AppHost.idle(1)
        assertEquals(playlist[0].fileUri, playing())
    }

    /** The player that [playVideo] started, as the system holds it (for configuration changes). */
    private lateinit var playerController: ActivityController<VideoPlayerActivity>

    /** Opens the viewer on [file] (a video of 30 s next to one picture), taps its play button, starts the player. */
    private fun playVideo(file: File): VideoPlayerActivity {
        video(file, 30)
        start(file.parentFile!!.parentFile!!.parentFile!!)
        val viewer = openViewer { it.fileType == "3" }
        (viewer.binding.pager.getChildAt(0) as RecyclerView).holder(viewer.binding.pager.currentItem)
            .itemView.findViewById<ImageView>(R.id.play).performClick()
        AppHost.idle(1)
        // Keeping the controller lets a test put later lifecycle and configuration events through
        // this same player.
        playerController = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        AppHost.idle(1)
        return playerController.get()
    }

    @Test
    fun rotateAfterNextKeepsTheSecondVideo() {
        val folder = AppHost.mediaFolder(1)
        video(File(folder, "DCIM/Camera/video_1.mp4"), 20)
        val player = playVideo(File(folder, "DCIM/Camera/video_0.mp4"))
        // playing() reads through the controller, so after the configuration change it reports
        // whatever activity the controller holds.
        fun playing() = playerController.get().player.currentMediaItem!!.localConfiguration!!.uri.toString()
        player.ivNext.performClick()
        AppHost.idle(1)
        assertEquals(VideoPlayerActivity.playlist[1].fileUri, playing())
        val position = player.player.currentPosition
        player.ivRotate.performClick()
        // The rotate button has to request landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
        // The system turns the screen as asked.
        RuntimeEnvironment.setQualifiers("+land")
        // configurationChange passes the new qualifiers to the activity. If the activity does not
        // handle the change itself, Robolectric recreates it.
        playerController.configurationChange()
        AppHost.idle(1)
        // The same instance means the activity handled the rotation itself, so the second video
        // must still be loaded.
        assertSame(player, playerController.get())
        assertEquals(VideoPlayerActivity.playlist[1].fileUri, playing())
        // The position must not have gone back to the start of the video.
        assertTrue(player.player.currentPosition >= position)
    }

    @Test
    fun doubleTapOnTheRightHalfSeeksForward() {
        val player = playVideo(File(AppHost.mediaFolder(1), "DCIM/Camera/video_0.mp4"))
        val view = player.binding.playerView
        val before = player.player.currentPosition
        // 80% of the view's width falls in the right half.
        val x = view.width * 0.8f
        val y = view.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        // There are two taps: DOWN and UP at 0 and 50 ms, then DOWN and UP at 150 and 200 ms. The
        // second DOWN lands 150 ms after the first, which is close enough to count as a double
        // tap.
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
            .forEach { (at, action) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, y, 0)) }
        assertEquals(android.view.View.VISIBLE, player.binding.youTubeOverlay.visibility)
        // A double tap on the right half must show the overlay and move the position forward by at
        // least 10,000 ms.
        assertTrue(player.player.currentPosition >= before + 10_000)
    }

    @Test
    fun infoSheetShowsTheVideosValuesAndBackClosesIt() {
        val file = File(AppHost.mediaFolder(1), "DCIM/Camera/video_0.mp4")
        val player = playVideo(file)
        player.ivInfo.performClick()
        AppHost.idle(1)
        val sheet = ShadowDialog.getLatestDialog()
        // The player's sheet shows the size as the raw length followed by " B", unlike the
        // formatted size in the image details.
        val texts = AppHost.texts(sheet.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("video_0.mp4", file.path, "${file.length()} B")))
        // Both the DOWN and UP back key events go to the dialog, which dismisses it.
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppHost.idle(1)
        assertFalse(sheet.isShowing)
    }
}
