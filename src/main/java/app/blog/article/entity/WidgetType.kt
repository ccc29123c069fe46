/*
 * Widget kinds; HomepageAdapter uses each ordinal as a view type and maps it back through
 * values().
 */
package app.blog.article.entity

/** The kinds of widget, named as the backend's widget keys upper-cased. */
enum class WidgetType {
    TEASER,
    HEADLINE,
    TEXT,
    BOOKMARKING,
    IMAGE,
    VIDEO,
    LATEST_BLOG_ARTICLES,
    WIKI_ARTICLE,
    LATEST_FILES,
    DIVIDER,
    CALLOUT,
    BUTTON,
    UNSUPPORTED,
}
