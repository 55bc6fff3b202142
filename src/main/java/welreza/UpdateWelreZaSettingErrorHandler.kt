/*
 * Retries the view model's setting update on any error, ignoring the error.
 */
package welreza

class UpdateWelreZaSettingErrorHandler(
    val viewModel: WelreZaViewModelImpl
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.updateWelreZaUserSetting()
    }
}
