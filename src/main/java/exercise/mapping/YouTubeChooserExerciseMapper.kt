/*
 * Maps a single-choice transfer object to a YouTubeChooserExercise. The first choice supplies both
 * the question and the unselected answers, and the object's video supplies the clip.
 */
package exercise.mapping

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.YouTubeChooserExercise
import app.exercise.dto.ExerciseDto
import app.exercise.dto.SingleChoiceExerciseDto
import kotlin.jvm.internal.FunctionReferenceImpl
import app.quiz.PotentialAnswer

class YouTubeChooserExerciseMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any?> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        p0 as SingleChoiceExerciseDto
        return YouTubeChooserExercise(id = p0.id,
            sessionId = p0.lessonSessionId, targetLanguage = p1,
            instructions = p0.instructions, potentialAnswers = p0.choices[0].answers!!.map {
                PotentialAnswer(id = it.id, text = it.text, isSelected = false)
            },
            video = YouTubeVideo(youTubeVideoId = p0.video!!.youtubeVideoId!!, startTime = p0.video.startTime, endTime = p0.video.endTime),
            question = p0.choices.get(0).text!!)
    }
}
