/*
 * Carries an optional member type, null by default, as a Parcelable.
 */
package com.belriria.student.model.user

import android.os.Parcelable
import app.dto.MemberType
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserVariables(
    val userType: MemberType? = null,
) : Parcelable
