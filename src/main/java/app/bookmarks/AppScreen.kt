/*
 * Screens an intent can open; FEEDS is currently the only one.
 */
package app.bookmarks

/** The app's screens that an intent can open. */
enum class AppScreen {
    FEEDS,
}
