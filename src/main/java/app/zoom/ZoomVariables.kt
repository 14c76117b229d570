package app.zoom

import android.widget.ImageView

/** Zoom state of an image: scale, focus point and scale type. */
data class ZoomVariables(
    var scale: Float = 0f,
    var focusX: Float = 0f,
    var focusY: Float = 0f,
    var scaleType: ImageView.ScaleType? = null,
)
