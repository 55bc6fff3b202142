/*
 * Drives the pronunciation exercise by dispatching raw touch events to its record button, because
 * the answer is taken while the button is held. openWithMicrophone grants RECORD_AUDIO, registers
 * a recognition service with the package manager and uses up the first press. answer then holds
 * the button around a speech step and reports whether the feedback praised the result. Device
 * recognition is fed through ShadowSpeechRecognizer, while recorded attempts go through the
 * Microphone shadow, which writes its companion's said bytes into the recorder's output file when
 * recording stops.
 */
package exercise

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import app.model.ExerciseType
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import java.io.File
import java.net.URL
import lesson.LessonExercises
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowSpeechRecognizer
import start.StartScreen

/** The pronunciation exercise takes the learner's spoken answer: recognised by the device, or recorded and transcribed. */
@RunWith(RobolectricTestRunner::class)
class PronunciationTest {

    @Test
    fun theExerciseOpensWithItsRecordButton() {
        val activity = LessonExercises.openExercise(103L, ExerciseType.PRONUNCIATION)
        val screen = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<PronunciationFragment>().single()

        // isShown is true only if the button and all of its parents are visible and it is attached
        // to a window.
        assertTrue(screen.requireView().findViewById<View>(R.id.recordButton)!!.isShown)
    }

    @Test
    fun theDevicesRecogniserTakesTheSpokenAnswer() {
        val activity = openWithMicrophone()
        // "hello" is judged right, just as the recorded hello.wav is in the other tests.
        assertTrue(answer(activity) { recognise("hello") })
    }

    @Test
    @Config(shadows = [Microphone::class])
    fun afterAWrongAnswerTheNextAttemptIsRecordedAndTranscribed() {
        val activity = openWithMicrophone()
        // "yellow" is judged wrong, so the next attempt is recorded, which is why this test
        // installs the Microphone shadow.
        assertFalse(answer(activity) { recognise("yellow") })

        // the learner says the expression into the microphone: the stand-in's transcription reads it from the audio
        Microphone.said = URL(StartScreen.backend!!.baseUrl.trimEnd('/') + "/assets/hello.wav").readBytes()
        // Nothing is recognised here: the speak step only idles a second while recording runs, and
        // releasing the button stops it, which writes said to the file.
        assertTrue(answer(activity) { StartScreen.idle(1000) })
    }

    @Test
    @Config(shadows = [Microphone::class])
    fun tryingAgainAfterAWrongAnswerStartsTheExerciseAgain() {
        val activity = openWithMicrophone()
        // The wrong answer is given step by step instead of through answer, so the test does not
        // read praise and instead waits for "Try again".
        touch(activity, MotionEvent.ACTION_DOWN)
        recognise("yellow")
        touch(activity, MotionEvent.ACTION_UP)
        StartScreen.tap(activity.window.decorView, "Continue")
        StartScreen.awaitTexts(activity.window.decorView, listOf("Try again"))
        StartScreen.tap(activity.window.decorView, "Try again")

        val screen = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<PronunciationFragment>().single()
        // A null evaluation shows that the exercise was reset after the retry.
        assertNull(screen.viewModel.observeEvaluation().value)
        assertFalse("Try again" in StartScreen.visibleTexts(activity.window.decorView))
        // after a wrong answer the attempt is recorded: the learner says the expression into the microphone
        Microphone.said = URL(StartScreen.backend!!.baseUrl.trimEnd('/') + "/assets/hello.wav").readBytes()
        assertTrue(answer(activity) { StartScreen.idle(1000) })
    }

    /** The device has a speech recognition service and the app may use the microphone; opens the exercise. */
    private fun openWithMicrophone(): LessonActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The service only needs to be listed by the package manager: with the
        // RecognitionService.SERVICE_INTERFACE filter below, queries for recognition services find
        // it.
        val service = ComponentName(app.packageName, "device.SpeechService")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val activity = LessonExercises.openExercise(103L, ExerciseType.PRONUNCIATION)
        // the first press asks for the microphone
        touch(activity, MotionEvent.ACTION_DOWN)
        touch(activity, MotionEvent.ACTION_UP)
        return activity
    }

    /** Holds the record button while [speak] runs, then continues: whether the feedback praises the answer. */
    private fun answer(activity: LessonActivity, speak: () -> Unit): Boolean {
        // Press, speak and release must come in this order, because speak acts on whatever the
        // press started.
        touch(activity, MotionEvent.ACTION_DOWN)
        speak()
        touch(activity, MotionEvent.ACTION_UP)
        StartScreen.awaitTexts(activity.window.decorView, listOf("Continue"))
        StartScreen.tap(activity.window.decorView, "Continue")
        return LessonExercises.isPraised(activity)
    }

    /** The device's recogniser hears [text]. */
    private fun recognise(text: String) {
        // Acts on the newest SpeechRecognizer, so it must run after a press has created one.
        val recogniser = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // An RMS change is reported before the results, as from a recogniser that heard sound.
        recogniser.triggerOnRmsChanged(1f)
        // The results bundle carries a single candidate, text, under RESULTS_RECOGNITION.
        recogniser.triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) })
        StartScreen.idle()
    }

    private fun touch(activity: LessonActivity, action: Int) {
        val button = activity.findViewById<View>(R.id.recordButton)!!
        val now = SystemClock.uptimeMillis()
        // The down and up events get the same time and land at (1, 1), inside the button, with no
        // meta state; obtain recycles nothing here.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        // Each event is followed by a second of idling, so that recordings, recogniser callbacks
        // and animations started by it can settle.
        StartScreen.idle(1000)
    }

    /** The microphone: loud while recording, and what was said is in the file once the recording stops. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        @Implementation
        protected fun getMaxAmplitude(): Int = 3000

        @Implementation
        override fun stop() {
            super.stop()
            // outputPath is the file the app set on the recorder; writing said there after
            // super.stop puts the spoken audio where the recording ended.
            File(outputPath).writeBytes(said)
        }

        companion object {
            /**
             * Empty until a test sets it before its recorded attempt; while it is empty, stop
             * writes an empty file.
             */
            var said = ByteArray(0)
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
