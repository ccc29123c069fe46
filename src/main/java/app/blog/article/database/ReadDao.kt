/*
 * A member-less interface, implemented by ReadStore.
 */
package app.blog.article.database

interface ReadDao
