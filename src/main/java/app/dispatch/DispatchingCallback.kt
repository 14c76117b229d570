/*
 * A single class implements several callback interfaces, and the integer kind fixed at
 * construction picks which library helper each override forwards its argument to. apply, b, invoke
 * and both then overloads branch on kind, while c branches on kind syntactically but runs the same
 * code for every kind, and extract and provideObjectInputStream ignore it. Each override casts its
 * untyped argument to the type its chosen branch expects, so pairing an instance with the wrong
 * interface or argument throws ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.h0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.d_2
import com.vungle.ads.internal.util.FileUtility
import java.io.InputStream
import java.io.ObjectInputStream

// One callback object for many interfaces; [kind] selects the behaviour of each call.
class DispatchingCallback(val kind: Int) :
    n3.m_2, LibraryVersionComponent.VersionExtractor<Any?>, n2.e_2,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, h0_2, e.a_2,
    FileUtility.ObjectInputStreamProvider


    {

    // Kind 1 needs a CrashlyticsReport, and every other kind needs a
    // MessagingClientEventExtension, which is returned as its serialized bytes.
    override fun apply(o: Any?): Any = when (kind) {

        1 -> DataTransportCrashlyticsReportSender.a(o as CrashlyticsReport)

        else -> {
            val ext = o as MessagingClientEventExtension
            ext.toByteArray()
        }

    }

    override fun b(bundle: Bundle, str: String) {
        // Both fragment result listeners ignore the result.
        when (kind) {

            8 -> {}

            else -> {}
        }
    }

    override fun c(o: Any?) {

        // The cast runs before the when, so every kind needs an ActivityResult.
        val result = o as ActivityResult
        when (kind) {

            else -> {
                // RESULT_OK is -1, so a cancelled flow with code 0 takes this branch and reports
                // "Result code: 0".
                if (result.resultCode != Activity.RESULT_OK) {
                    d_2.f("Update flow failed! Result code: " + result.resultCode)
                }
            }
        }
    }

    override fun extract(o: Any?): String {
        return FirebaseCommonRegistrar.a(o as Context)
    }

    override fun invoke(o: Any?) {

        val box = o as DispatchTarget
        when (kind) {

            0 -> box.javaClass

            else -> box.javaClass
        }
    }

    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream {
        return FileUtility.a(stream)
    }



    // The unchecked cast is needed because each branch returns a task of a different concrete
    // result type.
    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> {
        return when (kind) {
            // Kind 5 needs a ConfigContainer, and kinds 6 and above need a FetchResponse.
            5 -> FirebaseRemoteConfig.c(o as ConfigContainer)

            6 -> FirebaseRemoteConfig.e(o as ConfigFetchHandler.FetchResponse)
            else -> FirebaseRemoteConfig.f(o as ConfigFetchHandler.FetchResponse)
        } as Task<Any?>
    }

    // Source and tag are discarded, and only kind is kept.
    constructor(source: DispatchSource?, tag: String?, kind: Int) : this(kind)

    // This overload takes a finished Task, while the one above takes the success value, so kind
    // alone does not decide which one runs.
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {


            2 -> FcmBroadcastProcessor.d(task)

            else -> FcmBroadcastProcessor.c(task)
        }
    }
}
