package callbacks

import android.view.View
import android.widget.AdapterView
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPatternFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.PatternFragment

/**
 * The security-question spinner of the lock screens: keeps the chosen question's position in the
 * field the screen saves under the question key. Kind 1 app-lock pattern, 2 app-lock PIN,
 * 3 vault PIN, else vault pattern.
 */
class LockerCallback(val fragment: Any, val kind: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            1 -> (fragment as AppLockerPatternFragment).attemptCount = position
            2 -> (fragment as AppLockerPinFragment).attemptCount = position
            3 -> (fragment as NewPinFragment).questionIndex = position
            else -> (fragment as PatternFragment).forgotQuestion = position
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
