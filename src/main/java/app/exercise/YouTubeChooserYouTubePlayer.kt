package app.exercise

import app.exercise.subscriptions.YouTubePlayerBinder
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment

/** The binder that wires the exercise's YouTube player view to its view model (injected as navigator). */
val YouTubeChooserFragment.youTubePlayerBinding: YouTubePlayerBinder
    get() = navigator
