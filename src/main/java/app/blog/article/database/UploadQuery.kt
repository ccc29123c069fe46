/*
 * A member-less interface, implemented by UploadQueryImpl.
 */
package app.blog.article.database

interface UploadQuery
