/*
 * Handles the buttons of the forgot-answer sheet. Actions 0 and 1 read the trimmed answer, show a
 * toast if it is empty, and otherwise send it to the activity under request key req_101 and
 * dismiss. Action 2 only clears the field, and any other action clears it and dismisses. Actions 0
 * and 1 differ only in the bundle key, so a listener tells the two flows apart by which key is
 * present.
 */
package app.ui.callbacks

import android.os.Bundle
import android.widget.Toast
import app.filemove.AppUtils
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ForgotFragment

internal class ForgotFragmentAction(
    private val fragment: ForgotFragment,
    private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                val answer = fragment.binding.etYouAnswer.text.toString().trim()
                // Because the text is trimmed, input made only of whitespace counts as empty and
                // is never sent.
                if (answer.isEmpty()) {
                    val context = fragment.requireContext()
                    val fillAnswerString = fragment.requireContext().resources.getString(2131886290)
                    // Any toast still held in AppUtils.currentToast is cancelled first, so
                    // repeated taps replace the message instead of queuing several toasts.
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast = Toast.makeText(context, fillAnswerString, Toast.LENGTH_SHORT)
                    if (AppUtils.currentToast != null) AppUtils.currentToast!!.show()
                } else {
                    val result = Bundle()
                    val data = fragment.binding.etYouAnswer.text.toString().trim()
                    result.putString("key_forgot_app_locker_answer", data)
                    // If the fragment is detached, no result is sent but the sheet is still
                    // dismissed.
                    fragment.activity?.let { activity ->
                        activity.supportFragmentManager
                            .setFragmentResult("req_101", result)
                    }
                    fragment.dismiss()
                }
            }

            1 -> {
                val answer = fragment.binding.etYouAnswer.text.toString().trim()
                if (answer.isEmpty()) {
                    val context = fragment.requireContext()
                    val fillAnswerString = fragment.requireContext().resources.getString(2131886290)
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast = Toast.makeText(context, fillAnswerString, Toast.LENGTH_SHORT)
                    if (AppUtils.currentToast != null) AppUtils.currentToast!!.show()
                } else {
                    val result = Bundle()
                    val data = fragment.binding.etYouAnswer.text.toString().trim()
                    result.putString("key_pass_forgot_answer", data)
                    fragment.activity?.let { activity ->
                        activity.supportFragmentManager
                            .setFragmentResult("req_101", result)
                    }
                    fragment.dismiss()
                }
            }

            2 -> {
                // Clearing the Editable in place notifies any TextWatcher on the field, so the
                // field is not replaced.
                fragment.binding.etYouAnswer.text.clear()
            }

            else -> {
                // Every action above 2 lands here.
                fragment.binding.etYouAnswer.text.clear()
                fragment.dismiss()
            }
        }
    }
}
