package com.quaranix.messenger.android.io.persistence.data

/** The heading level of a headline widget, as the backend names it; UNSUPPORTED for any other name. */
enum class HeadlineTextSize { H1, H2, H3, H4, H5, H6, UNSUPPORTED }
