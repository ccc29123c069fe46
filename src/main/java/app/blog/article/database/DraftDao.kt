/*
 * A member-less interface, implemented by DraftStore.
 */
package app.blog.article.database

interface DraftDao
