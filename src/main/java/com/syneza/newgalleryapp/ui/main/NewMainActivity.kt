/*
 * Runs the app's launch screen and then hosts the main gallery content. onCreate updates the
 * first/second/third-open flags, sizes the splash image, and either gathers ad consent and fetches
 * remote config or, when offline, goes straight to loadHomeAdLocation, which starts the splash
 * flow. The same method opens a billing connection for the "remove_ads" product: handlePurchase
 * acknowledges such purchases, and activatePremium stores premium in preferences and pushes it to
 * the view model. onDestroy ends billing, stops media observation and empties every ad loader map
 * in AdDisplayManager, while permission results and onResume reload data or reveal the main
 * container once media access exists.
 */
package com.syneza.newgalleryapp.ui.main

import app.callbacks.CallbackDispatcher
import adloader.AdDisplayManager
import admanager.AdUtils
import adloader.AppOpenLoader
import adloader.BannerLoader
import admanager.ConsentManager
import adloader.NativeLoader
import analytics.Analytics
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.BaseActivity
import app.billing.BillingEventSink
import app.billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.syneza.newgalleryapp.ui.dialog_fragments.PremiumDialogFragment
import language.FragmentArgs
import app.listeners.AppState
import app.listeners.*
import app.binding.PairBinding
import dialogs.DialogHost
import dialogs.DialogListener
import features.FeatureController
import handlers.ConsentInfoSuccessListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.update.ResultCallbackListener
import app.main.actions.PermissionHandler
import app.main.actions.GalleryViewModel
import app.main.actions.ReplaceFragmentCallback
import app.main.actions.SplashActionThunk
import app.main.actions.runSplashFlow
import app.main.actions.runSplashTimer
import network.NetworkStateCallback
import purchases.AcknowledgeResponseListener
import app.remoteconfig.RemoteFetchListener
import support.MediaContentObserver
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.filemove.Permissions
import app.ui.lambdas.CallbackObserverAdapter
import app.ui.lambdas.ViewModelInitializer
import java.util.concurrent.CopyOnWriteArrayList
import androidx.lifecycle.lifecycleScope
import tasks.DelayedTask

/**
 * Acts as the billing listener: onCreate hands this activity to BillingManager as both activity
 * and listener, and onDestroy clears both references again.
 */
class NewMainActivity : BaseActivity(), BillingEventSink, DialogHost, DialogListener {

    /**
     * Kept so requestRatingIfNeeded can cancel the previous timer job before it starts a new one,
     * so that method never leaves two timers running.
     */
    var ratingJob: Job? = null
    var billingManager: BillingManager? = null
    lateinit var binding: PairBinding
    var isFirstOpen = false
    var isSecondOpen = false
    var isThirdOpen = false
    var isHandled = false
    var pendingTask: Job? = null
    /** The app-open ad's pending step (DelayedActionScheduler replaces it). */
    @JvmField var delayedTask: DelayedTask? = null
    var featureController: FeatureController? = null
    /**
     * showPremiumDialog passes whatever this holds when called, which is "--" until something
     * assigns a price.
     */
    var lifetimePrice: String = "--"
    var billingState = false
    val logTag3 = "NewMainActivity"
    /**
     * Built on first access from SplashActionThunk variant 0; onCreate casts the result to
     * ConnectivityManager?, so a non-null value of another type would throw ClassCastException
     * there.
     */
    val connectivityManagerLazy: Lazy<Any?> = lazy(SplashActionThunk(this, 0))

    init {
        CopyOnWriteArrayList<Any>()
    }

    /**
     * Registered for both image and video URIs in onCreate; the single unregister call in
     * onDestroy removes it from both.
     */
    val mediaObserver = MediaContentObserver(this)
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must come from one thread only;
     * the lifecycle methods here all read it on the main thread through getMainViewModel.
     */
    val mainViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(2, this, null, null, null))

    fun showPremiumDialog() {
        val price = lifetimePrice
        val dialog = PremiumDialogFragment()
        val arguments = Bundle()
        // The dialog receives the price string under the "price_life_time" argument key.
        arguments.putString("price_life_time", price)
        dialog.arguments = arguments
        dialog.show(supportFragmentManager, "PremiumDialogFragment")
    }

    /**
     * Reached directly from setupMainContent when offline, so on that path no remote-config
     * defaults are set during this launch and whatever values were previously activated are used.
     */
    fun loadHomeAdLocation() {
        val viewModel = getMainViewModel()
        val location = FirebaseRemoteConfig.getInstance().getString("home_ad_location")
        // Only "top" and "bottom" change adOnTop; any other value leaves the view model's current
        // setting as it is.
        when (location) {
            "top" -> viewModel.adOnTop = true
            "bottom" -> viewModel.adOnTop = false
        }
        // lifecycleScope ties the splash flow to this activity, so it is cancelled if the activity
        // is destroyed first.
        lifecycleScope.launch { runSplashFlow(this@NewMainActivity, 0L) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupMainContent and the click listeners below read its
        // views.
        binding = DataBindingUtil.setContentView<PairBinding>(this, 2131558431)
        Analytics.logEvent(this, AnalyticsEvent.SPLASH_ACTIVITY_STARTED)
        // Giving the binding a lifecycle owner lets LiveData-bound expressions in the layout
        // update automatically.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        AppUtils.setDarkStatusBar(this)

        // Flags hold the state from before this launch. Fresh install: first=true, so storage
        // becomes first=false, second=true. Next launch: isSecondOpen=true, so storage becomes
        // second=false, third=true. From then on isThirdOpen stays true, since nothing here resets
        // it.
        isFirstOpen = AppUtils.getBoolean(this, "IS_FIRST_OPEN", true)
        isSecondOpen = AppUtils.getBoolean(this, "IS_SECOND_OPEN", false)
        isThirdOpen = AppUtils.getBoolean(this, "IS_THIRD_OPEN", false)
        if (isFirstOpen) {
            AppUtils.putBoolean(this, "IS_FIRST_OPEN", false)
            AppUtils.putBoolean(this, "IS_SECOND_OPEN", true)
        } else if (isSecondOpen) {
            AppUtils.putBoolean(this, "IS_SECOND_OPEN", false)
            AppUtils.putBoolean(this, "IS_THIRD_OPEN", true)
        }

        val cm = connectivityManagerLazy.value as ConnectivityManager?
        cm?.registerDefaultNetworkCallback(NetworkStateCallback(this, 3))

        setupMainContent()

        // The billing connection that onDestroy ends and the premium dialog buys through.
        billingManager = BillingManager().also {
            it.activity = this
            it.listener = this
            // "remove_ads" is the only product listed, and it is the only SKU handlePurchase acts
            // on.
            it.inAppSkus = arrayListOf("remove_ads")
            // The BillingManager itself is the purchases-updated listener, and the client is
            // assigned before startConnection so the connection uses it.
            it.billingClient = BillingClient.newBuilder(this).setListener(it).enablePendingPurchases().build()
            it.startConnection()
        }

        // Both filter checks are reset to 0 on every launch.
        AppUtils.putInt(this, 0, "data_filter_check")
        AppUtils.putInt(this, 0, "data_filter_check_folder")

        if (Build.VERSION.SDK_INT >= 30) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
        }

        // Registration errors are swallowed so startup continues; in that case media changes
        // simply produce no callbacks.
        try {
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver)
            contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaObserver)
        } catch (_: Exception) {
        }

        // Observing with this activity as owner stops both callbacks once it is destroyed.
        getMainViewModel().replaceFragment.observe(this, CallbackObserverAdapter(4, ReplaceFragmentCallback(this, 2)))
        getMainViewModel().adState.observe(this, CallbackObserverAdapter(4, ReplaceFragmentCallback(this, 3)))

        binding.tvAllowAccess.setSafeClickListener { SplashActionThunk(this, 2)() }
        binding.tvWhySeeing.setSafeClickListener { SplashActionThunk(this, 3)() }
        window.statusBarColor = ContextCompat.getColor(this, 2131100608)
    }

    private fun setupMainContent() {
        // Scale the splash image to the full screen width, keeping its aspect ratio
        val splashImage: ImageView = binding.ivSplash
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        splashImage.setImageResource(2131231575)
        // Example: a 1080×1920 drawable gives ratio 0.5625; on a 720-pixel-wide screen the height
        // becomes 720 / 0.5625 = 1280.
        val aspectRatio = splashImage.drawable.intrinsicWidth.toFloat() / splashImage.drawable.intrinsicHeight
        val newHeight = (screenWidth / aspectRatio).toInt()
        splashImage.layoutParams.width = screenWidth
        splashImage.layoutParams.height = newHeight
        splashImage.requestLayout()

        // Offline launches skip both consent and remote config.
        if (AppUtils.isNetworkAvailable(this)) {
            // Double-checked creation: the synchronized block re-reads instance, so two callers
            // cannot create two ConsentManagers.
            val consentManager = ConsentManager.instance ?: synchronized(ConsentManager) {
                ConsentManager.instance ?: ConsentManager(this).also { ConsentManager.instance = it }
            }
            val onConsentComplete = PermissionHandler(this)
            // When ads can already be requested, the consent update is skipped and remote config
            // is fetched at once.
            if (AdUtils.canRequestAds(this)) {
                loadRemoteConfig()
            } else {
                val params = ConsentRequestParameters.Builder().build()
                // The success listener and the failure dispatcher receive the same
                // PermissionHandler, so either outcome of the consent update goes through that
                // handler.
                consentManager.consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    ConsentInfoSuccessListener(9, this, consentManager, onConsentComplete),
                    CallbackDispatcher(onConsentComplete, 10)
                )
            }
        } else {
            loadHomeAdLocation()
        }
    }

    /**
     * Consent path entry point; it starts the same remote-config fetch used when consent was not
     * needed.
     */
    fun onConsentGatheringComplete() {
        loadRemoteConfig()
    }

    fun loadRemoteConfig() {
        val callback = ReplaceFragmentCallback(this, 0)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A 1-second minimum interval means almost every launch fetches fresh values, and the
        // 5-second timeout bounds how long a fetch can wait.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1L)
            .setFetchTimeoutInSeconds(5L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These defaults apply until fetched values are activated; "top" here matches a branch in
        // loadHomeAdLocation.
        val defaultValues = mapOf(
            "show_native_ad" to true,
            "inter_tap_count" to 2,
            "inapp_update_type" to "flexible",
            "home_ad_location" to "top"
        )
        remoteConfig.setDefaultsAsync(defaultValues)
        // Firebase Tasks call complete listeners on any outcome, so a failed fetch reaches
        // callback through both listeners.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteFetchListener(callback))
            .addOnFailureListener(ResultCallbackListener(2, callback))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The connection is ended first, and the manager's references are nulled afterwards so it
        // no longer holds this activity or the client.
        val client = billingManager
        if (client != null) {
            val bp = client.billingClient
            if (bp != null) {
                /* LIB-OUT: the library's own code, inlined here; the call below does its work
                bp.logApiEvent(BillingLogs.apiEvent(12))
                try {
                    if (bp.broadcastManager != null) {
                        val p3 = bp.broadcastManager
                        val receiver = p3.purchasesReceiver
                        val receiverContext = p3.context
                        receiver.unregister(receiverContext)
                        p3.alternativeReceiver.unregister(receiverContext)
                    }
                    if (bp.serviceConnection != null) {
                        val sc = bp.serviceConnection
                        synchronized(sc.lock) {
                            sc.stateListener = null
                            sc.disconnected = true
                        }
                    }
                    if (bp.serviceConnection != null && bp.billingService != null) {
                        zzb.zzj("BillingClient", "Unbinding from service.")
                        bp.context.unbindService(bp.serviceConnection)
                        bp.serviceConnection = null
                    }
                    bp.billingService = null
                    val pool = bp.executor
                    if (pool != null) {
                        pool.shutdownNow()
                        bp.executor = null
                    }
                } catch (e: Exception) {
                    zzb.zzl("BillingClient", "There was an exception while ending connection!", e)
                } finally {
                    bp.connectionState = 3
                }
                LIB-OUT */
                bp.endConnection()
            }
            client.activity = null
            client.listener = null
            client.inAppProductList = null
            client.subsProductList = null
            client.billingClient = null
        }
        // Clearing the shared reference stops utility code from reaching a destroyed activity.
        AppUtils.activityReference = null
        try {
            contentResolver.unregisterContentObserver(mediaObserver)
        } catch (_: Exception) {
        }
        // AdDisplayManager is a singleton object, so clearing its maps discards loaders for the
        // whole process, not just for this screen.
        val adRegistry = AdDisplayManager
        val nativeAds = adRegistry.nativeLoaders
        // Native ads are destroyed and their reference dropped before the map is cleared.
        for (entry in nativeAds.entries) {
            val loader = entry.value as NativeLoader?
            if (loader != null) {
                loader.nativeAd?.destroy()
                loader.nativeAd = null
            }
        }
        nativeAds.clear()
        val bannerAds = adRegistry.bannerLoaders
        for (entry in bannerAds.entries) {
            val loader = entry.value as BannerLoader?
            if (loader != null) {
                loader.adView?.destroy()
            }
        }
        bannerAds.clear()
        // Interstitial and rewarded loaders are only removed from their maps, without a destroy
        // call.
        adRegistry.interstitialLoaders.clear()
        adRegistry.rewardedLoaders.clear()
        val appOpenAds = adRegistry.appOpenLoaders
        for (entry in appOpenAds.entries) {
            val loader = entry.value as AppOpenLoader?
            if (loader != null && loader.adConfig.isAppOpenAdAppLevel) {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(loader.lifecycleObserver)
            }
        }
        appOpenAds.clear()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Full media access always reloads. Partial access reloads only for request code 55555, so
        // a partial grant from any other request leaves data as it was.
        if (Permissions.hasFullMediaAccess(this)) {
            getMainViewModel().loadData(this, true)
        } else if (requestCode == 55555 && Permissions.hasPartialMediaAccess(this)) {
            getMainViewModel().loadData(this, true)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e(logTag3, "onResume: ")
        // The flag is consumed once: the main fragment is put back into its container and the flag
        // is cleared.
        if (AppState.pendingHomeReload) {
            AppUtils.replaceFragment(this, FragmentArgs.mainArgs(0), 2131362201)
            AppState.pendingHomeReload = false
        }
        // Focusing the root and hiding the soft input closes any keyboard left open from a
        // previous screen.
        binding.root.requestFocus()
        binding.root.isFocusable = true
        (getSystemService("input_method") as? InputMethodManager)?.hideSoftInputFromWindow(binding.root.windowToken, 0)
        // Once media access exists, the permission prompt is hidden and the main container is
        // shown.
        if (Permissions.hasMediaAccess(this)) {
            binding.clPermission.visibility = View.GONE
            binding.flMainActivity.visibility = View.VISIBLE
        }
    }

    /**
     * postValue lets this be called from a non-main thread, such as an acknowledge callback.
     */
    fun activatePremium(source: String) {
        val msg = "activatePro $source"
        Log.e("debugLog", msg)
        saveBooleanPreference(true)
        getMainViewModel().premiumStatus.postValue(true)
    }

    /**
     * The first call creates the view model through mainViewModelLazy; later calls return that
     * same instance.
     */
    fun getMainViewModel(): GalleryViewModel {
        return mainViewModelLazy.value as GalleryViewModel
    }

    fun handlePurchase(item: Purchase, source: String) {
        Log.e("Test_Log", "Premium => Handle Purchase")
        val skus = ArrayList<String>()
        val json = org.json.JSONObject(item.originalJson)
        // Newer purchase JSON lists products in "productIds"; a single "productId" is read only
        // when that array key is absent.
        if (json.has("productIds")) {
            val arr = json.optJSONArray("productIds")
            if (arr != null) {
                for (idx in 0 until arr.length()) {
                    skus.add(arr.optString(idx))
                }
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"))
        }
        for (sku in skus) {
            if ("remove_ads" == sku) {
                // A purchaseState of 4 is skipped; a missing state counts as 1 and goes on.
                if (json.optInt("purchaseState", 1) != 4) {
                    // A missing "acknowledged" field counts as already acknowledged, so that path
                    // activates premium without sending an acknowledgment.
                    if (!json.optBoolean("acknowledged", true)) {
                        // The token is read from "token", falling back to "purchaseToken".
                        val purchaseToken = json.optString("token", json.optString("purchaseToken"))
                        if (purchaseToken == null) {
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
                        // The !! throws if billingManager is null; after onDestroy the manager
                        // remains but its client is null, so the acknowledgment is skipped.
                        val billingClient = billingManager!!.billingClient
                        if (billingClient != null) {
                            val listener = AcknowledgeResponseListener(19, this, source)
                            /* LIB-OUT: the library's own code, inlined here; the call below does its work
                            if (!billingClient.isReady()) {
                                val result = ResponseResults.SERVICE_DISCONNECTED
                                billingClient.logFailure(BillingLogs.failureEvent(2, 3, result))
                                listener.onAcknowledgePurchaseResponse(result)
                            } else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.")
                                val result = ResponseResults.INVALID_PURCHASE_TOKEN
                                billingClient.logFailure(BillingLogs.failureEvent(26, 3, result))
                                listener.onAcknowledgePurchaseResponse(result)
                            } else if (!billingClient.acknowledgeSupported) {
                                val result = ResponseResults.FEATURE_NOT_SUPPORTED
                                billingClient.logFailure(BillingLogs.failureEvent(27, 3, result))
                                listener.onAcknowledgePurchaseResponse(result)
                            } else if (billingClient.executeAsync(
                                    AcknowledgeCall(billingClient, acknowledgeParams, listener, 3),
                                    30000L,
                                    BillingTimeoutTask(billingClient, listener, 12),
                                    billingClient.handler()
                                ) == null
                            ) {
                                val result = billingClient.currentConnectionResult()
                                billingClient.logFailure(BillingLogs.failureEvent(25, 3, result))
                                listener.onAcknowledgePurchaseResponse(result)
                            }
                            LIB-OUT */
                            billingClient.acknowledgePurchase(acknowledgeParams, listener)
                        }
                        // Premium is activated right away without waiting for the acknowledge
                        // response, and continue skips the second activation below, so each
                        // matching SKU entry activates premium once.
                        activatePremium("handlePurchase " + source)
                        continue
                    }
                    activatePremium("handlePurchase " + source)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun requestRatingIfNeeded(activity: NewMainActivity) {
            // Does nothing once "key_rating_complete" is set.
            if (!AppUtils.getBoolean(activity, "key_rating_complete")) {
                // A fresh counter is created for each call and shared only with the timer
                // coroutine started below.
                val counter = Ref.IntRef()
                activity.ratingJob?.cancel(null)
                // The job runs on a scope independent of lifecycleScope, so it is cancelled only
                // through ratingJob.
                activity.ratingJob = CoroutineScope(Dispatchers.Main)
                .launch { runSplashTimer(activity, counter) }
            }
        }
    }
}
