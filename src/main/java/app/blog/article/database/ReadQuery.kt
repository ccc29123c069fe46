/*
 * An interface with no members, implemented by ReadQueryImpl.
 */
package app.blog.article.database

interface ReadQuery
