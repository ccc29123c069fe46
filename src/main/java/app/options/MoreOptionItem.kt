package app.options

/** An option of the more-options sheet. */
interface MoreOptionItem

/** Shares the web address of a blog article. */
data class ShareBlogItem(val senderType: String, val senderId: String, val appIdOrSlug: String, val id: String?) : MoreOptionItem
