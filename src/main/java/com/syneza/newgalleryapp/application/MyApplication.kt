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
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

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
        imageLoader.memoryCache?.clear()
    }

    companion object {
        var appComponent: ManagerBuilder? = null
        var debugMode: Boolean = false
        var koinStarted: Boolean = false
        var isFirstTime: Boolean = false
    }
}
