/*
 * Converts dp to pixels with the system display density and formats epoch milliseconds as a
 * medium-length date in the default locale.
 */
package app.util

import android.content.res.Resources
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt

object DateFormats {

    /**
     * For example, 10 dp at density 2.75 gives 27.5, which rounds to 28.
     */
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Returns the same value as toPx.
     */
    fun dpToPx(dp: Int): Int = toPx(dp)

    fun formatDate(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))
}
