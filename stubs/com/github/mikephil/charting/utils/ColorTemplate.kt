// Stands in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting.utils).
package com.github.mikephil.charting.utils

import android.graphics.Color

object ColorTemplate {
    /** The colour of a "#rrggbb" string. */
    @JvmStatic fun rgb(hex: String) = Color.parseColor(hex)
}
