/*
 * Converts a dimension resource to whole pixels via getDimensionPixelSize.
 */
package app.extensions

import android.content.Context
import androidx.annotation.DimenRes

fun Context.dimenToPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
