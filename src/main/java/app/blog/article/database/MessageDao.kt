/*
 * A member-less interface, implemented by MessageDaoImpl.
 */
package app.blog.article.database

interface MessageDao
