/*
 * An interface that declares no members, so it serves only as a type.
 */
package app.blog.article.database

interface DownloadQuery
