/*
 * Represents a classroom API failure as an IOException with a name, a message, a numeric code and
 * a typed category. The category gives a string resource for display. The name and code are
 * private, so outside code reaches them only through the data class's equals, hashCode and
 * toString.
 */
package com.belriria.student.network.error

import androidx.annotation.StringRes

import com.belriria.student.R

import java.io.IOException

data class ClassroomApiError(
    private val name: String,
    override val message: String,
    private val code: Int,
    val type: ClassroomApiErrorType
) : IOException(message) {

    enum class ClassroomApiErrorType(@StringRes val stringResId: Int) {
        CLASS_NOT_FOUND(R.string.classroom_api_error_class_not_found),
        STUDENT_NOT_FOUND(R.string.classroom_api_error_student_not_found),
        /**
         * Uses the same text as STUDENT_NOT_FOUND.
         */
        STUDENT_NOT_FOUND_IN_CLASS(R.string.classroom_api_error_student_not_found),
        ALREADY_MEMBER(R.string.classroom_api_error_already_member),
        STUDENT_LIMIT_EXCEEDED(R.string.classroom_api_error_student_limit_exceeded),
        ALLOWED_ONLY_FOR_B2C_STUDENTS(R.string.classroom_api_error_allowed_only_for_b2c_students),
        ALLOWED_ONLY_FOR_DKT_STUDENTS(R.string.classroom_api_error_allowed_only_for_dkt_students),
        INVITATION_TOKEN_NOT_VALID(R.string.classroom_api_error_invitation_token_not_valid),
        /**
         * UNKNOWN also reuses the student-not-found string instead of having its own.
         */
        UNKNOWN(R.string.classroom_api_error_student_not_found)
    }
}
