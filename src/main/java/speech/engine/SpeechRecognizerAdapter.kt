package speech.engine

import com.belriria.student.feature.speech_recognition.SrMode
import kotlinx.coroutines.flow.Flow
import pronunciation.TouchEvent

/** The speech recognizer as the input screens drive it: its states and the partial transcript while the user speaks. */
interface SpeechRecognizerAdapter {

    fun getEvents(): Flow<ErrorResultHolder>

    fun getPartialResult(): Flow<String?>

    fun setMode(mode: SrMode)

    /** Pressing the record button starts listening, releasing it stops. */
    fun handleTouchEvent(event: TouchEvent)

    fun cancel()

    fun destroy()
}
