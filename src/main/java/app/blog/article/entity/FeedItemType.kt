/*
 * Tells whether a feed row holds a blog article or a timeline item.
 */
package app.blog.article.entity

enum class FeedItemType { BLOG_ARTICLE, TIMELINE_ITEM }
