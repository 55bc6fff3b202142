package store.dto

import app.dto.UserDto
import com.google.gson.annotations.SerializedName

/**
 * Model that represents Product for Verification DTO
 */
data class ProductVerificationDto(
    @SerializedName("name") var name: String,
    @SerializedName("transaction_id") var transactionId: String,
    @SerializedName("date") var date: String,
    @SerializedName("user") var userDto: UserDto,
)
