/*
 * An interface with no members, implemented by SyncMarkerDao.
 */
package app.blog.article.database

interface SyncMarkerQuery
