package com.syneza.newgalleryapp.application

import C2.y_2
import adloader.AdDisplayManager
import app.lambda.MultiLambda2
import app.listeners.AppLifecycleObserver
import app.listeners.AppState
import app.listeners.UnitAction
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.N_2
import app.filemove.AppUtils
import e1.c_2
import e1.m_2
import h.I_2
import h.t_2
import manager.ManagerBuilder
import java.lang.ref.WeakReference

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

        AdDisplayManager.instance.init(this@MyApplication, false, UnitAction.instance)
        koinStarted = true
        AppState.state = 0
        N_2.k.h.a(lifecycleObserver)

        // Switch the default night mode and update every live delegate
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
        initCoil(this)

        AppUtils.putBoolean(this, "show_notification_permission", false)

    }

    private fun initCoil(context: Context) {

        // Both caches are emptied on every process start, so no images survive from a previous
        // run.
        val imageLoader = c1.a_2.a(context)

        // Clear the disk cache
        imageLoader.c()?.let {
            it.a.b()
            it.b.b()
        }

        // Clear the memory cache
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
    }

    companion object {
        var appComponent: ManagerBuilder? = null
        var debugMode: Boolean = false
        var koinStarted: Boolean = false
    }
}
