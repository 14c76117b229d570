/*
 * Runs many unrelated one-argument callbacks through one class: the constructor's b picks a branch
 * in invoke, and c holds the object that branch acts on, cast to whatever type that branch
 * expects. Some branches do their work inline: filtering views by transition name, setting up a
 * Coil request, starting Koin, and routing bottom sheets and fragments. Others forward to the
 * helpers a through e, which switch on b again, so each helper branch must match the value invoke
 * routed there. A mismatched b and c pair fails with a ClassCastException at the first cast. Most
 * branches return Unit, while branches 1, 13, 15, 21, 23 and 27 return a computed value.
 */
package Z

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.application.MyApplication
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.ImageViewerActivity
import com.syneza.newgalleryapp.ui.VaultLockerActivity
import com.syneza.newgalleryapp.ui.dialog_fragments.PremiumDialogFragment
import com.syneza.newgalleryapp.ui.language.LanguageActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPatternFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.PatternFragment

import app.binding.FormBinding
import app.binding.PatternLockFormBinding
import app.di.KoinModules.DATABASE_MODULE
import app.di.KoinModules.REPOSITORY_MODULE
import app.di.KoinModules.VIEW_MODEL_MODULE
import app.listeners.*
import image.ProgressBarTarget
import language.FragmentArgs
import app.filemove.AppUtils
import app.filemove.AppUtils.replaceFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SetWallpaperFragment

import coil.request.ImageRequest
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import kotlinx.coroutines.sync.Semaphore
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Shared lambda body: [b] selects which lambda runs and [c] is the value it captured.
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class s_2(@JvmField val c: Any, @JvmField val b: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * p1 is cast to the argument type of the branch chosen by b, so the wrong argument type throws
     * ClassCastException. Side-effect branches return Unit so every path yields a non-null Any.
     */
    override fun invoke(p1: Any?): Any {
        val u = Unit
        when (b) {
            0 -> {
                e(p1 as Throwable?)
                return u
            }
            1 -> {
                // Keeps a map entry only when its View's transition name is in the captured
                // collection. A View with no transition name gives null, which matches only if the
                // collection holds null.
                val entry = p1 as Map.Entry<*, *>
                val value = entry.value as View
                return (c as Collection<*>).contains(ViewCompat.getTransitionName(value))
            }
            2 -> {
                when (b) {
                    2 -> {
/* LIB-OUT: e1.i_2 / S5.i_2 are unknown library internals with no public API
                        (c as e1.i_2).m = true
                    }
                    else -> {
                        (c as S5.i_2).m = true
LIB-OUT */
                    }
                }
                return u
            }
            3 -> {
                // Turns on crossfade and sets a fixed drawable resource as the error image. It
                // then attaches a ProgressBarTarget listener, with the captured bar passed for all
                // three of its arguments.
                val builder = p1 as ImageRequest.Builder
                builder.crossfade(true)
                builder.error(2131231306)
                val bar = c as ProgressBar
                builder.listener(ProgressBarTarget(bar, bar, bar))
                return u
            }
            4 -> {
                // Registers the captured application as Koin's Android context, then loads the
                // database, repository and view-model modules. Definitions in those modules that
                // ask for the Android context get this application.
                val koinApplication = p1 as KoinApplication
                koinApplication.androidLogger()
                val application = c as MyApplication
                /* LIB-OUT: the library's own code, inlined here; the call below does its work
                val appKoin = koinApplication.a
                val info = r6.a_2.INFO
                // Level checks guard the log call, so the message is only built when INFO is
                // enabled.
                if ((appKoin.e as r6.b_2).b(info)) {
                    val appLogger = appKoin.e as r6.b_2
                    if (appLogger.b(info)) {
                        appLogger.a(info, "[init] declare Android Context")
                    }
                }
                // Both branches differ only in the second argument passed to g6.b_2.
                if (application is Application) {
                    appKoin.a(com.google.gson.internal.d_2.I(com.bumptech.glide.d_2.q0(g6.b_2(application, 0))), true)
                } else {
                    appKoin.a(com.google.gson.internal.d_2.I(com.bumptech.glide.d_2.q0(g6.b_2(application, 1))), true)
                }
                LIB-OUT */
                koinApplication.androidContext(application)
                /* LIB-OUT: the library's own code, inlined here; the call below does its work
                val modules = com.google.gson.internal.d_2.J(arrayOf<s6.a_2>(appModule, repositoryModule, viewModelModule))
                if ((appKoin.e as r6.b_2).b(info)) {
                    // Timing is measured only when INFO logging is on. Otherwise the plain load at
                    // the else branch runs.
                    val nanoTime = System.nanoTime()
                    appKoin.a(modules, koinApplication.b)
                    // Nanoseconds to milliseconds, e.g. 2,500,000 ns / 1E6 = 2.5 ms.
                    val duration = (System.nanoTime() - nanoTime) / 1E6
                    val size = ((appKoin.b as Y2.b_2).c as Map<*, *>).size
                    (appKoin.e as r6.b_2).a(info, "loaded $size definitions in $duration ms")
                } else {
                    appKoin.a(modules, koinApplication.b)
                }
                LIB-OUT */
                koinApplication.modules(DATABASE_MODULE, REPOSITORY_MODULE, VIEW_MODEL_MODULE)
                return u
            }
            5 -> {
                // When isShow is true, the type picks which sheet to show. Otherwise the sheet
                // last stored in AppUtils.currentBottomSheet is dismissed. Types other than
                // SetWallpaper and Details do nothing.
                val sheet = p1 as ShowBottomSheet
                if (sheet.isShow) {
                    val type = sheet.type
                    if (type == "SetWallpaper") {
                        val activity = c as ImageViewerActivity
                        // The same URI string is passed for both arguments.
                        val fragment = SetWallpaperFragment.newInstance(
                            activity.imageUri.toString(),
                            activity.imageUri.toString()
                        )
                        // Stored before showing so that a later event with isShow false can
                        // dismiss this same sheet.
                        AppUtils.currentBottomSheet = fragment
                        // A newly created fragment is not added yet, so isVisible is false here
                        // and show always runs.
                        val visible = fragment.isVisible
                        if (!visible) {
                            val manager = activity.supportFragmentManager
                            val transaction = manager.beginTransaction()
                            val dialog: DialogFragment? = AppUtils.currentBottomSheet
                            // DialogFragment.show with a transaction commits it itself, so no
                            // commit call follows. The safe call skips showing if the shared field
                            // is null.
                            dialog?.show(transaction, "SetWallpaperFragment")
                        }
                    } else if (type == "Details") {
                        val activity = c as ImageViewerActivity
                        val fragment = InfoFragment.newInstance(activity.imageFile(), true)
                        AppUtils.currentBottomSheet = fragment
                        val visible = fragment.isVisible
                        if (!visible) {
                            val manager = activity.supportFragmentManager
                            val transaction = manager.beginTransaction()
                            val dialog: DialogFragment? = AppUtils.currentBottomSheet
                            dialog?.show(transaction, "InfoFragment")
                        }
                    }
                } else {
                    try {
                        // If no sheet was ever stored, the safe call makes this a no-op. Any
                        // exception from dismissing is logged through AppUtils.logError and not
                        // rethrown.
                        val dialog: DialogFragment? = AppUtils.currentBottomSheet
                        dialog?.dismiss()
                    } catch (e2: Exception) {
                        AppUtils.logError("Exception Sheet $e2")
                    }
                }
                return u
            }
            6 -> {
                // Each known type puts a screen into the same container resource id of the vault
                // activity, and unknown types do nothing. Every case except the image viewer sets
                // a light status bar.
                val model = p1 as ReplaceFragmentModel
                when (model.type) {
                    "FolderFileFragment" -> {
                        val activity = c as VaultLockerActivity
                        AppUtils.setLightStatusBar(activity)
                        // Each !! throws NullPointerException if folderModel, folder or that field
                        // is null, so whoever sends this type must fill all four folder fields.
                        val name = model.folderModel?.folder?.name!!
                        val folderPath = model.folderModel?.folder?.folderPath!!
                        val id = model.folderModel?.folder?.id!!
                        val size = model.folderModel?.folder?.size!!
                        replaceFragment(activity, FragmentArgs.folderFilesArgs(id, name, folderPath, size), 2131362203)
                    }
                    "MainFragmentPicture" -> {
                        val activity = c as VaultLockerActivity
                        // This case and MainFragment differ only in this error-level log line and
                        // in the mainArgs value, 0 here versus 1 there.
                        Log.e(activity.logTag2, "observers: change fragment")
                        AppUtils.setLightStatusBar(activity)
                        replaceFragment(activity, FragmentArgs.mainArgs(0), 2131362203)
                    }
                    "ImageViewerFragment" -> {
                        val activity = c as VaultLockerActivity
                        AppUtils.setDarkStatusBar(activity)
                        // id, idFolder and fileType are required through !!. folderName,
                        // filterType and the two flags are passed through without null checks.
                        val id = model.fileModel?.id!!
                        val idFolder = model.fileModel?.idFolder!!
                        val folderName = model.folderName
                        val fileType = model.fileModel?.fileType!!
                        // Uses showFragment rather than the replaceFragment call the other cases
                        // use.
                        AppUtils.showFragment(
                            activity,
                            FragmentArgs.imageViewerArgs(
                                id, idFolder, folderName, fileType, model.filterType,
                                model.isFileFragment, model.isFolderFileFragment
                            ),
                            2131362203
                        )
                    }
                    "CopyMoveFragment" -> {
                        val activity = c as VaultLockerActivity
                        AppUtils.setLightStatusBar(activity)
                        val singleFile = model.isSingleFile
                        val fileModel = model.fileModel
                        // Arguments are built by hand here. fileModel is not checked, so a null
                        // model is stored as null under key_file_model.
                        val fragment: Fragment = CopyMoveFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("key_is_single_file", singleFile)
                        bundle.putSerializable("key_file_model", fileModel)
                        fragment.arguments = bundle
                        replaceFragment(activity, fragment, 2131362203)
                    }
                    "MainFragment" -> {
                        val activity = c as VaultLockerActivity
                        AppUtils.setLightStatusBar(activity)
                        replaceFragment(activity, FragmentArgs.mainArgs(1), 2131362203)
                    }
                    "FolderLockedFileFragment" -> {
                        val activity = c as VaultLockerActivity
                        AppUtils.setLightStatusBar(activity)
                        // The !! operators throw if the folder model, folder, name or size is
                        // absent. The size is stored as key_folder_files_count.
                        val name = model.folderModel?.folder?.name!!
                        val filesCount = model.folderModel?.folder?.size!!
                        val fragment: Fragment = LockFolderFilesFragment()
                        val bundle = Bundle()
                        bundle.putString("key_folder_name", name)
                        bundle.putInt("key_folder_files_count", filesCount)
                        fragment.arguments = bundle
                        replaceFragment(activity, fragment, 2131362203)
                    }
                    else -> {
                    }
                }
                return u
            }
            7 -> {
                // Branches 7 to 12 all forward the string to d, which switches on b again to pick
                // the target screen.
                d(p1 as String?)
                return u
            }
            8 -> {
                d(p1 as String?)
                return u
            }
            9 -> {
                d(p1 as String?)
                return u
            }
            10 -> {
                d(p1 as String?)
                return u
            }
            11 -> {
                d(p1 as String?)
                return u
            }
            12 -> {
                d(p1 as String?)
                return u
            }
            13 -> {
                // Formats a collection element for toString and prints the placeholder when the
                // collection contains itself. Without it, calling toString on the element would
                // recurse without end.
                return if (p1 === c) "(this Collection)" else p1.toString()
            }
            15 -> {
                // The range's end is inclusive: for the text "gallery" and the range 1..3 the
                // result is "all".
                return (c as CharSequence).substring(p1 as IntRange)
            }
            16 -> {
                // Branches 16, 17 and 18 forward the throwable to e. Those branches ignore it and
                // only resume, release or cancel.
                e(p1 as Throwable?)
                return u
            }
            17 -> {
                e(p1 as Throwable?)
                return u
            }
            18 -> {
                e(p1 as Throwable?)
                return u
            }
            19 -> {
                // Branches 19, 20, 22 and 24 fill a class descriptor through b. Branch 24 has no
                // case of its own there and takes b's else branch, which builds a Triple
                // descriptor.
                b(p1 as ClassSerialDescriptorBuilder)
                return u
            }
            20 -> {
                b(p1 as ClassSerialDescriptorBuilder)
                return u
            }
            21 -> {
                // Branches 21 and 23 format one element of the captured descriptor through a.
                return a((p1 as Number).toInt())
            }
            22 -> {
                b(p1 as ClassSerialDescriptorBuilder)
                return u
            }
            23 -> {
                return a((p1 as Number).toInt())
            }
            24 -> {
                b(p1 as ClassSerialDescriptorBuilder)
                return u
            }
            25 -> {
                // Branches 25 and 26 pass the value to c, where 26 stores it into the captured
                // ObjectRef.
                c(p1)
                return u
            }
            26 -> {
                c(p1)
                return u
            }
            27 -> {
                // Returns the captured value unchanged and ignores p1.
                return c
            }
            else -> {
                // Any b without its own case, such as 14 or 28, ends here and returns Unit.
                when (b) {
                    2 -> {
/* LIB-OUT: e1.i_2 / S5.i_2 are unknown library internals with no public API
                        (c as e1.i_2).m = true
                    }
                    else -> {
                        (c as S5.i_2).m = true
LIB-OUT */
                    }
                }
                return u
            }
        }
    }

    /**
     * Joins the element's name and its descriptor's serial name with a colon. For an element named
     * id whose descriptor is named kotlin.Int, the result is "id: kotlin.Int". Both branches
     * compute the same text.
     */
    fun a(index: Int): String {
        return when (b) {
            21 -> {
                val descriptor = c as SerialDescriptor
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            else -> {
                val descriptor = c as SerialDescriptor
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
        }
    }

    /**
     * Adds elements or annotations to serial in place, choosing which ones by b.
     */
    fun b(serial: ClassSerialDescriptorBuilder) {
        val defaultAnnotations = emptyList<Annotation>()
        when (b) {
            19 -> {
                // Copies the annotations of the captured serializer's descriptor. A null
                // serializer gives an empty list.
                serial.annotations = (c as KSerializer<*>?)?.descriptor?.annotations ?: defaultAnnotations
            }
            20 -> {
                // A polymorphic value is described by two elements: its type name as a String,
                // then a contextual descriptor named after the base class. For base class Shape
                // that name is kotlin.serialization's "kotlinx.serialization.Polymorphic<Shape>".
                serial.element("type", String.serializer().descriptor)
                /* LIB-OUT: the library's own code, inlined here; the call below does its work
                K5.a_2.a(
                    serial, "value",
                    com.bumptech.glide.d_2.K(
                        "kotlinx.serialization.Polymorphic<" + (c as J5.f_2).a.simpleName + ">",
                        K5.l_2.a, arrayOf<K5.g_2>(), K5.k_2.b
                LIB-OUT */
                serial.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + (c as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                serial.annotations = defaultAnnotations
            }
            22 -> {
                // Copies the captured descriptor's annotations without changing them.
                serial.annotations = (c as SerialDescriptor).annotations
            }
            else -> {
                // This is an unchecked cast, so c must be a Triple of three serializers. Their
                // descriptors become elements first, second and third, at indices 0, 1 and 2 in
                // that order.
                val triple = c as Triple<KSerializer<*>, KSerializer<*>, KSerializer<*>>
                serial.element("first", triple.first.descriptor)
                serial.element("second", triple.second.descriptor)
                serial.element("third", triple.third.descriptor)
            }
        }
    }

    /**
     * For any b other than 25, the element overwrites the captured ObjectRef's value, so the last
     * call wins.
     */
    fun c(element: Any?) {
        when (b) {
            25 -> {
/* LIB-OUT: kotlinx.serialization.json's tree encoder internals (putElement); json is not on the class path
                val encoder = c as O5.c_2
                // The element is stored under the key returned by g5.s_2.v0 for encoder.a. That
                // key must be a String, or the cast throws.
                encoder.M(g5.s_2.v0(encoder.a) as String, element)
LIB-OUT */
            }
            else -> {
                (c as Ref.ObjectRef<Any?>).element = element
            }
        }
    }

    /**
     * Acts on the screen held in c. Branch 7 stores the lifetime price and refreshes the price
     * texts, and the rest hide the flAd or containerFrame view and ignore the text. Any b above 11
     * lands on the PatternFragment branch.
     */
    fun d(text: String?) {
        when (b) {
            7 -> {
                (c as PremiumDialogFragment).run {
                    // The !! throws if the callback delivers a null price.
                    priceLifeTime = text!!
                    updatePriceTexts()
                }
            }
            8 -> {
                (c as LanguageActivity).binding.containerFrame.hide()
            }
            9 -> {
                ((c as AppLockerPatternFragment).binding as PatternLockFormBinding).flAd.hide()
            }
            10 -> {
                ((c as AppLockerPinFragment).binding as FormBinding).flAd.hide()
            }
            11 -> {
                ((c as NewPinFragment).binding as FormBinding).flAd.hide()
            }
            else -> {
                ((c as PatternFragment).binding as PatternLockFormBinding).flAd.hide()
            }
        }
    }

    /**
     * Branch 16 resumes a suspended coroutine with Unit, 17 frees one semaphore permit, and any
     * other non-zero b cancels the captured token source. The throwable does not affect these
     * three branches.
     */
    fun e(th: Throwable?) {
        when (b) {
            0 -> {
/* LIB-OUT: DataStore's SingleProcessDataStore internals; DataStoreFactory does this itself
                if (th != null) {
                    (c as M_2).g.b(j_2(th))
                }
                val lock = M_2.k
                val store = c as M_2
                // M_2.j is only modified while holding M_2.k. The entry is keyed by the store's
                // absolute path.
                synchronized(lock) {
                    M_2.j.remove(store.c().absolutePath)
                }
LIB-OUT */
            }
            // A continuation may be resumed only once, so this callback must fire at most once for
            // each captured continuation.
            16 -> {
                (c as Continuation<Unit>).resumeWith(Result.success(Unit))
            }
            // Each call releases one permit. Releasing more permits than were acquired makes
            // release throw IllegalStateException.
            17 -> {
                (c as Semaphore).release()
            }
            else -> {
                (c as CancellationTokenSource).cancel()
            }
        }
    }
}
