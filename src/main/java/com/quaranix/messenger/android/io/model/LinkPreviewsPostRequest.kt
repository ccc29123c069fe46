/*
 * The JSON body of generateLinkPreviews: the URLs to get previews for.
 */
package com.quaranix.messenger.android.io.model

data class LinkPreviewsPostRequest(val urls: List<String>)
