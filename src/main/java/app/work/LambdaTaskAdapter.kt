/*
 * Implements a single-argument callback whose behaviour is chosen by the integer tag fixed at
 * construction, with target and argument cast to whatever that tag expects. invoke dispatches on
 * the tag to one of these paths: an outcome handler for a Throwable, a database statement, a
 * coroutine launch with a received index, or failure handling for a cache entry under a lock. A
 * mismatched tag, target or argument fails with ClassCastException only when the callback runs.
 */
package app.work

import A0.Database
import A5.CancellableTask
import A5.DeferredResult
import B5.HandlerDispatcher
import F5.MainDispatcher
import H5.ResultSink
import S5.SyncHolder
import android.os.CancellationSignal
import androidx.concurrent.futures.k_2
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import e1.CacheEntry
import java.io.IOException
import java.util.concurrent.CancellationException
import r5.ResultCallback
import w0.QuerySpec
import app.ui.callbacks2.DeleteProgressCoroutine2
import app.ui.callbacks2.MoveToLockCoroutine

class LambdaTaskAdapter(val tag: Int, val target: Any?, val argument: Any?) : ResultCallback<Any?, Any?> {

    /**
     * Tag 4 starts DeleteProgressCoroutine2 for a NewCopiedFilesFragment; every other tag starts
     * MoveToLockCoroutine for a NewFolderFilesFragment. Both get the index and the argument as a
     * list of strings, on MainDispatcher.instance.
     */
    fun launchFileAction(index: Int) {
        when (tag) {
            4 -> {
                target as NewCopiedFilesFragment
                com.google.gson.internal.d_2.F(com.bumptech.glide.c_2.E(target), MainDispatcher.instance,
                    DeleteProgressCoroutine2(target, index, argument as List<String>, null), 2)
            }
            else -> {
                target as NewFolderFilesFragment
                com.google.gson.internal.d_2.F(com.bumptech.glide.c_2.E(target), MainDispatcher.instance,
                    MoveToLockCoroutine(target, index, argument as List<String>, null), 2)
            }
        }
    }

    /**
     * For tag 0 a CancellationException cancels the completer, another error sets it as the
     * exception, and null sets the DeferredResult's value. The flag d is set first, and a, b and c
     * are cleared only when the completer accepted the outcome. Tag 3 cancels the optional signal
     * and then the task, tag 6 removes the runnable from the handler, and other tags pass argument
     * to a ResultSink.
     */
    fun onComplete(ex: Throwable?) {
        when (tag) {
            0 -> {
                if(ex != null) {
                    if(ex is CancellationException) {
                        target as k_2
                        target.d = true
                        val completer = target.b
                        if(completer != null && completer.c.cancel(true)) {
                            target.a = null
                            target.b = null
                            target.c = null
                        }
                    } else {
                        target as k_2
                        target.d = true
                        val completer = target.b
                        if(completer != null && completer.c.setException(ex)) {
                            target.a = null
                            target.b = null
                            target.c = null
                        }
                    }
                } else {
                    target as k_2
                    val t = (argument as DeferredResult).completedValue()
                    target.d = true
                    val completer = target.b
                    if(completer != null && completer.c.set(t)) {
                        target.a = null
                        target.b = null
                        target.c = null
                    }
                }
            }
            3 -> {
                (target as CancellationSignal?)?.cancel()
                (argument as CancellableTask).cancel(null)
            }
            6 -> {
                (target as HandlerDispatcher).handler.removeCallbacks(argument as Runnable)
            }
            else -> {
                (target as ResultSink).accept(argument)
            }
        }
    }

    /**
     * Tags 0, 3, 6 and 7 read the parameter as a nullable Throwable, 1 and 2 as a Database, and 4
     * and 5 as a numeric index. Any other tag handles an IOException. Every branch except 1 and 2
     * returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                onComplete(p1 as Throwable?)
                return Unit
            }
            1 -> {
                return executeStatement(p1 as Database)
            }
            2 -> {
                return executeStatement(p1 as Database)
            }
            3 -> {
                onComplete(p1 as Throwable?)
                return Unit
            }
            4 -> {
                launchFileAction((p1 as Number).toInt())
                return Unit
            }
            5 -> {
                launchFileAction((p1 as Number).toInt())
                return Unit
            }
            6 -> {
                onComplete(p1 as Throwable?)
                return Unit
            }
            7 -> {
                onComplete(p1 as Throwable?)
                return Unit
            }
            else -> {
                p1 as IOException
                target as SyncHolder
                val entry = argument as CacheEntry
                // handleFailure runs while holding the SyncHolder target's monitor.
                synchronized(target) { entry.handleFailure() }
                return Unit
            }
        }
    }

    /**
     * Tag 1 runs target as SQL with argument as its bind values and returns null.
     */
    fun executeStatement(db: Database): Any? {
        when (tag) {
            1 -> {
                target as String
                argument as Array<Any?>
                db.execSql(target, argument)
                return null
            }
            else -> {
                target as QuerySpec
                db.query(null)
                throw NullPointerException()
            }
        }
    }
}
