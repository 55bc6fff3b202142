package store.dto

import com.google.gson.annotations.SerializedName

/**
 * Model that represents the API response for a subscription cancel request.
 */
data class CancelSubscriptionResultDto(@SerializedName("success") var isSuccess: Boolean)
