/*
 * Parcelable pair of an audio URL and its playback speed, which defaults to NORMAL.
 */
package com.belriria.student.model.learning.exercise

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.audio.playback.PlaybackSpeed

@Parcelize
data class Audio(
  val url: String,
  val playbackSpeed: PlaybackSpeed = PlaybackSpeed.NORMAL,
) : Parcelable
