/*
 * Five timeline kinds; the enum carries no data or behavior.
 */
package app.feed.news

enum class TimelineType {
    PERSONAL_TIMELINE,
    PAGE_TIMELINE,
    USER_TIMELINE,
    COMMUNITY_TIMELINE,
    SINGLE_APP
}
