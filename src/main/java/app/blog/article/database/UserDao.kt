/*
 * Looks up one stored user by id, returning null when no row matches.
 */
package app.blog.article.database

import androidx.room.Dao
import androidx.room.Query
import data.local.model.User

@Dao
interface UserDao {
    @Query("SELECT * FROM users WHERE id = :id")
    suspend fun findUser(id: String): User?
}
