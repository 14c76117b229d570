/*
 * Builds and runs the main screen, a ViewPager with a pictures page and an albums page, plus two
 * tab labels whose icons and colors follow the selected page. The pager adapter is filled once in
 * onCreate and attached in onViewCreated. Each view-model observer finds its target page by type
 * in that same adapter list and calls a method on it. After the view is created, a permission flow
 * guarded by a stored flag runs; most of its outcomes lead to checkForInAppUpdate. That method and
 * onResume each build a new update manager and store it in UpdateManagerHolder, which onDestroy
 * reads back.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager.widget.ViewPager
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import app.filemove.AnalyticsEvent
import analytics.Analytics
import app.binding.FragmentNewMainBinding
import app.gallery.ui.TitledPagerAdapter
import app.listeners.NotificationDialogAction
import app.listeners.*
import app.filemove.AppUtils
import app.update.InstallStateListener
import app.update.NoOpStateListener
import app.update.ResumeUpdateHandler
import app.update.UpdateCheckResultHandler
import app.update.UpdateConstants
import app.update.UpdateManagerHolder
import app.ui.callbacks2.MainNavLambda
import app.ui.callbacks2.MainObserver
import app.ui.callbacks2.MainPageChangeListener
import app.ui.lambdas.CallbackObserverAdapter

class NewMainFragment : BaseFragment<FragmentNewMainBinding>() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    val logTag = "NewMainFragment"
    /**
     * Page to open first. It stays -1 only when arguments is null, since Bundle.getInt on a bundle
     * lacking the key returns 0.
     */
    private var initialPage = -1
    /**
     * Created in onCreate rather than with the view, so the same adapter and page fragments are
     * reattached each time onViewCreated runs.
     */
    private var pagerAdapter: TitledPagerAdapter? = null

    /**
     * Position 0 highlights Pictures and 1 highlights Albums, matching the order pages are added
     * in onCreate. Any other value, such as the -1 default of initialPage, matches no branch and
     * leaves both labels as they are.
     */
    fun updateTabSelection(position: Int) {
        when (position) {
            0 -> {
                binding.tvPictures.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.image_selected, 0, 0)
                binding.tvAlbums.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.album_not_selected, 0, 0)
                binding.tvPictures.setTextColor(resources.getColor(R.color.white))
                binding.tvAlbums.setTextColor(resources.getColor(R.color.grey))
            }
            1 -> {
                Log.e("Tag","Remove Selection")
                binding.tvPictures.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.image_not_selected, 0, 0)
                binding.tvAlbums.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.album_selected, 0, 0)
                binding.tvAlbums.setTextColor(resources.getColor(R.color.white))
                binding.tvPictures.setTextColor(resources.getColor(R.color.grey))
            }
        }
    }


    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created. Only a grant continues to the update check; a denial just logs, so that
     * path never checks for updates.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                Log.d(logTag, "Notification Permission Granted")
                checkForInAppUpdate()
            } else {
                Log.d(logTag, "Notification Permission Denied")
            }
        }

    /**
     * The result callback is empty; this launcher is only handed to the update handlers so they
     * can start the update flow from this fragment.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    /**
     * Does nothing when the fragment has no context. With a context it always registers an
     * InstallStateListener, but it queries for an available update only when the selected update
     * type is flexible.
     */
    fun checkForInAppUpdate() {
        Log.d("TAG", "checkForInAppUpdate: ")
        context?.let { context ->
            if (listOf("flexible").any { it.equals(UpdateConstants.selectedUpdate, ignoreCase = true) }) {
                val container = binding.root
                val launcher = updateLauncher
                UpdateConstants.log("checkForUpdate: Starting update check")
                // A new manager is built on each call and replaces whatever the holder had. If
                // createManager returns null, the safe calls skip the whole query.
                val manager = UpdateManagerHolder.createManager(context)
                UpdateManagerHolder.appUpdateManager = manager
                // Cancel and failure listeners are empty, so a failed or cancelled query ends
                // silently.
                manager?.appUpdateInfo
                    ?.addOnSuccessListener(
                        UpdateCheckResultHandler(2, container, "flexible", null, null, launcher, null)
                    )
                    ?.addOnCanceledListener { }
                    ?.addOnFailureListener { }
            }
            // Keep listening for install state changes of the running update
            val container = binding.root
            // A second, separate manager is created here. The holder ends up pointing at this one,
            // not the one queried above, and the listener is registered only on it.
            val manager = UpdateManagerHolder.createManager(context)
            UpdateManagerHolder.appUpdateManager = manager
            manager?.registerListener(InstallStateListener(container))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Insertion order fixes the page positions: pictures is 0 and albums is 1, which
        // updateTabSelection and the tab colors rely on.
        pagerAdapter = TitledPagerAdapter(childFragmentManager).apply {
            fragments.add(NewPicturesFragment())
            titles.add("Pictures")
        }
        pagerAdapter?.apply {
            fragments.add(NewAlbumsFragment())
            titles.add("Albums")
        }



        activity?.let {
            // Registered with the fragment as lifecycle owner, so the callback is active only
            // while the fragment is started. Back then finishes the activity instead of popping
            // the back stack.
            it.onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // The callback is built enabled and is not disabled anywhere in this
                        // class.
                        if (isEnabled) {
                            activity?.finish()
                        }
                    }
                }
            )
        }
        initialPage = arguments?.getInt("key_main_fragment_page_position") ?: -1

        context?.let {
            Analytics.logEvent(it, AnalyticsEvent.HOME_SCREEN_SHOWN)
        }



    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only if checkForInAppUpdate or onResume has stored a manager in the holder.
        UpdateManagerHolder.appUpdateManager?.let {
            val listener = NoOpStateListener()
            it.unregisterListener(listener)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1234 is the code passed to requestPermissions in onViewCreated. The update check then
        // runs whatever grantResults contains.
        if (requestCode == 1234) {
            checkForInAppUpdate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Unlike checkForInAppUpdate, this comparison is case-sensitive. It runs on every resume,
        // each time creating another manager and overwriting the holder.
        if (UpdateConstants.selectedUpdate == "flexible") {
            context?.also { context ->
                val launcher = updateLauncher
                val manager = UpdateManagerHolder.createManager(context)
                UpdateManagerHolder.appUpdateManager = manager
                manager?.appUpdateInfo
                    ?.addOnSuccessListener(ResumeUpdateHandler("flexible", null, launcher))
                    ?.addOnFailureListener { }
            }
        }
        context?.let {
            // The ad container is hidden on resume when ads are blocked. Nothing here shows it
            // again.
            if (AppUtils.isAdBlocked(it)) binding.flAd.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Clearing translucent status and allowing system bar backgrounds is what lets
            // statusBarColor take effect. The light-status-bar flag gives dark status icons.
            it.window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                statusBarColor = it.resources.getColor(R.color.main)
            }
        }
        Log.e("Tag","main fragment created")
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.clearAnimation()
        binding.viewPager.setPagingEnabled(true)
        // With only two pages, a limit of 2 keeps both page views alive whichever page is shown.
        binding.viewPager.offscreenPageLimit = 2
        // When initialPage is -1, updateTabSelection below changes nothing.
        binding.viewPager.currentItem = initialPage
        updateTabSelection(initialPage)
        // setOnPageChangeListener holds a single listener, while addOnPageChangeListener below
        // appends to a list. Both receive page events.
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.viewPager.addOnPageChangeListener(MainPageChangeListener(this))

        binding.dimView.setSafeClickListener { }

        binding.tvPictures.setSafeClickListener(action = MainNavLambda(this, 2))
        binding.tvAlbums.setSafeClickListener(action = MainNavLambda(this, 3))

        viewModel.apply {
            sheetLive.observe(viewLifecycleOwner, CallbackObserverAdapter(5, MainObserver(this@NewMainFragment, 5)))
            selectionMode.observe(viewLifecycleOwner, CallbackObserverAdapter(6, MainObserver(this@NewMainFragment, 6)))
            // Assigning systemUiVisibility replaces all of its flags. True sets the light flag,
            // giving dark icons; false resets to visible, giving light icons. The color is set to
            // main in both cases.
            lightStatusBarLiveData.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { isLight ->
                    activity?.let {
                        it.window.apply {
                            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            decorView.systemUiVisibility = if (isLight) {
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            } else {
                                View.SYSTEM_UI_FLAG_VISIBLE
                            }
                            statusBarColor = it.resources.getColor(R.color.main)
                        }
                    }
                }
            )
            // Only the value 2 is handled; every other value is ignored.
            fabStateLiveData.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { it ->
                    when (it) {
                        2 -> {
                            pagerAdapter?.run {
                                fragments.run {
                                    // find returns the first element of the adapter's list that is
                                    // a NewPicturesFragment, or null if none is. The nullable cast
                                    // then makes the call below a no-op.
                                    val frag = find { it is NewPicturesFragment } as NewPicturesFragment?
                                    Log.d(logTag, "frag $frag")
                                    frag?.hideFabOptions()
                                }
                            }
                        }
                    }

                }
            )
            // True turns off selection mode on the pictures page; false or null does nothing.
            selectionCancelled.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { it ->
                    when (it) {
                        true -> {
                            pagerAdapter?.run {
                                fragments.run {
                                    val frag = find { it is NewPicturesFragment } as NewPicturesFragment?
                                    Log.d(logTag, "frag $frag")
                                    frag?.changeSelectMode(false)
                                }
                            }
                        }
                        else -> {}
                    }

                }
            )


            selectionChangedLiveData.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer {
                    // A null value throws here. Only 1 opens the file/folder selection dialog on
                    // the pictures page.
                    when (it!!) {
                        1 -> {
                            Log.d(logTag, "onViewCreated: Selection Changed Again")
                            pagerAdapter?.run {
                                fragments.run {
                                    val frag = find { it is NewPicturesFragment } as NewPicturesFragment?
                                    frag?.showFileFolderSelectionDialog()
                                }
                            }
                        }
                    }


                }
            )


            // True clears the selection on the pictures page; other values are ignored.
            hidePictureSelectionLiveData.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer {
                    when (it) {
                        true -> {
                            pagerAdapter?.run {
                                fragments.run {
                                    val frag = find { it is NewPicturesFragment } as NewPicturesFragment?
                                    Log.d(logTag, "frag $frag")
                                    frag?.hideSelection()
                                }
                            }
                        }
                        else -> {}
                    }

                }
            )
            // This is the only observer that targets the albums page. On true it calls
            // exitSelection there.
            exitAlbumSelectionLiveData.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer {
                    when (it) {
                        true -> {
                            pagerAdapter?.run {
                                fragments.run {
                                    val frag = find { it is NewAlbumsFragment } as NewAlbumsFragment?
                                    Log.d(logTag, "frag $frag")
                                    frag?.exitSelection()
                                }
                            }
                        }
                        else -> {}
                    }


                }
            )
            // Back presses routed through the view model go to the pictures page, separately from
            // the activity-finishing callback set in onCreate.
            backPressLiveData.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer {
                    when (it) {
                        true -> {
                            pagerAdapter?.run {
                                fragments.run {
                                    val frag = find { it is NewPicturesFragment } as NewPicturesFragment?
                                    Log.d(logTag, "frag $frag")
                                    frag?.pressBack()
                                }
                            }
                        }
                        else -> {}

                    }


                }
            )

        }

        context?.let {
            // Once the flag reads true, the whole block is skipped. That includes the update
            // check, which then runs only from the permission and resume paths.
            if (!AppUtils.getBoolean(it, "show_notification_permission"))
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        // The flag is stored before the outcome is known, so a denial or a
                        // dismissed dialog does not bring this flow back on later view creations.
                        context?.let { context ->
                            AppUtils.putBoolean(
                                context,
                                "show_notification_permission",
                                true
                            )
                        }
                        when {
                            // Already granted: go straight to the update check.
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED -> {
                                Log.d(logTag, "checkNotification: GRANTED")
                                checkForInAppUpdate()
                            }

                            // The user has denied before and the system recommends a rationale.
                            // The request goes through the activity with code 1234, the code
                            // onRequestPermissionsResult checks.
                            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                                Log.d(logTag, "checkNotification: REQUESTING")
                                activity?.apply {
                                    ActivityCompat.requestPermissions(
                                        this,
                                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                        1234
                                    )
                                }
                            }

                            else -> {
                                // First request with no rationale. A custom bottom dialog is
                                // shown, and its confirm button starts the system prompt through
                                // permissionLauncher.
                                context?.let { dialogContext ->
                                    val onCancel: () -> Unit = {

                                    }
                                    val onConfirm: () -> Unit = {
                                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                    }
                                    // The view lifecycle is used, not the fragment's, so the
                                    // dialog is closed when this view is destroyed, even if the
                                    // fragment lives on.
                                    val lifecycle = viewLifecycleOwner.lifecycle
                                    // Guards against dismissing twice if ON_DESTROY is delivered
                                    // more than once to this observer.
                                    var isDismissed = false
                                    val dialog = Dialog(dialogContext)
                                    dialog.setContentView(2131558476)
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                                    dialog.window?.setLayout(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    // Together with the full-width, wrap-content layout, this
                                    // makes the dialog a bottom sheet spanning the screen width.
                                    dialog.window?.setGravity(Gravity.BOTTOM)
                                    val confirmView = dialog.findViewById<TextView>(2131362982)
                                    val cancelView = dialog.findViewById<TextView>(2131362913)
                                    val secondOptionView = dialog.findViewById<TextView>(2131362993)
                                    val firstOptionView = dialog.findViewById<TextView>(2131362965)
                                    // The non-null assertions throw if the dialog layout lacks any
                                    // of these views. The two option views get fixed actions and
                                    // do not dismiss the dialog themselves.
                                    firstOptionView!!.setThrottledClickListener(
                                        action = NotificationDialogAction(dialogContext, 2)
                                    )
                                    secondOptionView!!.setThrottledClickListener(
                                        action = NotificationDialogAction(dialogContext, 3)
                                    )
                                    // onConfirm launches the permission request before the dialog
                                    // is dismissed.
                                    confirmView!!.setThrottledClickListener {
                                        onConfirm()
                                        dialog.dismiss()
                                    }
                                    cancelView!!.setThrottledClickListener {
                                        onCancel()
                                        dialog.dismiss()
                                    }
                                    // Back or an outside tap cancels the dialog and runs the same
                                    // empty onCancel as the cancel button.
                                    dialog.setOnCancelListener { onCancel() }
                                    // Dismiss the dialog together with the view lifecycle
                                    lifecycle.addObserver(LifecycleEventObserver { _, event ->
                                        if (event == Lifecycle.Event.ON_DESTROY && !isDismissed) {
                                            isDismissed = true
                                            dialog.dismiss()
                                        }
                                    })
                                    // show is called only when the dialog is not already visible.
                                    if (!dialog.isShowing) {
                                        dialog.show()
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // Before Android 13, notifications need no runtime permission, so the
                        // update check runs at once.
                        Log.d(logTag, "checkNotification: NOT REQUIRED")
                        checkForInAppUpdate()
                    }
                }

        }
    }
}
