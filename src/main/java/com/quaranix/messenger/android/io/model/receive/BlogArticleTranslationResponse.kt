package com.quaranix.messenger.android.io.model.receive

/**
 * A blog article's title and teaser in one language.
 */
data class BlogArticleTranslationResponse(val language: String?, val title: String?, val teaserText: String?)
