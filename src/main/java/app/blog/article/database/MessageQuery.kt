/*
 * An interface without members, implemented by MessageQueryImpl.
 */
package app.blog.article.database

interface MessageQuery
