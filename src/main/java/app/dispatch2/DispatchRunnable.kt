/*
 * Runs one UI action when executed, chosen by taskId, casting target and argument to the types
 * that action needs; an id with no branch does nothing, and a wrong cast throws. Ids 10 and 11
 * take a just-entered PIN string to an app-lock PIN fragment and a vault PIN fragment. Both walk
 * the same state machine over the fragment's isModifyPin, isFirstTime, isLocked, pin and pinLength
 * fields, comparing against a PIN read through AppUtils under a per-screen key. Depending on state
 * and match, a run stores the PIN, resets entry, reopens the prompt, switches to a
 * security-question form, pops the back stack, pushes a screen through the view model's
 * replaceFragment or finishes the activity. Id 12 pushes an image viewer for a tapped file. Each
 * PIN run reads fields the previous run wrote, so runs for one fragment must happen in entry
 * order.
 */
package app.dispatch2

import adapters.SpinnerAdapter
/* LIB-OUT: library-internal names with no public class
import analytics.Dispatcher
import app.dispatch.DispatchingCallback
import analytics.ErrorEvent
LIB-OUT */
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import app.binding.FormBinding
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
/* LIB-OUT: library-internal names with no public class
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ActivityManager
LIB-OUT */
import app.listeners.AppState
import app.listeners.ViewUtils
import app.listeners.*
/* LIB-OUT: library-internal names with no public class
import consumers.ValueConsumer
import drm.DrmSessionHolder
import events.TaskHolder
LIB-OUT */
import app.http.CodeNames
/* LIB-OUT: library-internal names with no public class
import listener.PlatformListener
import media.PlaybackController
import notifier.Notifier
LIB-OUT */
import app.ui.callbacks2.PinClearRunnable
import app.ui.callbacks2.PinClearRunnable2
/* LIB-OUT: library-internal names with no public class
import player.PlayerHolder
import player.SessionCallback
import surface.VideoSurface
import sync.Releaser
import timeline.TimelineInfo
import timeline.UnsetTimeline
import util.ValueHolder
import video.PlayerInfo
import video.PlayerTask
import video.VideoListener
LIB-OUT */
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList
import app.filemove.AppUtils

/**
 * Deferred task that runs one of several actions, chosen by [taskId], on [target] with [argument].
 */
class DispatchRunnable(

    @JvmField val taskId: Int,

    @JvmField val target: Any?,

    @JvmField val argument: Any?

) : Runnable {


    /**
     * All three constructor fields are read-only, so posting the same instance twice repeats the
     * same action on the same target and argument; the fragment fields it reads may have changed
     * in between, which can send a repeat down a different branch.
     */
    override fun run() {
        // The when has no else branch, so any taskId other than 10, 11 or 12 returns without
        // touching target or argument.
        when (taskId) {
/* LIB-OUT: ExoPlayer internals (AnalyticsCollector, DefaultAudioSink, DefaultDrmSessionManager, ProgressiveMediaPeriod,
   SphericalGLSurfaceView) under names with no public class; nothing creates these kinds
            0 -> {
                val task = target as TaskHolder
                val path = argument as String
                var executor = (task.playerHolder as PlayerHolder).player.dispatcher as Dispatcher
                var event = executor.newRequest()
                executor.record(event, 1012, DispatchingCallback(event, path, 0))
            }

            1 -> {
                val audioTrack = target as AudioTrack
                val lease = argument as Releaser
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    lease.close()
                    // The shared executor is shut down once the last release finishes
                    synchronized(ExecutorPool.lock) {
                        ExecutorPool.refCount--
                        if (ExecutorPool.refCount == 0) {
                            ExecutorPool.executor!!.shutdown()
                            ExecutorPool.executor = null
                        }
                    }
                }
            }

            2 -> {
                val holder = target as DrmSessionHolder
                val callback = argument as SessionCallback
                var mgr = holder.manager
                if (mgr.p != 0 && !holder.released) {
                    var looper = mgr.t
                    looper!!
                    holder.session = mgr.f(looper, holder.mediaId, callback, false)
                    mgr.n.add(holder)
                }
            }

            3 -> {
                val holder = target as PlaybackController
                val dataSpec = argument as TimelineInfo
                holder.timelineOverride = if (holder.seekRequest == null) {
                    dataSpec
                } else {
                    UnsetTimeline(-9223372036854775807L)
                }
                holder.durationUs = dataSpec.getDurationUs()
                holder.durationUnset = !holder.isLive && dataSpec.getDurationUs() == -9223372036854775807L
                holder.loadingState = if (holder.durationUnset) 7 else 1
                holder.listener.onTimelineChanged(
                    holder.durationUs,
                    dataSpec.isSeekable(),
                    holder.durationUnset
                )
                if (!holder.prepared) {
                    holder.maybeFinishPreparation()
                }
            }

            5 -> {
                val holder = target as ValueHolder
                val callback = argument as ValueConsumer
                callback.accept(holder.value())
            }

            6 -> {
                val task = target as PlayerTask
                val info = argument as PlayerInfo?
                var dispatcher = task.owner as VideoListener
                var looper = (dispatcher as PlayerHolder).player
                looper.pendingInfo = info
                var event = Notifier(info, 17)
                looper.eventHandler.post(25, event)
            }

            7 -> {
                val task = target as PlayerTask
                val count = argument as String
                var dispatcher = task.owner as VideoListener
                var executor = (dispatcher as PlayerHolder).player.dispatcher as Dispatcher
                var event = executor.newRequest()
                executor.record(event, 1019, DispatchingCallback(event, count, 1))
            }

            8 -> {
                val task = target as PlayerTask
                val event = argument as Exception
                var dispatcher = task.owner as VideoListener
                var executor = (dispatcher as PlayerHolder).player.dispatcher as Dispatcher
                var request = executor.newRequest()
                executor.record(request, 1030, ErrorEvent(request, event, 0))
            }

            9 -> {
                val holder = target as VideoSurface
                val texture = argument as SurfaceTexture
                var oldTexture = holder.surfaceTexture
                var oldSurface = holder.surface
                var surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                for (listener in holder.listeners as CopyOnWriteArrayList<PlayerHolder>) {
                    listener.player.setSurface(surface)
                }
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }

LIB-OUT */
            10 -> {
                // The target is cast before any flag is read, so a wrong target fails at once. The
                // argument must be the completed PIN as a String, because every branch compares it
                // by equality against the stored PIN or the pending pin.
                val fragment = target as AppLockerPinFragment
                val event = argument as String
                // Change-PIN mode moves through three stages on successive entries. With
                // isFirstTime and isLocked both false, the entry must match the stored PIN. With
                // isLocked true, the entry becomes the new PIN. With isFirstTime true, the entry
                // must repeat that new PIN.
                if (fragment.isModifyPin) {
                    if (!fragment.isFirstTime) {
                        // Second stage: this entry is taken as the new PIN. Clearing isLocked and
                        // setting isFirstTime routes the next entry to the confirm stage, and
                        // pinBuffer is emptied before that entry begins.
                        if (fragment.isLocked) {
                            fragment.isLocked = false
                            fragment.isFirstTime = true
                            fragment.pin = event
                            fragment.pinBuffer.value = ""
                            (fragment.binding as FormBinding).sourceText.setText(
                                fragment.getString(
                                    2131886247
                                )
                            )
                        } else {
                            // First stage: the entry is compared with what AppUtils returns for
                            // key_app_lock_pin, the same key the confirm stage writes. A null
                            // return never equals the non-null entry, so with nothing stored this
                            // stage cannot pass.
                            if (event == AppUtils.getString(
                                    fragment.requireContext(),
                                    "key_app_lock_pin"
                                )
                            ) {
                                // On a match, setting isLocked makes the next entry count as the
                                // new PIN. showPinPrompt gets false here and true when the confirm
                                // stage fails, so the flag tells the two prompts apart.
                                fragment.isLocked = true
                                fragment.showPinPrompt(false)
                            } else {
                                // Wrong current PIN: no flags change, so the next entry is again
                                // checked against the stored PIN. The shake, the delayed task and
                                // the toast are the only effects.
                                fragment.shakeView()
                                // Schedules PinClearRunnable with this fragment and mode 0 on the
                                // main looper 500 ms later, after the shake has started; the
                                // normal-mode mismatch uses mode 1.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    PinClearRunnable(
                                        fragment,
                                        0
                                    ), 500L
                                )
                                AppUtils.showToast(
                                    fragment.requireContext(),
                                    fragment.getString(
                                        2131886844
                                    )
                                )
                            }
                        }
                    } else if (event == fragment.pin) {
                        // Confirm stage passed: the new PIN and the key key_app_lock_pin go to
                        // AppUtils.putString. That is the same key the first stage and the unlock
                        // branch read back, so the new PIN takes effect on the next check.
                        AppUtils.putString(
                            fragment.requireContext(),
                            event,
                            "key_app_lock_pin"
                        )
                        AppUtils.showToast(
                            fragment.requireContext(),
                            fragment.getString(
                                2131886629
                            )
                        )
                        // The pop goes through a safe call: if fragmentManager is null because the
                        // fragment is detached, no pop is made, but the PIN has already been
                        // stored and the toast shown.
                        val manager = fragment.fragmentManager
                        manager?.popBackStack()
                    } else {
                        // Confirmation did not match: clearing isFirstTime and setting isLocked
                        // sends the next entry back to the second stage to choose the new PIN
                        // again. The old candidate left in pin is overwritten there.
                        fragment.shakeView()
                        fragment.isFirstTime = false
                        fragment.isLocked = true
                        fragment.showPinPrompt(true)
                    }
                } else {
                    // Normal mode reads the stored PIN on every entry rather than caching it, so a
                    // PIN written or cleared between entries applies to the next one.
                    var saved =
                        AppUtils.getString(fragment.requireContext(), "key_app_lock_pin")
                    // Treating null as empty lets the single length test below cover both a
                    // missing key and a stored empty value.
                    if (saved == null) saved = ""
                    // The unlock check runs only when a non-empty PIN is stored and isShowing is
                    // false. Otherwise control falls to the setup path, which builds a new PIN
                    // from two matching entries.
                    if (saved.length > 0 && !fragment.isShowing) {
                        if (event == saved) {
                            // A correct PIN reached from the security screen does not unlock; it
                            // hands over to AppLockerPatternFragment through replaceFragment.
                            if (fragment.isForSecurityFragment) {
                                // The passed check leaves the back stack: the next screen returns to Settings.
                                fragment.fragmentManager?.popBackStack()
                                // Of the model's fourteen positional arguments, only the first,
                                // eleventh and thirteenth are true, and the screen name is the
                                // second. The same pattern is used for PatternFragment in the
                                // vault flow.
                                fragment.viewModel.replaceFragment.setValue(
                                    ReplaceFragmentModel(
                                        true,
                                        "AppLockerPatternFragment",
                                        null,
                                        null,
                                        false,
                                        false,
                                        false,
                                        "",
                                        "",
                                        false,
                                        true,
                                        false,
                                        true,
                                        false
                                    )
                                )
                            } else {
                                // A correct PIN opened from vault settings leaves by popping the
                                // back stack instead of finishing the activity.
                                if (fragment.isVaultFromSetting) {
                                    val manager = fragment.fragmentManager
                                    // Only a stack of exactly four entries pops to a chosen entry
                                    // by id. Any other depth, including three or five, takes the
                                    // plain single pop in the else branch.
                                    if (manager != null && manager.backStackEntryCount == 4) {
                                        val manager2 = fragment.fragmentManager
                                        if (manager2 != null) {
                                            val manager3 = fragment.fragmentManager
                                            // Pops back to the entry two below the top of the stack
                                            val entry = if (manager3 != null) {
                                                var count: Int?
                                                count = fragment.fragmentManager?.backStackEntryCount
                                                // Count is four here, having just been checked, so
                                                // the index is 4 − 2 = 2, the entry directly under
                                                // the top at index 3. popBackStack with that id and
                                                // flags 0 keeps entry 2 and removes what sits above
                                                // it.
                                                manager3.getBackStackEntryAt(count!! - 2)
                                            } else {
                                                null
                                            }
                                            manager2.popBackStack(
                                                entry!!.id,
                                                0
                                            )
                                        }
                                    } else {
                                        // When isAppLockOff is set, an empty string is written
                                        // under key_app_lock_pin. On later entries it fails the
                                        // non-empty test above and routes them to the setup path
                                        // instead of the unlock check.
                                        if (fragment.isAppLockOff) {
                                            AppUtils.putString(
                                                fragment.requireContext(),
                                                "",
                                                "key_app_lock_pin"
                                            )
                                        }
                                        val manager = fragment.fragmentManager
                                        manager?.popBackStack()
                                    }
                                } else {
                                    // Correct PIN on an ordinary lock screen: after logging at
                                    // error level, it sets the shared AppState.isUnlocked flag and
                                    // ends the hosting activity rather than a single fragment.
                                    Log.e(
                                        fragment.logTag,
                                        "onPinEntered: done"
                                    )
                                    AppState.isUnlocked = true
                                    fragment.requireActivity().finish()
                                }
                            }
                        } else {
                            // Wrong PIN in normal mode: here pinLength counts failed attempts,
                            // rising by one per miss. No code in this class ever lowers it.
                            fragment.shakeView()
                            fragment.pinLength = fragment.pinLength + 1
                            // Mode 1 is passed here, while the first-stage mismatch in change-PIN
                            // mode passes 0. Either way the task runs on the main looper 500 ms
                            // later.
                            Handler(Looper.getMainLooper()).postDelayed(
                                PinClearRunnable(
                                    fragment,
                                    1
                                ), 500L
                            )
                            AppUtils.showToast(
                                fragment.requireContext(),
                                fragment.getString(
                                    2131886844
                                )
                            )
                            // With pinLength starting at 0, the third wrong entry raises it to 3
                            // and reveals the forgot link; every later miss keeps it visible. This
                            // class hides the link again only in the setup path.
                            if (fragment.pinLength >= 3) {
                                (fragment.binding as FormBinding).textViewForgot.visibility = View.VISIBLE
                            }
                        }
                    } else if (fragment.pin == "") {
                        (fragment.binding as FormBinding).sourceText.setText(
                            fragment.getString(
                                2131886297
                            )
                        )
                        (fragment.binding as FormBinding).textViewForgot.visibility = View.GONE
                        // Setup, first entry: the entry is kept in pin and pinBuffer is emptied.
                        // The next entry then reaches the isFirstTime branch as the confirmation,
                        // because pin is no longer empty.
                        fragment.pin = event
                        fragment.pinBuffer.value = ""
                        (fragment.binding as FormBinding).sourceText.setText(
                            fragment.getString(
                                2131886247
                            )
                        )
                        // This branch is chosen because pin is empty, and the empty-pin check is
                        // made before isFirstTime. That is how a reset to an empty pin restarts
                        // setup whatever isFirstTime holds.
                        fragment.isFirstTime = true
                    } else if (fragment.isFirstTime) {
                        // Setup confirmation compares against the first entry held in pin. If pin
                        // is non-empty but isFirstTime is false, neither setup branch matches and
                        // the entry has no effect.
                        if (fragment.pin == event) {
                            // With isShowing true the confirmed PIN is written at once. With
                            // isShowing false this branch writes nothing and switches the form to
                            // the security question instead.
                            if (fragment.isShowing) {
                                AppUtils.putString(
                                    fragment.requireContext(),
                                    fragment.pin,
                                    "key_app_lock_pin"
                                )
                                // Outside vault settings, a newly set PIN also unlocks: the
                                // AppState flag is set and the activity finishes. From vault
                                // settings it applies the same four-entry back-stack rule as the
                                // unlock path.
                                if (!fragment.isVaultFromSetting) {
                                    AppState.isUnlocked = true
                                    fragment.requireActivity().finish()
                                } else {
                                    val manager = fragment.fragmentManager
                                    // Same rule as the unlock path: four entries pop back to index
                                    // 2 by id, and any other depth pops once.
                                    if (manager != null && manager.backStackEntryCount == 4) {
                                        val manager4 = fragment.fragmentManager
                                        if (manager4 != null) {
                                            val manager5 = fragment.fragmentManager
                                            val entry = if (manager5 != null) {
                                                var count: Int?
                                                count = fragment.fragmentManager?.backStackEntryCount
                                                manager5.getBackStackEntryAt(count!! - 2)
                                            } else {
                                                null
                                            }
                                            manager4.popBackStack(
                                                entry!!.id,
                                                0
                                            )
                                        }
                                    } else {
                                        val manager = fragment.fragmentManager
                                        manager?.popBackStack()
                                    }
                                }
                            } else {
                                // First PIN is set: switch to the security question form
                                (fragment.binding as FormBinding).statusText.setText(2131886677)
                                (fragment.binding as FormBinding).groupPin.visibility = View.GONE
                                (fragment.binding as FormBinding).flow.visibility =
                                    View.GONE
                                (fragment.binding as FormBinding).groupSecurityQuestion.visibility =
                                    View.VISIBLE
                                (fragment.binding as FormBinding).buttonDone.visibility = View.VISIBLE
                                var context = (fragment.binding as FormBinding).root.context
                                // The question spinner is filled from three string resources. The
                                // adapter's last argument is 2 here and 3 in the vault flow, and
                                // selections go to the fragment's onResultCallback.
                                var adapter = SpinnerAdapter(
                                    context, listOf(
                                        *arrayOf<String>(
                                            fragment.getString(2131886642),
                                            fragment.getString(2131886643),
                                            fragment.getString(2131886644)
                                        )
                                    ), 2
                                )
                                // The drop-down rows use a separate layout resource from the one
                                // the adapter was built with.
                                adapter.setDropDownViewResource(2131558528)
                                (fragment.binding as FormBinding).sortSpinner.adapter = adapter
                                (fragment.binding as FormBinding).sortSpinner.onItemSelectedListener =
                                    fragment.onResultCallback
                                (fragment.binding as FormBinding).searchInput.requestFocus()
                                // The string "input_method" is the value of
                                // Context.INPUT_METHOD_SERVICE. Focus is requested on searchInput
                                // first because the input method shows only for the focused view;
                                // showSoftInput then uses flags 0.
                                val inputMethodManager =
                                    (fragment.binding as FormBinding).searchInput.context.getSystemService(
                                        "input_method"
                                    ) as InputMethodManager
                                inputMethodManager.showSoftInput(
                                    (fragment.binding as FormBinding).searchInput,
                                    0
                                )
                            }
                        } else {
                            // Confirmation mismatch in setup: clearing pin sends the next entry
                            // back to the first-entry branch, so both entries must be typed again.
                            // isFirstTime stays true but is not consulted while pin is empty.
                            fragment.pin = ""
                            fragment.shakeView()
                            AppUtils.showToast(
                                fragment.requireContext(),
                                fragment.getString(
                                    2131886628
                                )
                            )
                            // showPinPrompt(true) is also called after a change-PIN confirmation
                            // fails, so both retry paths end on the same prompt.
                            fragment.showPinPrompt(true)
                        }
                    }
                }
            }

            // Vault PIN on NewPinFragment follows the same stages as id 10 but uses
            // key_vault_lock_pin, PinClearRunnable2, playAnimation and updatePrompt. The exits
            // differ as noted below.
            11 -> {
                val fragment = target as NewPinFragment
                val event = argument as String
                if (fragment.isModifyPin) {
                    if (!fragment.isFirstTime) {
                        if (fragment.isLocked) {
                            fragment.isLocked = false
                            fragment.isFirstTime = true
                            fragment.pin = event
                            fragment.pinBuffer.value = ""
                            (fragment.binding as FormBinding).sourceText.setText(
                                fragment.getString(
                                    2131886247
                                )
                            )
                        } else {
                            // A null result for key_vault_lock_pin never equals the entry, so this
                            // first stage cannot pass until a vault PIN has been stored.
                            if (event == AppUtils.getString(
                                    fragment.requireContext(),
                                    "key_vault_lock_pin"
                                )
                            ) {
                                fragment.isLocked = true
                                fragment.updatePrompt(false)
                            } else {
                                fragment.playAnimation()
                                // Passes mode 0 to PinClearRunnable2 on the main looper after 500
                                // ms; the normal-mode mismatch below passes 1.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    PinClearRunnable2(
                                        fragment,
                                        0
                                    ), 500L
                                )
                                AppUtils.showToast(
                                    fragment.requireContext(),
                                    fragment.getString(
                                        2131886844
                                    )
                                )
                            }
                        }
                    } else if (event == fragment.pin) {
                        // Confirmed new vault PIN: it is written under key_vault_lock_pin, the key
                        // the unlock check reads, and then a toast is shown.
                        AppUtils.putString(
                            fragment.requireContext(),
                            event,
                            "key_vault_lock_pin"
                        )
                        AppUtils.showToast(
                            fragment.requireContext(),
                            fragment.getString(
                                2131886629
                            )
                        )
                        // Unlike the app-lock flow, which pops one back-stack entry here, this
                        // path ends the whole hosting activity.
                        fragment.requireActivity().finish()
                    } else {
                        // Confirmation did not match: the next entry returns to the second stage
                        // to choose a new vault PIN again.
                        fragment.playAnimation()
                        fragment.isFirstTime = false
                        fragment.isLocked = true
                        fragment.updatePrompt(true)
                    }
                } else {
                    // The stored vault PIN is read fresh on each entry, and null becomes empty for
                    // the length test.
                    var saved =
                        AppUtils.getString(fragment.requireContext(), "key_vault_lock_pin")
                    if (saved == null) saved = ""
                    // This gate tests isVaultLockOff where the app-lock flow tests isShowing. The
                    // forgot link is made visible before the comparison, so it appears even on a
                    // first correct attempt.
                    if (saved.length > 0 && !fragment.isVaultLockOff) {
                        (fragment.binding as FormBinding).textViewForgot.visibility =
                            View.VISIBLE
                        if (event == saved) {
                            // From the security screen, a correct vault PIN hands over to
                            // PatternFragment using the same flag pattern as
                            // AppLockerPatternFragment.
                            if (fragment.isForSecurityFragment) {
                                // The passed check leaves the back stack: the next screen returns to Settings.
                                fragment.fragmentManager?.popBackStack()
                                fragment.viewModel.replaceFragment.setValue(
                                    ReplaceFragmentModel(
                                        true,
                                        "PatternFragment",
                                        null,
                                        null,
                                        false,
                                        false,
                                        false,
                                        "",
                                        "",
                                        false,
                                        true,
                                        false,
                                        true,
                                        false
                                    )
                                )
                            } else {
                                Log.e(
                                    fragment.logTag,
                                    "onPinEntered: move to lock folder screen pin--P"
                                )
                                // From vault settings, the four-entry rule applies; any other
                                // depth pops once. Otherwise the locked-folder screen opens.
                                if (fragment.fromVaultSetting) {
                                    val manager = fragment.fragmentManager
                                    if (manager != null && manager.backStackEntryCount == 4) {
                                        var manager2 = fragment.fragmentManager
                                        if (manager2 != null) {
                                            var manager3 = fragment.fragmentManager
                                            val entry = if (manager3 != null) {
                                                var count: Int?
                                                count = fragment.fragmentManager?.backStackEntryCount
                                                manager3.getBackStackEntryAt(count!! - 2)
                                            } else {
                                                null
                                            }
                                            manager2.popBackStack(
                                                entry!!.id,
                                                0
                                            )
                                        }
                                    } else {
                                        // This clear is gated by vaultLockOff, a different field
                                        // from the isVaultLockOff that gates the unlock check
                                        // above. Writing an empty string routes later entries to
                                        // setup.
                                        if (fragment.vaultLockOff) {
                                            AppUtils.putString(
                                                fragment.requireContext(),
                                                "",
                                                "key_vault_lock_pin"
                                            )
                                        }
                                        var manager = fragment.fragmentManager
                                        manager?.popBackStack()
                                    }
                                } else {
                                    // A Folder is built in place for the locked-folder screen,
                                    // with the literal name Private Folder; its numeric arguments
                                    // are passed as they stand.
                                    var folder = Folder(
                                        0L,
                                        -5L,
                                        "Private Folder",
                                        "",
                                        0,
                                        -1,
                                        false
                                    )
                                    // The details model wraps that Folder with an empty file list.
                                    // Here only the first of ReplaceFragmentModel's booleans is
                                    // true, unlike the three true flags used for PatternFragment.
                                    var trigger = fragment.viewModel.replaceFragment
                                    trigger.setValue(
                                        ReplaceFragmentModel(
                                            true,
                                            "FolderLockedFileFragment",
                                            null,
                                            FolderDetailsModel(
                                                0L,
                                                folder,
                                                ArrayList<FileModel>(),
                                                0.0f,
                                                null,
                                                false
                                            ),
                                            false,
                                            false,
                                            false,
                                            "",
                                            "",
                                            false,
                                            false,
                                            false,
                                            false,
                                            false
                                        )
                                    )
                                    // After the screen change is posted, CodeNames.postBottomSheet
                                    // is called with false, an empty string and the view model's
                                    // sheetLive.
                                    var emitter = fragment.viewModel.sheetLive
                                    CodeNames.postBottomSheet(
                                        false,
                                        "",
                                        emitter
                                    )
                                }
                            }
                        } else {
                            // Wrong vault PIN: same handling as the app-lock miss, with
                            // playAnimation and PinClearRunnable2 mode 1.
                            fragment.playAnimation()
                            fragment.pinLength = fragment.pinLength + 1
                            Handler(Looper.getMainLooper()).postDelayed(
                                PinClearRunnable2(
                                    fragment,
                                    1
                                ), 500L
                            )
                            AppUtils.showToast(
                                fragment.requireContext(),
                                fragment.getString(
                                    2131886844
                                )
                            )
                            // Starting from 0, the third miss sets pinLength to 3. The link was
                            // already made visible above, so this only sets it again.
                            if (fragment.pinLength >= 3) {
                                (fragment.binding as FormBinding).textViewForgot.visibility =
                                    View.VISIBLE
                            }
                        }
                    } else if (fragment.pin == "") {
                        (fragment.binding as FormBinding).sourceText.setText(
                            fragment.getString(
                                2131886297
                            )
                        )
                        (fragment.binding as FormBinding).textViewForgot.visibility =
                            View.GONE
                        // First setup entry for the vault: the entry is held in pin and
                        // isFirstTime is set, so the next entry is checked as its confirmation.
                        fragment.pin = event
                        fragment.pinBuffer.value = ""
                        (fragment.binding as FormBinding).sourceText.setText(
                            fragment.getString(
                                2131886247
                            )
                        )
                        fragment.isFirstTime = true
                    } else if (fragment.isFirstTime) {
                        if (fragment.pin == event) {
                            // With the vault lock on, a matching confirmation is not written here;
                            // it sends a fragment result and opens the security-question form.
                            // With isVaultLockOff set, it writes the PIN and leaves at once.
                            if (!fragment.isVaultLockOff) {
                                var activity = fragment.activity

                                // A detached fragment has no activity, so no result is sent.
                                // Otherwise the result goes to the activity's
                                // supportFragmentManager, where only a listener for
                                // vault_locker_req_101 receives the empty Bundle.
                                var item = if (activity != null) activity.supportFragmentManager else null
                                if (item != null) {
                                    item.setFragmentResult("vault_locker_req_101", Bundle())
                                }
                                // First PIN is set: switch to the security question form
                                (fragment.binding as FormBinding).statusText.setText(2131886677)
                                (fragment.binding as FormBinding).groupPin.visibility = View.GONE
                                (fragment.binding as FormBinding).flow.visibility =
                                    View.GONE
                                (fragment.binding as FormBinding).groupSecurityQuestion.visibility =
                                    View.VISIBLE
                                (fragment.binding as FormBinding).buttonDone.visibility = View.VISIBLE
                                var context = (fragment.binding as FormBinding).root.context
                                // Same three question strings as the app-lock form, but with 3 as
                                // the adapter's last argument and fragment.pendingAction receiving
                                // selections.
                                var adapter = SpinnerAdapter(
                                    context, listOf(
                                        *arrayOf<String>(
                                            fragment.getString(2131886642),
                                            fragment.getString(2131886643),
                                            fragment.getString(2131886644)
                                        )
                                    ), 3
                                )
                                adapter.setDropDownViewResource(2131558528)
                                (fragment.binding as FormBinding).sortSpinner.adapter = adapter
                                (fragment.binding as FormBinding).sortSpinner.onItemSelectedListener =
                                    fragment.pendingAction
                                (fragment.binding as FormBinding).searchInput.requestFocus()
                                val inputMethodManager =
                                    (fragment.binding as FormBinding).searchInput.context.getSystemService(
                                        "input_method"
                                    ) as InputMethodManager
                                inputMethodManager.showSoftInput(
                                    (fragment.binding as FormBinding).searchInput,
                                    0
                                )
                            } else {
                                // When isVaultLockOff is set, the confirmed PIN is stored under
                                // key_vault_lock_pin before the screen changes.
                                AppUtils.putString(
                                    fragment.requireContext(),
                                    fragment.pin,
                                    "key_vault_lock_pin"
                                )
                                // Outside vault settings, it opens the locked-folder screen and
                                // posts the bottom-sheet call, as the unlock path does. From vault
                                // settings, it applies the four-entry pop rule.
                                if (!fragment.fromVaultSetting) {
                                    var folder = Folder(
                                        0L,
                                        -5L,
                                        "Private Folder",
                                        "",
                                        0,
                                        -1,
                                        false
                                    )
                                    var trigger = fragment.viewModel.replaceFragment
                                    trigger.setValue(
                                        ReplaceFragmentModel(
                                            true,
                                            "FolderLockedFileFragment",
                                            null,
                                            FolderDetailsModel(
                                                0L,
                                                folder,
                                                ArrayList<FileModel>(),
                                                0.0f,
                                                null,
                                                false
                                            ),
                                            false,
                                            false,
                                            false,
                                            "",
                                            "",
                                            false,
                                            false,
                                            false,
                                            false,
                                            false
                                        )
                                    )
                                    var emitter = fragment.viewModel.sheetLive
                                    CodeNames.postBottomSheet(
                                        false, "",
                                        emitter
                                    )
                                } else {
                                    val manager = fragment.fragmentManager
                                    if (manager != null && manager.backStackEntryCount == 4) {
                                        val manager6 = fragment.fragmentManager
                                        if (manager6 != null) {
                                            var manager7 = fragment.fragmentManager
                                            val entry = if (manager7 != null) {
                                                var count: Int?
                                                count = fragment.fragmentManager?.backStackEntryCount
                                                manager7.getBackStackEntryAt(count!! - 2)
                                            } else {
                                                null
                                            }
                                            manager6.popBackStack(
                                                entry!!.id,
                                                0
                                            )
                                        }
                                    } else {
                                        val manager = fragment.fragmentManager
                                        manager?.popBackStack()
                                    }
                                }
                            }
                        } else {
                            // Confirmation mismatch: clearing pin restarts setup from its first
                            // entry, followed by the animation, a toast and updatePrompt(true).
                            fragment.pin = ""
                            fragment.playAnimation()
                            AppUtils.showToast(
                                fragment.requireContext(),
                                fragment.getString(
                                    2131886628
                                )
                            )
                            fragment.updatePrompt(true)
                        }
                    }
                }
            }

            // Opens the image viewer for the tapped file. The FileModel goes in the third argument
            // of ReplaceFragmentModel and the filter text in the eighth, with the first and sixth
            // flags true.
            12 -> {
                val fragment = target as NewPicturesFragment
                val event = argument as FileModel
                var activity = fragment.requireActivity()
                var uiState = fragment.viewModel.replaceFragment
                // The filter is passed as text, so any filterType value reaches the viewer as its
                // toString result.
                var trigger = fragment.filterType.toString()
                uiState.setValue(
                    ReplaceFragmentModel(
                        true,
                        "ImageViewerFragment",
                        event,
                        null,
                        false,
                        true,
                        false,
                        trigger,
                        "",
                        false,
                        false,
                        false,
                        false,
                        false
                    )
                )
            }

/* LIB-OUT: Vungle SDK internals, not served; nothing creates these kinds
            13 -> {
                `BannerAdImpl$adPlayCallback$1`.e(
                    target as BannerAdImpl,
                    argument as VungleError
                )
            }

            14 -> {
                VungleInitializer.a(
                    target as VungleInitializer,
                    argument as VungleError
                )
            }

            15 -> {
                `BaseAdLoader$assetDownloadListener$1`.b(
                    target as BaseAdLoader,
                    argument as DownloadRequest
                )
            }

            16 -> {
                TpatSender.a(target as TpatSender, argument as String)
            }

            17 -> {
                FilePreferences.a(
                    target as FilePreferences,
                    argument as Serializable
                )
            }

            18 -> {
                AndroidPlatform.a(
                    target as AndroidPlatform,
                    argument as PlatformListener
                )
            }

            19 -> {
                UnclosedAdDetector.c(target as UnclosedAdDetector, argument as String)
            }

            20 -> {
                VungleWebClient.b(target as VungleWebClient, argument as WebView)
            }

            else -> {
                val context = target as Context
                val activityManager = argument as ActivityManager
                ActivityManager.b(context, activityManager)
            }
LIB-OUT */
        }
    }

}
