/*
 * Raises the speaking rate in steps as the sentence index grows, from SLOW at index 0 to VERY_FAST
 * from 10 on.
 */
package texttospeech

import app.settings2.AppSettings

class SpeedProviderImpl : SpeedProvider {

    override fun getSpeed(sentenceIndex: Int): Float {
        // Negative indexes also fall to the else branch and get VERY_FAST.
        return when (sentenceIndex) {
            0 -> AppSettings.SpeechSpeed.SLOW.toSpeed()
            in (1..6) -> AppSettings.SpeechSpeed.NORMAL.toSpeed()
            in (7..9) -> AppSettings.SpeechSpeed.FAST.toSpeed()
            else -> AppSettings.SpeechSpeed.VERY_FAST.toSpeed()
        }
    }
}
