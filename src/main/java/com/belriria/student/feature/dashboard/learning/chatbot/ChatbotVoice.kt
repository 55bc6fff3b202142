/*
 * Lists the selectable chatbot voices, each with a voice name string, and parcels a voice by its
 * constant name rather than by position. voiceName is not unique: FEMALE_3 and FEMALE_EN_US_1 both
 * carry Standard-E.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class ChatbotVoice(val voiceName: String) : Parcelable {
    MALE_1("Standard-B"),
    MALE_2("Standard-D"),
    FEMALE_1("Standard-A"),

    ANDROID_MALE_1("System-Default-Male"),

    FEMALE_2("Standard-C"),

    ANDROID_FEMALE_1("System-Default-Female"),

    FEMALE_3("Standard-E"),

    FEMALE_4("Standard-F"),

    FEMALE_5("Standard-G"),

    FEMALE_6("Standard-H"),

    MALE_3("Standard-I"),

    MALE_4("Standard-J"),

    WAVENET_FEMALE_1("Wavenet-A"),

    WAVENET_MALE_1("Wavenet-B"),

    WAVENET_FEMALE_2("Wavenet-C"),

    WAVENET_MALE_2("Wavenet-D"),

    WAVENET_FEMALE_3("Wavenet-E"),

    WAVENET_FEMALE_4("Wavenet-F"),

    WAVENET_FEMALE_5("Wavenet-G"),

    WAVENET_FEMALE_6("Wavenet-H"),

    WAVENET_MALE_3("Wavenet-I"),

    WAVENET_MALE_4("Wavenet-J"),

    FEMALE_EN_US_1("Standard-E");

    /**
     * Gson serializes this as "id" and takes it from the declaration order, so MALE_1 is 0 and
     * ANDROID_MALE_1 is 3, and inserting or reordering constants shifts every later id.
     */
    @SerializedName("id")
    val id: Int = ordinal

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatbotVoice> {
        override fun createFromParcel(source: Parcel): ChatbotVoice {
            // valueOf throws IllegalArgumentException when the parcel holds a name that matches no
            // constant.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<ChatbotVoice?> = arrayOfNulls(size)
    }
}
