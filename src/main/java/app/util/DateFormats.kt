package app.util

import android.content.res.Resources

object DateFormats {
    /** Density-independent pixels to pixels of this device's screen. */
    fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
