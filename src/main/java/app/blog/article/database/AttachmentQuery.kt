/*
 * An interface with no members, usable only as a type.
 */
package app.blog.article.database

interface AttachmentQuery
