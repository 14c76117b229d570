package app.update

import android.view.View
import appupdate.ResultUtils
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.zza
import com.google.gson.internal.d_2
import install.StateListener
import app.lambda.MultiLambda

/**
 * Listener for install state updates
 */
class InstallStateListener(val view: View?) : StateListener {
    /**
     * Only DOWNLOADED leads to any action; every other status, including FAILED and CANCELED, is
     * logged and otherwise ignored.
     */
    override fun onStateUpdate(state: zza) {
        when (val status = state.a) {
            InstallStatus.DOWNLOADED -> {
                d_2.f("UpdateListener=> DOWNLOADED")
                // A null view skips the UI step, and an exception from it is logged rather than
                // passed back to the caller.
                view?.let { v ->
                    try {
                        ResultUtils.runOnView(v, MultiLambda(v, 13))
                    } catch (e: Exception) {
                        d_2.f(e.message.toString())
                    }
                }
            }

            InstallStatus.DOWNLOADING -> {
                d_2.f("UpdateListener=> DOWNLOADING")
            }

            InstallStatus.INSTALLED -> {
                d_2.f("UpdateListener=> INSTALLED")
            }

            InstallStatus.INSTALLING -> {
                d_2.f("UpdateListener=> INSTALLING")
            }

            InstallStatus.FAILED -> {
                d_2.f("UpdateListener=> FAILED")
            }

            InstallStatus.CANCELED -> {
                d_2.f("UpdateListener=> CANCELED")
            }

            else -> {
                d_2.f("UpdateListener => Other status: $status")
            }
        }
    }

}
