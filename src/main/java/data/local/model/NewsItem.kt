package data.local.model

import java.io.Serializable

/** An article to show in the news details, handed to the feeds screen as an intent extra. */
data class NewsItem(val id: String, val content: String?, val summary: String?) : Serializable
