package app.common

import adloader.AdDisplayManager
import adloader.AdConfigManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
/* LIB-OUT: library-internal names with no public class
import androidx.fragment.app.n_2
LIB-OUT */
import app.filemove.AppUtils
import app.gallery.ui.LanguageAdapter
import app.gallery.ui.LanguageViewHolder
/* LIB-OUT: library-internal names with no public class
import Z.s_2
import callback.IndexedRunnable
import com.bumptech.glide.d_2
LIB-OUT */
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.main.NewMainActivity
/* LIB-OUT: library-internal names with no public class
import descriptor.Descriptor
import descriptor.DescriptorKind
import enums.EnumAdapter
import enums.EnumLayout
import inject.Resolver
import instance.SingleFactory
import params.Parameters
import w5.ClassRef
import resolution.ResolutionContext
import scope.InjectScope
LIB-OUT */
import app.main.actions.SplashActionThunk
import java.io.File
import kotlin.jvm.internal.Lambda

/** Zero-argument action whose behaviour is selected by [kind]. */
class DeferredAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 2 is the open-as-video action handled in perform.
     */
    constructor(context: Context, model: FileModel) : this(2, context, model)

/* LIB-OUT: kotlinx.serialization EnumSerializer/EnumDescriptor internals, no public class
    fun createDescriptor(): Descriptor {
        when (kind) {
            6 -> {
                val adapter = first as EnumAdapter
                // Reuses the adapter's cached descriptor. Only when it is null is a layout built
                // from the enum constants, in declaration order.
                var descriptor = adapter.cachedDescriptor as Descriptor?
                if (descriptor == null) {
                    val name = second as String
                    val values = adapter.values as Array<Enum<*>>
                    val layout = EnumLayout(name, values.size)
                    descriptor = layout
                    for (value in values) {
                        layout.addElement(value.name, false)
                    }
                }
                return descriptor
            }

            else -> return d_2.K(
                first as String,
                DescriptorKind.ENUM,
                emptyArray<Descriptor>(),
                s_2(second as EnumAdapter, 22)
            )
        }
    }
LIB-OUT */

    /**
     * Kinds 0, 6, 7 and 8 return a value. Every other kind runs perform and returns Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = first as Context
                // Example: a property named "settings" resolves to
                // filesDir/datastore/settings.preferences_pb under the application context.
                val fileName = (second as DataStoreProperty).name + ".preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/$fileName")
            }

/* LIB-OUT: kotlinx.serialization and Koin internals (kinds 6-8), no public class
            // Kind 7 goes through the else branch of createDescriptor.
            6, 7 -> {
                return createDescriptor()
            }

            8 -> {
                return Resolver.resolve(first as Resolver, second as ClassRef)
            }
LIB-OUT */

            else -> {
                perform()
                return Unit
            }
        }
    }

    fun perform() {
        when (kind) {
/* LIB-OUT: androidx.fragment DefaultSpecialEffectsController internals, no public API
            1 -> {
                // Logs only when verbose logging is enabled for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Animating to start")
                }
                val effect = first as n_2
                val controller = effect.f
                val target = effect.q!!
                val group = second as ViewGroup
                controller.d(target, IndexedRunnable(4, effect, group))
            }
LIB-OUT */

            2 -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val fileUri = (second as FileModel).fileUri
                    // A null fileUri leaves the data unset but keeps the video MIME type.
                    intent.setDataAndType(
                        if (fileUri != null) Uri.parse(fileUri) else null,
                        "video/*"
                    )
                    // Lets the receiving app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    (first as Context).startActivity(intent)
                } catch (e: Exception) {
                    val context = (first as Context)
                    val string = context.getString(2131886593)
                    // Cancels the previous toast so repeated failures replace it rather than queue
                    // up.
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast = Toast.makeText(
                        context,
                        string,
                        Toast.LENGTH_SHORT
                    )
                    AppUtils.currentToast?.show()
                }
            }

            3 -> {
                val adapter = first as LanguageAdapter
                // The old position is kept before it is overwritten, so both the old row and the
                // new row are redrawn.
                val previous = adapter.selectedPosition
                adapter.selectedPosition = (second as LanguageViewHolder).absoluteAdapterPosition
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(adapter.selectedPosition)
            }

            // The callback runs before the dialog is dismissed.
            4 -> {
                (first as (() -> Any?)).invoke()
                (second as Dialog).dismiss()
            }

            5 -> {
                val activity = first as NewMainActivity
                val adPlacement = second as AdConfigManager
                AdDisplayManager.showAd(
                    activity,
                    adPlacement,
                    null,
                    SplashActionThunk(activity, 4),
                    SplashActionThunk(activity, 5)
                )
            }

/* LIB-OUT: Koin SingleInstanceFactory / Scope internals, no public API
            9 -> {
                val factory = (first as SingleFactory)
                // Creates the value on the first call only. Later calls keep the existing value.
                if (factory.value == null) {
                    factory.value = factory.create(second as ResolutionContext)
                }
            }

            else -> (first as InjectScope).parameterStack.addFirst(
                second as Parameters
            )
LIB-OUT */
        }
    }
}
