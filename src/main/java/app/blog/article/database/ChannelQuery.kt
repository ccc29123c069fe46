/*
 * An interface with no members, implemented by ChannelDao.
 */
package app.blog.article.database

interface ChannelQuery
