/*
 * Error-processing callback that registers a retry under the key "updateUserLevel". The retry is a
 * UserLevelUpdater built from the same presenter and level this handler was given.
 */
package app.onboarding2

import app.base.BaseViewModelImpl

class UpdateUserLevelErrorHandler(
    private val presenter: OnboardingSalesViewModelImpl,
    private val level: Int
) : Function1<BaseViewModelImpl.ProcessErrorsBuilder<*>, Unit> {

    override fun invoke(builder: BaseViewModelImpl.ProcessErrorsBuilder<*>) {
        builder.setRetry("updateUserLevel",
            UserLevelUpdater(
                presenter,
                level
            )
        )
    }
}
