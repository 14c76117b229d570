/*
 * Turns TopicsManager's callback-based getTopics into a suspending call. buildRequest, which
 * subclasses may override, shapes the request. The coroutine then waits for TopicsCallback to
 * resume it with the response. Each returned topic's taxonomy version, model version and id is
 * copied into a Topic2, keeping response order, and the list is wrapped in a TopicsResult.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import callbacks.TopicsCallback
import compat.TopicsRequestBuilderFactory
import executors.CallbackExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import usecase.SuspendingUseCase

abstract class TopicsAdapter(
    val mTopicsManager: TopicsManager
) : SuspendingUseCase<TopicsRequestParams, TopicsResult>() {

    @SuppressLint("NewApi")
    open fun buildRequest(request: TopicsRequestParams): GetTopicsRequest {
        return TopicsRequestBuilderFactory.newBuilder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    /**
     * The platform Topics API used here needs API level 33.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override suspend fun fetchTopics(request: TopicsRequestParams): TopicsResult {
        val getTopicsRequest = buildRequest(request)

        val topicsResponse = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(
                getTopicsRequest,
                CallbackExecutor(8),
                TopicsCallback(continuation)
            )
        }

        val topics = ArrayList<Topic2>()
        // An empty response yields a TopicsResult with an empty list.
        topicsResponse.topics.forEach { topic ->
            topics.add(Topic2(
                topic.taxonomyVersion,
                topic.modelVersion,
                topic.topicId
            ))
        }

        return TopicsResult(topics)
    }
}
