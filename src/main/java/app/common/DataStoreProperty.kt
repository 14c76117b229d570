package app.common

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope

/* LIB-OUT: androidx.datastore's own preferences delegate (preferencesDataStore's singleton delegate), inlined here;
   the class below hands the same job to preferencesDataStore()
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
LIB-OUT */

/** One preferences DataStore for [name], built once and returned on every access. */
class DataStoreProperty(
    val name: String,
    val handler: ReplaceFileCorruptionHandler<Preferences>?,
    val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> by preferencesDataStore(name, handler, produceMigrations, scope)
