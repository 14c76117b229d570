/*
 * Runs ConfigLoadBlock for the activity on the main dispatcher and suspends until it completes.
 */
package app.main.actions

import com.syneza.newgalleryapp.ui.main.NewMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadConfig(activity: NewMainActivity) {
    withContext(Dispatchers.Main, ConfigLoadBlock(activity))
}
