/*
 * Builds a YouTubeDalsaLixExercise from a transfer object that carries gaps. The template text
 * becomes the source text, the gaps and answers become gap options, and the video becomes a
 * YouTubeVideo.
 */
package exercise.mapping

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.YouTubeDalsaLixExercise
import app.exercise.dto.ExerciseDto
import app.exercise.dto.ExerciseWithGapsDto
import kotlin.jvm.internal.FunctionReferenceImpl

class YouTubeDalsaLixExerciseMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any?> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        p0 as ExerciseWithGapsDto
        // The template text, the video and its youtubeVideoId are all required, and each throws
        // NullPointerException when null. The gap options come from
        // ExerciseDtoMapper.buildChoiceMap applied to the gaps and answers, in that argument
        // order.
        return YouTubeDalsaLixExercise(id = p0.id, instructions = p0.instructions, targetLanguage = p1,
            sessionId = p0.lessonSessionId, sourceText = p0.templateText!!,
            gapOptions = ExerciseDtoMapper.buildChoiceMap(p0.gaps, p0.answers),
            video = YouTubeVideo(youTubeVideoId = p0.video!!.youtubeVideoId!!, startTime = p0.video.startTime, endTime = p0.video.endTime))
    }
}
