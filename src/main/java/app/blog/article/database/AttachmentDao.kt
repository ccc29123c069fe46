/*
 * A member-less interface; MessageAttachmentDao implements it over a Room database.
 */
package app.blog.article.database

interface AttachmentDao
