package com.syneza.newgalleryapp.application

import adloader.AdDisplayManager
import Z.s_2
import app.listeners.AppLifecycleObserver
import app.listeners.AppState
import app.listeners.UnitAction
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import app.filemove.AppUtils
import coil.imageLoader
import manager.ManagerBuilder
import org.koin.core.context.startKoin

class MyApplication : Application() {
    private val lifecycleObserver = AppLifecycleObserver()
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set here rather than in onCreate so it already exists when onCreate runs;
        // onConfigurationChanged still uses a safe call because the field is nullable.
        appComponent = ManagerBuilder(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        appComponent?.onConfigurationChanged(this)
    }

    override fun onCreate() {
        super.onCreate()

        AdDisplayManager.init(this@MyApplication, false, UnitAction)
        koinStarted = true
        AppState.state = 0
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        // Switch the default night mode and update every live delegate
        /* LIB-OUT: the library's own code, inlined here; the call below does its work
        if (t_2.c != 1) {
            // Only runs when the value differs from 1, so a repeated onCreate leaves the delegates
            // alone.
            t_2.c = 1
            // The set is walked while holding t_2.j. Entries are weak references, so cleared ones
            // give null and are skipped.
            synchronized(t_2.j) {
                val iterator: s.j_2 = s.b_2(t_2.i)
                while (iterator.hasNext()) {
                    val delegate = (iterator.next() as WeakReference<*>).get() as t_2?
                    if (delegate != null) {
                        (delegate as I_2).k(true, true)
                    }
                }
            }
        }
        LIB-OUT */
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        /* LIB-OUT: the library's own code, inlined here; the call below does its work
        val appDeclaration = MultiLambda2(this, 4)
        synchronized(n6.a_2.a) {
            val koinApplication = m6.a_2()
            // A second start throws. The check sits inside the lock, so two concurrent starts
            // cannot both pass it.
            if (n6.a_2.b != null) {
                throw y_2("A Koin Application has already been started", 2)
            }
            // b is assigned before the declaration runs, so code inside the declaration already
            // sees it as set.
            n6.a_2.b = koinApplication.a
            appDeclaration.invoke(koinApplication)
            koinApplication.a()
        }
        LIB-OUT */
        val appDeclaration = s_2(this, 4)
        startKoin { appDeclaration.invoke(this) }
        initCoil(this)

        AppUtils.putBoolean(this, "show_notification_permission", false)

    }

    private fun initCoil(context: Context) {

        // Both caches are emptied on every process start, so no images survive from a previous
        // run.
        val imageLoader = context.imageLoader

        // Clear the disk cache
        imageLoader.diskCache?.clear()

        // Clear the memory cache
        /* LIB-OUT: the library's own code, inlined here; the call below does its work
        val memoryCache = imageLoader.d.value as c_2?
        if (memoryCache != null) {
            val cache = (memoryCache as m_2).b
            // Cleared while holding the cache's own lock, so no other access sees it half cleared.
            synchronized(cache) {
                cache.g()
                // Works from a copy of the values so the loop does not walk the live map while
                // entries are handled.
                val entries = cache.h.values.toTypedArray()
                for (entry in entries) {
                    cache.t(entry)
                }
                cache.p = false
            }
        }
        LIB-OUT */
        imageLoader.memoryCache?.clear()
    }

    companion object {
        var appComponent: ManagerBuilder? = null
        var debugMode: Boolean = false
        var koinStarted: Boolean = false
        var isFirstTime: Boolean = false
        /** While set, a refilter of the Pictures tab leaves the open bottom sheet as it is (PicturesCallback). */
        var keepBottomSheet: Boolean = false
    }
}
