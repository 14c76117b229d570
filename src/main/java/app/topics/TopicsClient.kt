package app.topics

import adservices.AdServicesSupport
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import coroutines.CoroutineScopes
import dispatchers.MainDispatcher
import futures.asFuture
import tasks.SuspendingUseCase
import topics.BasicTopicsAdapter
import topics.ObservingTopicsAdapter
import topics.TopicsAdapter
import topics.TopicsRequestParams

/**
 * Client to get topics from the device.
 */
class TopicsClient(mTopicsManager: TopicsAdapter) {

    /**
     * Every request runs through the adapter given to the constructor.
     */
    val repository: SuspendingUseCase = mTopicsManager

    companion object {
        /**
         * Try to get an instance of [TopicsClient] from the given [Context].
         *
         * @param context any context, e.g. from an Activity.
         * @return a [TopicsClient] if the API is available, else `null`.
         */
        fun fromContext(context: Context): TopicsClient? {
            // AdServices version 5 or higher gets the observing adapter and exactly 4 the basic
            // one; older versions or devices before R get null.
            val topicsManagerAdapter: TopicsAdapter? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (AdServicesSupport.version()) >= 5 -> {
                    ObservingTopicsAdapter(context.getSystemService(TopicsManager::class.java))
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (AdServicesSupport.version()) == 4 -> {
                    BasicTopicsAdapter(context.getSystemService(TopicsManager::class.java))
                }
                else -> null
            }
            // A null adapter means the API is unavailable, so no client is created and callers
            // must handle null.
            return if (topicsManagerAdapter != null) {
                TopicsClient(topicsManagerAdapter)
            } else {
                null
            }
        }
    }

    /**
     * Runs the given request on the main dispatcher.
     *
     * @param request the [TopicsRequestParams] for this request.
     * @return a future of this request's result.
     */
    fun fetchTopics(request: TopicsRequestParams) =
        com.google.gson.internal.d_2.i(
            CoroutineScopes.scopeOf(MainDispatcher.instance),
            null,
            { repository.execute(request) },
            3
        ).asFuture()
}
