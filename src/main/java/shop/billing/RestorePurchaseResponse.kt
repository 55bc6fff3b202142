/*
 * Result of restoring purchases, holding an optional user and a message.
 */
package shop.billing

import com.belriria.student.model.user.User

data class RestorePurchaseResponse(
    val user: User?,
    val message: String
)
