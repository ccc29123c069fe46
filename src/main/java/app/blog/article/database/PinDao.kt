/*
 * A member-less interface, implemented by PinDaoImpl.
 */
package app.blog.article.database

interface PinDao
