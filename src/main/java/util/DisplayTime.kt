package util

import java.text.DateFormat
import java.util.Date

/** The date and time of these epoch milliseconds, short. */
fun Long.toDisplayTime(): String = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(this))
