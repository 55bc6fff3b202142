package com.belriria.student.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The ways a user can log in. [id] is the server's name of the provider: the `provider` of the login
 * requests, and the key under which the login analytics event waits for the login to succeed.
 */
@Parcelize
enum class AuthenticationProvider(val id: String) : Parcelable {
    @SerializedName("trial") TRIAL("trial"),
    @SerializedName("facebook") FACEBOOK("facebook"),
    @SerializedName("google") GOOGLE("google"),
    @SerializedName("apple") APPLE("apple"),
    @SerializedName("organization_code") ORGANIZATION_CODE("organization_code"),
    @SerializedName("dkt") DKT("dkt"),
    @SerializedName("neptun") NEPTUN("neptun"),
    @SerializedName("public_administration") PUBLIC_ADMINISTRATION("public_administration"),
}
