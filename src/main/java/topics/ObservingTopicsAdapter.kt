/*
 * Builds Topics requests that carry both the caller's SDK name and whether this call should be
 * recorded as an observation. All fetching logic is inherited unchanged from TopicsAdapter.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import compat.TopicsRequestBuilderFactory

class ObservingTopicsAdapter(topicsManager: TopicsManager) : TopicsAdapter(topicsManager) {
    @SuppressLint("NewApi")
    override fun buildRequest(request: TopicsRequestParams): GetTopicsRequest {
        return TopicsRequestBuilderFactory.newBuilder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
