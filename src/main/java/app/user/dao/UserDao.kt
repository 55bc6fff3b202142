/*
 * Declares the Room operations on the user table: writing a whole UserEntity, updating single
 * columns of the row whose clientId is 100, observing one row by clientId as a Flow, and deleting
 * every row.
 */
package app.user.dao

import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import app.user.UserEntity

@Dao
interface UserDao {

    @Upsert
    suspend fun replaceUser(user: UserEntity)

    /**
     * REPLACE deletes a conflicting row and inserts the new one, whereas the upsert in replaceUser
     * updates the existing row in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserEntity)


    @Query("UPDATE user SET targetLanguageCode = :language WHERE clientId = 100")
    suspend fun updateTargetLanguage(language: String)

    @Query("UPDATE user SET sourceLanguageCode = :language WHERE clientId = 100")
    suspend fun updateSourceLanguage(language: String)

    @Query("UPDATE user SET currentLevel = :level WHERE clientId = 100")
    suspend fun updateCurrentLevel(level: Int)

    @Query("SELECT * FROM user where clientId = :clientId")
    fun getUserFlow(clientId: Long): Flow<UserEntity?>

    @Query("DELETE FROM user")
    suspend fun clearAllLocalData()

}
