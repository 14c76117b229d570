package app.strictmode

import androidx.fragment.app.Fragment

/**
 * A RuntimeException that also carries the fragment that caused the violation.
 */
abstract class FragmentViolation(
    /** The [Fragment] that was in violation */
    val fragment: Fragment,
    /** Violation message */
    message: String
) : RuntimeException(message)
