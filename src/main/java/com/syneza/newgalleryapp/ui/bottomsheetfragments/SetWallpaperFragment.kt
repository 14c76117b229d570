package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listeners.*
import app.main.actions.GalleryViewModel
import app.binding.SummaryBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lets the user apply the image at the given path to the home screen, the lock screen, or both.
 */
class SetWallpaperFragment : BottomSheetDialogFragment() {

    lateinit var binding: SummaryBinding
    lateinit var wallpaperManager: WallpaperManager
    private val viewModel: GalleryViewModel by activityViewModels()
    var filePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The uri argument is read but discarded; only the path is used.
            it.getString("key_file_uri")
            filePath = it.getString("key_file_path")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SummaryBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wallpaperManager = WallpaperManager.getInstance(requireContext())

        binding.tvWallpaper.setSafeClickListener {
            // option only tags the error log with which button was pressed (1 home, 2 lock, 3
            // both).
            launchSetWallpaper(this@SetWallpaperFragment, 1, WallpaperManager.FLAG_SYSTEM, filePath)
        }

        binding.tvLockScreen.setSafeClickListener {
            launchSetWallpaper(this@SetWallpaperFragment, 2, WallpaperManager.FLAG_LOCK, filePath)
        }

        binding.tvBoth.setSafeClickListener {
            launchSetWallpaper(
                this@SetWallpaperFragment,
                3,
                WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK,
                filePath
            )
        }
    }

    companion object {
        /** The sheet for the picture at [filePath] ([fileUri] is passed along as written). */
        fun newInstance(fileUri: String?, filePath: String?) = SetWallpaperFragment().apply {
            arguments = Bundle().apply {
                putString("key_file_uri", fileUri)
                putString("key_file_path", filePath)
            }
        }

        // Decodes the file off the main thread and applies it to the screens given by flag.
        fun launchSetWallpaper(
            t: SetWallpaperFragment,
            option: Int,
            flag: Int,
            filePath: String?
        ) {
            t.lifecycleScope.launch() {
                try {
                    withContext(Dispatchers.IO) {
                        // decodeFile returns null for a null path or an undecodable file. In that
                        // case nothing is set, but the sheet still closes.
                        // A content uri (the open-with viewer's picture) is read through the resolver.
                        val wallpaper = if (filePath?.startsWith("content:") == true)
                            t.requireContext().contentResolver.openInputStream(Uri.parse(filePath))?.use(BitmapFactory::decodeStream)
                        else BitmapFactory.decodeFile(filePath)
                        if (wallpaper != null) {
                            // A null crop hint uses the whole bitmap, and true allows the
                            // wallpaper to be backed up. This flag-taking overload exists from API
                            // 24.
                            t.wallpaperManager.setBitmap(wallpaper, null, true, flag)
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other exception is logged, including a refused wallpaper change, and the sheet
                    // is still dismissed afterwards.
                    Log.e("TException::-", "$e: option $option")
                }
                // This runs back on the main thread once withContext returns, whether or not
                // setting succeeded.
                t.dismiss()
            }
        }

    }
}
