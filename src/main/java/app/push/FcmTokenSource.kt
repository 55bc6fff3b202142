/*
 * Suspend interface for fetching and deleting the push messaging token.
 */
package app.push

interface FcmTokenSource {
    suspend fun getToken(): String?
    suspend fun deleteToken()
}
