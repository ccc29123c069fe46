package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Widget response for latest blog articles whose settings are typed as
 * LatestBlogArticlesWidgetSettingsResponse; every property is overridden here and also passed to
 * the WidgetResponse constructor.
 */
@Keep
@JsonClass(generateAdapter = true)
data class LatestBlogArticlesWidgetResponse(
  override val id: String,
  override val key: String,
  override val slot: String,
  override val priority: Int,
  override val settings: LatestBlogArticlesWidgetSettingsResponse
) : WidgetResponse(id, key, slot, priority, settings)
