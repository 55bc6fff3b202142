package app.dalsalix

import app.exercise.subscriptions.YouTubePlayerBinder
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment

/** The binder that wires the exercise's YouTube player view to its view model (injected as exerciseHelper). */
val DalsaLixFragment.youTubePlayerBinding: YouTubePlayerBinder
    get() = exerciseHelper
