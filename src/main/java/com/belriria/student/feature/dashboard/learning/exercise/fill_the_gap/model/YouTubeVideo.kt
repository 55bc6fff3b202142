/*
 * Holds a YouTube video id with optional start and end times, and can travel both as a Parcelable
 * and as a Serializable. Each optional time is written as a presence flag, 0 for absent and 1 for
 * present, followed by the value only when it is present. CREATOR reads fields back in exactly
 * this order.
 */
package com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class YouTubeVideo(val youTubeVideoId: String, val startTime: Int? = null, val endTime: Int? = null) :
    Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(youTubeVideoId)
        // For example, startTime 30 with endTime null writes the id, then 1, 30, then 0.
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(startTime)
        }
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YouTubeVideo> = object : Parcelable.Creator<YouTubeVideo> {
            override fun createFromParcel(parcel: Parcel): YouTubeVideo {
                // Reads must mirror the write order, and a null id string makes the !! throw.
                return YouTubeVideo(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<YouTubeVideo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
