/*
 * Holds a lesson's transcript, optional translation, instruction, optional video and audio, and
 * category, and writes them to an Android Parcel by hand. The creator reads the fields in the same
 * order writeToParcel writes them: transcript, translation, instruction, video, audio, category.
 * Each optional field is preceded by a 1 or 0 flag, so a null value costs only that flag.
 */
package com.belriria.student.model.learning.lesson

import android.os.Parcel
import android.os.Parcelable

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.learning.exercise.Audio

import dashboard.lesson.content.LessonCategory
import dashboard.lesson.content.LessonContentType

import app.lesson.progress2.LessonFlowProgressItem
import app.lesson.progress2.LessonMarker

data class LessonContent(
    val transcript: List<LessonContentComponent>,
    val translation: List<LessonContentComponent>? = null,
    val instruction: LessonContentType,
    val video: YouTubeVideo? = null,
    val audio: Audio? = null,
    val type: LessonCategory,
) : Parcelable, LessonMarker, LessonFlowProgressItem {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LessonContent> = LessonContentCreator()
    }

    class LessonContentCreator : Parcelable.Creator<LessonContent> {
        override fun createFromParcel(input: Parcel): LessonContent {
            val transcriptSize = input.readInt()
            val transcript = ArrayList<LessonContentComponent>(transcriptSize).also { list ->
                repeat(transcriptSize) {
                    // Entries are written with writeParcelable, which records each entry's class
                    // name. A null entry read back fails on the non-null assertion.
                    val item = input.readParcelable<LessonContentComponent>(LessonContent::class.java.classLoader)!!
                    list.add(item)
                }
            }
            val hasTranslation = input.readInt() != 0
            // The flag tells a null translation apart from an empty one: null is written as 0, and
            // an empty list is written as 1 then 0.
            val translation = when (hasTranslation) {
                false -> null
                true -> {
                    val translationSize = input.readInt()
                    val list = ArrayList<LessonContentComponent>(translationSize).also { list ->
                        repeat(translationSize) {
                            val item = input.readParcelable<LessonContentComponent>(LessonContent::class.java.classLoader)!!
                            list.add(item)
                        }
                    }
                    list
                }
            }
            // Enums are sent by constant name, so renaming a constant breaks reading of parcels
            // written earlier. valueOf throws IllegalArgumentException for an unknown name.
            val instruction = LessonContentType.valueOf(input.readString()!!)
            val hasVideo = input.readInt() != 0
            val video = when (hasVideo) {
                true -> YouTubeVideo.CREATOR.createFromParcel(input)
                false -> null
            }
            val hasAudio = input.readInt() != 0
            val audio = when (hasAudio) {
                // Audio is read with the Parcelize-generated creator, which has to match what
                // audio.writeToParcel wrote.
                true -> kotlinx.parcelize.parcelableCreator<Audio>().createFromParcel(input)
                false -> null
            }

            val type = LessonCategory.valueOf(input.readString()!!)

            return LessonContent(
                transcript,
                translation,
                instruction,
                video,
                audio,
                type
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LessonContent>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the creator can size the list and know how many entries to read.
        dest.writeInt(transcript.size)
        transcript.forEach {
            dest.writeParcelable(it, flags)
        }

        when {
            translation == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(translation.size)
                translation.forEach {
                    dest.writeParcelable(it, flags)
                }
            }
        }

        dest.writeString(instruction.name)

        when {
            video == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                video.writeToParcel(dest, flags)
            }
        }

        when {
            audio == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                audio.writeToParcel(dest, flags)
            }
        }
        // The category is written last, matching the creator's final read.
        dest.writeString(type.name)
    }
}
