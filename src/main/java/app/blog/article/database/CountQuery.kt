/*
 * Declares no members; CountQueryImpl implements it.
 */
package app.blog.article.database

interface CountQuery
