package app.strictmode

import androidx.fragment.app.Fragment

/**
 * The `retainInstance` field is being read from (mode other than 1) or set on (mode 1) a fragment
 *
 */
class RetainInstanceViolation : FragmentInstanceViolation {
    /**
     * Kind is always 0 here; mode 1 builds the set message, and any other mode builds the get
     * message.
     */
    constructor(fragment: Fragment, mode: Int) : super(
        0,
        fragment,
        if (mode != 1) "Attempting to get retain instance for fragment $fragment"
        else "Attempting to set retain instance for fragment $fragment"
    )

    constructor(kind: Int, fragment: Fragment, message: String) : super(kind, fragment, message)
}
