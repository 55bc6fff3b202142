package app.flow3

/** The owner of DrariRiaHandler's call() branch: flushed when the handler is called. */
interface ExerciseViewModel {

    fun flush()

    companion object {
        @JvmStatic
        fun flush(viewModel: ExerciseViewModel) = viewModel.flush()
    }
}
