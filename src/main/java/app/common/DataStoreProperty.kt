package app.common

import android.content.Context
import async.CoroutineScope
import delegate.ReadOnlyDelegate
import handler.StoreHandler
import prefs.PreferenceStore
import reflect.PropertyRef
import storage.StoreFactory

/** Lazily creates one [PreferenceStore] for [name] and returns it on every access. */
class DataStoreProperty(
    val name: String,
    val handler: StoreHandler?,
    val produceMigrations: (Context) -> List<Any?>,
    val scope: CoroutineScope,
) : ReadOnlyDelegate<Context, PreferenceStore> {

    val lock = Any()

    @Volatile
    var instance: PreferenceStore? = null

    override fun getValue(thisRef: Context, property: PropertyRef): PreferenceStore {
        // The volatile read skips the lock once the store exists. The second null check inside the
        // lock makes racing threads build only one store.
        return instance ?: synchronized(lock) {
            if (instance == null) {
                // Uses the application context, so the store keeps no Activity context.
                val applicationContext = thisRef.applicationContext
                instance = StoreFactory.create(
                    handler,
                    produceMigrations(applicationContext),
                    scope,
                    DeferredAction(0, applicationContext, this)
                )
            }
            instance!!
        }
    }
}
