/*
 * Packs a text-to-speech request into an Android Parcel and rebuilds it from one. writeToParcel
 * lets each DTO write itself in turn, and CREATOR reads them back in the same sequence, so both
 * sides depend on one shared field order.
 */
package com.belriria.student.network.request

import android.os.Parcel
import android.os.Parcelable
import com.belriria.student.model.text_to_speech.AudioConfigDto
import com.belriria.student.model.text_to_speech.TextToSpeechMessageDto
import com.belriria.student.model.text_to_speech.VoiceDto

data class TextToSpeechRequest(
    val input: TextToSpeechMessageDto,
    val voice: VoiceDto,
    val audioConfig: AudioConfigDto
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is input, voice, audioConfig, and createFromParcel must read in exactly this
        // order or each DTO would read another's bytes.
        input.writeToParcel(dest, flags)
        voice.writeToParcel(dest, flags)
        audioConfig.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextToSpeechRequest> {
        override fun createFromParcel(parcel: Parcel): TextToSpeechRequest {
            return TextToSpeechRequest(
                TextToSpeechMessageDto.CREATOR.createFromParcel(parcel),
                VoiceDto.CREATOR.createFromParcel(parcel),
                AudioConfigDto.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TextToSpeechRequest?> {
            return arrayOfNulls(size)
        }
    }
}
