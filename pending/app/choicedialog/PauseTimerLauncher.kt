package app.choicedialog

import app.dashboard.DispatchLambda
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import kotlinx.coroutines.flow.collect

// Collects the lesson timer's pause flow through the view model's error handling.
internal suspend fun ChoiceViewModelImpl.collectPauseTimer() {
    // collect() takes no action; it only drives the flow for its side effects and suspends until
    // the flow ends or fails.
    catchErrors(zenreRia.pause(), DispatchLambda(this, 10)).collect()
}
