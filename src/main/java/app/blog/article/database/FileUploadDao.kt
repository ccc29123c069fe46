/*
 * A member-less interface, implemented by FileUploadStore.
 */
package app.blog.article.database

interface FileUploadDao
