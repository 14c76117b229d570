/*
 * Turns the platform MeasurementManager's callback-style calls into suspend functions. Each call
 * that reaches the manager builds an executor that runs callbacks on whichever thread invokes it,
 * wraps the coroutine's continuation in a TopicsCallback, and passes both to the manager. The
 * suspended caller resumes only once the manager reports through that callback. The deletion and
 * web registration overrides never reach the manager; they call a TopicsRequestBuilderFactory
 * preparer inside the suspension block and go no further.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import clients.CoilUtilsKt
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import receivers.TopicsCallback
import requests.TopicsRequestBuilderFactory

/** AndroidMeasurementClient - Procedures out of Measurement Client that execute requests */
class AndroidMeasurementClient(context: Context) : CoilUtilsKt() {

    /**
     * Resolved once from the given Context when the client is built; every request below goes
     * through this same instance.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * Suspends until the manager delivers the status integer through the callback.
     */
    override suspend fun getMeasurementApiStatus(): Int =
        suspendCancellableCoroutine { continuation ->
            val callbackExecutor = Executor { obj -> obj?.run() }
            // The callback holds the continuation, so the manager's result or error is what
            // resumes the caller.
            val outcomeReceiver = TopicsCallback(continuation)
            manager.getMeasurementApiStatus(callbackExecutor, outcomeReceiver)
        }

    override suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): Unit = suspendCancellableCoroutine { continuation ->
        val callbackExecutor = Executor { obj -> obj?.run() }
        val outcomeReceiver = TopicsCallback(continuation)
        // A null inputEvent is passed to the manager unchanged.
        manager.registerSource(attributionSource, inputEvent, callbackExecutor, outcomeReceiver)
    }

    override suspend fun registerTrigger(trigger: Uri): Unit = suspendCancellableCoroutine { continuation ->
        val callbackExecutor = Executor { obj -> obj?.run() }
        val outcomeReceiver = TopicsCallback(continuation)
        // As with registerSource, completion comes only through the callback, so the coroutine
        // stays suspended until the manager replies or the caller is cancelled.
        manager.registerTrigger(trigger, callbackExecutor, outcomeReceiver)
    }

    // This request type always ends in a NullPointerException.
    override suspend fun deleteRegistrations(deletionRequest: BillingEventSink) {
        suspendCancellableCoroutine<Unit> {
            TopicsRequestBuilderFactory.prepareDeletionRequest()
            throw NullPointerException()
        }
    }

    // This request type always ends in a NullPointerException.
    override suspend fun registerWebSource(webSourceRegistrationRequest: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            TopicsRequestBuilderFactory.prepareWebSourceRequest()
            throw NullPointerException()
        }
    }

    // This request type always ends in a NullPointerException.
    override suspend fun registerWebTrigger(webTriggerRegistrationRequest: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            TopicsRequestBuilderFactory.prepareWebTriggerRequest()
            throw NullPointerException()
        }
    }
}
