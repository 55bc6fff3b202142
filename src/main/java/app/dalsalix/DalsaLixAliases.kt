package app.dalsalix

import app.settings.IntroLessonTypeSwitchFlow
import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import kotlinx.coroutines.flow.Flow

// The names DalsaLixViewModelImpl uses for the gap-text helpers that exist in this package under other names.
typealias SolvingFieldFunction = CompletionFlatMapLatest
typealias ActiveGapIndexFunction = TranslationFlatMapLatest
typealias SelectedAnswerFunction = ResultFlatMapLatest
typealias EvaluationSourceFunction = LatestEvaluationFlatMapper
typealias EvaluationSourceFlow = EvaluationExerciseFlow
typealias EvaluationResultCollector = EvaluationCollector

/** A new gap-text model for every exercise of [source]. */
internal fun SolvingFieldMapper(source: Flow<BaseDalsaLixExercise>, viewModel: DalsaLixViewModelImpl) =
    ExerciseDataFlow(IntroLessonTypeSwitchFlow(source, 1), viewModel)

/** The instructions of every exercise of [source]. */
internal fun InstructionTextMapper(source: Flow<BaseDalsaLixExercise>) =
    InstructionsFlow(IntroLessonTypeSwitchFlow(source, 1))
