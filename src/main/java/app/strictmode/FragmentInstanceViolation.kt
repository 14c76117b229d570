package app.strictmode

import androidx.fragment.app.Fragment

/**
 * Violation relating to a [Fragment]'s `retainInstance` field
 *
 */
abstract class FragmentInstanceViolation(
    kind: Int,
    fragment: Fragment,
    message: String
) : FragmentViolation(fragment, message)
