package adloader

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/** Helpers of the ad layer: logging, lifecycle-bound callbacks, the loading views, network state. */
object AdUtils {
    private const val TAG = "AdManagerX"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logWithTag(message: String, tag: String) {
        Log.d(tag, message)
    }

    fun logEvent(context: Context, event: String) {
        AdAnalyticsTracker(event).trackAdRequest()
    }

    /** Whether [container] already holds a banner (the home tabs request no second one then). */
    fun isAdLoaded(container: FrameLayout): Boolean =
        (0 until container.childCount).any { container.getChildAt(it) is com.google.android.gms.ads.AdView }

    /** A callback bound to [owner]'s lifecycle: a value set into it reaches [block] while the owner is started. */
    fun <T> observe(owner: LifecycleOwner, block: (T) -> Unit): MutableLiveData<T> {
        val data = MutableLiveData<T>()
        data.observe(owner) { block(it) }
        return data
    }

    /** [callback] bound to [owner]'s lifecycle, as [observe]. */
    fun bindToLifecycle(owner: LifecycleOwner, callback: ResultCallback): MutableLiveData<Any?> =
        observe(owner) { value: Any? -> callback(value) }

    /** Empties the ad container when its owner is destroyed. */
    fun attachContainer(container: FrameLayout?, owner: LifecycleOwner) {
        if (container == null) return
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                container.removeAllViews()
            }
        })
    }

    fun shouldHideLoading(application: Application, config: AdConfig): Boolean = !isNetworkAvailable(application)

    fun showLoadingLayout(application: Application, container: FrameLayout, layout: Int) {
        if (layout == 0) return
        container.removeAllViews()
        LayoutInflater.from(container.context).inflate(layout, container, true)
    }

    /**
     * Before a full-screen ad: with an ad held, shows the loading layout for a moment, then [onReady];
     * with none, reports [onNoAd] at once.
     */
    fun showLoading(
        config: AdConfig,
        hasAd: Boolean,
        activity: Activity,
        layout: Int,
        onReady: ResultCallback,
        onNoAd: ResultCallback
    ): Dialog? {
        if (!hasAd) {
            onNoAd(Unit)
            return null
        }
        if (!config.isShowLoadingBeforeAd || layout == 0) {
            onReady(Unit)
            return null
        }
        val dialog = Dialog(activity)
        dialog.setContentView(layout)
        dialog.setCancelable(false)
        dialog.show()
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) dialog.dismiss()
            onReady(Unit)
        }, 1000L)
        return dialog
    }

    fun resolveAdUnitId(context: Context, adId: String): String = adId

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Whether the ad frame is showing (LockFolderFilesFragment.refreshAdVisibility). */
    fun isFrameVisible(frame: FrameLayout): Boolean = frame.visibility == android.view.View.VISIBLE
}
