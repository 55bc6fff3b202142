/*
 * Holds a restore-purchase result: an optional user and message.
 */
package store.dto

import app.dto.UserDto

/**
 * Both fields default to null, so either may be omitted.
 */
data class RestorePurchaseResponseDto(
    val user: UserDto? = null,
    val message: String? = null
)
