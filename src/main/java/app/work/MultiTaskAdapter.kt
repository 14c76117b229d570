/*
 * Implements several callback interfaces in one class. Each method that branches does so on the
 * integer tag fixed at construction and casts target and argument to what that branch needs.
 * createResult builds a list of per-format items, bindSparseRecords assembles an event batch for a
 * listener, execute writes to or deletes from an event database, invoke updates pending track
 * formats, and then forwards a finished Task to remote-config helpers. A caller must pair each tag
 * with the method and the objects that branch expects.
 */
package app.work

import A2.PlayerHost
import A2.TrackFormat
import B2.AnalyticsCallback
import B2.EventCollector
import B2.EventRecord
import B2.MetricsListener
import F.SubscriptionUpdateParams
import F1.ThumbnailInitializer
import W3.ItemList
import W3.RewardedLoader
import X1.EventBatch
import Y2.FormatGroup
import Y2.LoadInfo
import android.graphics.Point
import android.util.SparseArray
import com.applovin.impl.A2_2
import com.bumptech.glide.c_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import java.util.Arrays
import java.util.Date
import k3.ActionLambda
import k3.ArgChecks
import k3.ImageFlags
import k3.ResultFactory
import k3.UpdateType
import n3.EventFlags
import n3.FlagsEvent
import n3.ListenerEvent
import n3.NumberUtil
import o3.VideoDimensions
import t2.DropReason
import v2.UploadRunner
import app.store.EventDatabase
import x2.GuardedTask

class MultiTaskAdapter(val tag: Int, val target: Any?, val argument: Any?) : GuardedTask, FlagsEvent, ListenerEvent, ResultFactory, Continuation<Any?, Any?> {

    /**
     * Tag 14 first derives a pixel cap from the viewport, then marks each format as within bounds
     * or not. Any other tag wraps each format with the string argument. Both collect items into a
     * growable array and pass the array and count to RewardedLoader.ofArray.
     */
    override fun createResult(preferredSize: Int, info: FormatGroup, outPreferredConfigs: IntArray): ItemList {
        when (tag) {
            14 -> {
                target as UpdateType
                argument as IntArray
                val idealSize = argument[preferredSize]
                var maxSizeBytes = Int.MAX_VALUE
                // A cap is computed only when both viewport dimensions are set. Otherwise
                // maxSizeBytes stays Int.MAX_VALUE and every format counts as within bounds.
                if(target.viewportWidth != Int.MAX_VALUE && target.viewportHeight != Int.MAX_VALUE) {
                    var idealMaxSize = Integer.MAX_VALUE
                    for (n in 0 until info.length) {
                        val imageInfo = info.formats[n]
                        if (imageInfo.width > 0 && imageInfo.height > 0) {
                            val m = imageInfo.width
                            val n = imageInfo.height
                            // When orientation may change and the format's landscape or portrait
                            // shape differs from the viewport's, the viewport is swapped. Example:
                            // a 1080x1920 viewport with a 1920x1080 format gives maxDimen
                            // 1920x1080.
                            val maxDimen = if (target.orientationMayChange && m > n != target.viewportWidth > target.viewportHeight) {
                                Point(target.viewportHeight, target.viewportWidth)
                            } else {
                                Point(target.viewportWidth, target.viewportHeight)
                            }
                            // Fits the format's aspect ratio inside maxDimen, rounding up.
                            // Example: 1280x720 into 1080x1920 with no swap gives 2457600 >=
                            // 777600, so the result is (1080, ceil(777600/1280)) = (1080, 608).
                            val idealDimen = if (m * maxDimen.y >= n * maxDimen.x) {
                                Point(maxDimen.x, NumberUtil.ceilDivide(n * maxDimen.x, m))
                            } else {
                                Point(NumberUtil.ceilDivide(m * maxDimen.y, n), maxDimen.y)
                            }
                            val idealSizeBytes = m * n
                            // Only formats at least 98% of the fitted size in both dimensions
                            // qualify, and the smallest m*n among them becomes the cap. For (1080,
                            // 608) the thresholds are 1058 and 595.
                            if(m >= (idealDimen.x * 0.98f).toInt() && n >= (idealDimen.y * 0.98f).toInt()) {
                                if(idealSizeBytes < idealMaxSize) {
                                    idealMaxSize = idealSizeBytes
                                }
                            }
                        }
                    }
                    if(idealMaxSize != Integer.MAX_VALUE) {
                        maxSizeBytes = idealMaxSize
                    }
                }
                ArgChecks.checkNonNegative(4, "initialCapacity")
                var asserts = arrayOfNulls<Any>(4)
                var count = 0
                for (n in 0 until info.length) {
                    val pixelCount = info.formats[n].pixelCount()
                    // A format whose pixel count is -1 is out of bounds whenever a cap exists.
                    val withinBounds = maxSizeBytes == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxSizeBytes
                    val item = ActionLambda(preferredSize, info, n, target, outPreferredConfigs[n], idealSize, withinBounds)
                    // grow the backing array when it is full
                    if (asserts.size < count + 1) {
                        asserts = Arrays.copyOf(asserts, c_2.B(asserts.size, count + 1))
                    }
                    asserts[count++] = item
                }
                return RewardedLoader.ofArray(count, asserts)
            }
            else -> {
                target as UpdateType
                argument as String?
                ArgChecks.checkNonNegative(4, "initialCapacity")
                var asserts = arrayOfNulls<Any>(4)
                var count = 0
                for (n in 0 until info.length) {
                    // outPreferredConfigs must have at least info.length entries, because each
                    // format index reads one.
                    val item = ImageFlags(preferredSize, info, n, target, outPreferredConfigs[n], argument)
                    if (asserts.size < count + 1) {
                        asserts = Arrays.copyOf(asserts, c_2.B(asserts.size, count + 1))
                    }
                    asserts[count++] = item
                }
                return RewardedLoader.ofArray(count, asserts)
            }
        }
    }

    /**
     * Ignores the result and the tag, and activates premium on the activity with the argument
     * appended to a fixed label.
     */
    fun onPurchaseResult(result: ThumbnailInitializer) {
        (target as NewMainActivity).activatePremium("handlePurchase " + (argument as String))
    }

    /**
     * Builds an EventBatch that holds, for each flag index in parent, the record the collector
     * keeps under that index. It then hands the batch and the player host to the listener. A
     * flagged index with no EventRecord fails the cast.
     */
    override fun bindSparseRecords(event: Any?, parent: EventFlags) {
        target as EventCollector
        argument as PlayerHost
        event as MetricsListener
        val parentRecords = target.eventTimes
        val view = EventBatch()
        view.flags = parent
        val records = SparseArray<EventRecord>(parent.flagArray.size())
        for (n in 0 until parent.flagArray.size()) {
            val index = parent.flagAt(n)
            val record = parentRecords[index] as EventRecord
            records.append(index, record)
        }
        view.records = records
        event.dispatchEvents(argument, view)
    }

    /**
     * Tag 1 deletes the events whose ids are in argument with one DELETE statement. Every other
     * tag submits each map entry's count under its key with reason INVALID_PAYLOD to the counter
     * store. Both return null.
     */
    override fun execute(): Any? {
        target as UploadRunner
        if(tag != 1) {
            argument as Map<*, *>
            argument.forEach {
                val count = (it.value as Int).toLong()
                val key = it.key as String
                val store = target.counterStore as EventDatabase
                store.submit(A2_2(key, count, DropReason.INVALID_PAYLOD))
            }
            return null
        } else {
            argument as Iterable<*>
            val store = target.eventStore as EventDatabase
            // An empty argument issues no statement.
            if(argument.iterator().hasNext()) {
                store.database().compileStatement("DELETE FROM events WHERE _id in ${EventDatabase.idList(argument)}").execute()
            }
            return null
        }
    }

    override fun invoke(event: Any?) {
        when (tag) {
            3, 4, 6, 7, 8, 9, 10, 11 -> {
                event as AnalyticsCallback
            }
            12 -> {
                // Tag 12 copies width and height from the VideoDimensions only while the pending
                // video format's height is still -1. It replaces the pending entry but keeps its
                // code and label.
                argument as VideoDimensions
                event as MetricsListener
                val pending = event.pendingVideoFormat
                if(pending != null) {
                    val format = pending.payload as TrackFormat
                    if(format.height == -1) {
                        val initData = format.toBuilder().apply {
                            width = argument.width
                            height = argument.height
                        }
                        event.pendingVideoFormat = SubscriptionUpdateParams(TrackFormat(initData), pending.code, pending.label as String?, 4)
                    }
                }
            }
            else -> {
                target as EventRecord
                argument as LoadInfo
                event as MetricsListener
                // Files the load's format, reason and a session id for the record's timeline and
                // period as a pending format by track type: 0 and 2 go to video, 1 to audio and 3
                // to text, and other values are ignored. Nothing happens without a period id.
                val periodId = target.periodId
                if(periodId != null) {
                    val format = argument.format!!
                    val sessionId = event.sessionManager.sessionIdFor(target.timeline, periodId)
                    val initData = SubscriptionUpdateParams(format, argument.reason, sessionId, 4)
                    val option = argument.trackType
                    if(option != 0) {
                        if(option == 1) {
                            event.pendingAudioFormat = initData
                        } else if(option != 2) {
                            if(option == 3) {
                                event.pendingTextFormat = initData
                            }
                        } else {
                            event.pendingVideoFormat = initData
                        }
                    } else {
                        event.pendingVideoFormat = initData
                    }
                }
            }
        }
    }

    /**
     * Tags 16 and 17 pass the finished task to ConfigFetchHandler helpers with a Date or a string
     * map. Any other tag hands it to ConfigRealtimeHttpClient together with the task held in
     * argument.
     */
    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            16 -> {
                target as ConfigFetchHandler
                argument as Date
                return ConfigFetchHandler.c(target, argument, task)
            }
            17 -> {
                target as ConfigFetchHandler
                argument as Map<String, String>
                return ConfigFetchHandler.d(target, argument, task)
            }
            else -> {
                target as ConfigRealtimeHttpClient
                argument as Task<*>
                return ConfigRealtimeHttpClient.a(target, argument, task)
            }
        }
    }
}
