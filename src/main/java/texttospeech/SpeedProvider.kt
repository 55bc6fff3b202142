/*
 * Maps a sentence's position to the speaking rate used for it.
 */
package texttospeech

interface SpeedProvider {
    fun getSpeed(sentenceIndex: Int): Float
}
