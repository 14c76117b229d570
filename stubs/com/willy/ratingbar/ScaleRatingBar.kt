// Replacement for the JitPack library SimpleRatingBar (com.willy.ratingbar) ScaleRatingBar, which can't be had
// from Maven Central: the star rating bar of BaseRatingBar.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet

class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRatingBar(context, attrs, defStyleAttr)
