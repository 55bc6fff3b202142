/*
 * Gson-mapped title and message pair, read from a lesson's "status_details" object.
 */
package progress.dto

import com.google.gson.annotations.SerializedName

data class LessonStatusDetailsDto(@SerializedName("title") var title: String,
                                  @SerializedName("message") var message: String)
