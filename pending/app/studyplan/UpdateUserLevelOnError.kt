package app.studyplan

import app.base.BaseViewModelImpl

class UpdateUserLevelOnError(
    private val presenter: StudyPlanViewModelImpl,
    private val level: Int,
) : (BaseViewModelImpl.ProcessErrorsBuilder) -> Unit {

    override fun invoke(processErrorsBuilder: BaseViewModelImpl.ProcessErrorsBuilder) {
        processErrorsBuilder.setRetry(
            "updateUserLevel",
            GetAudioContinuation(presenter, level, null)
        )
    }
}
