/*
 * Emits onScreenAppear for every level-details value it receives, including null, without looking
 * at the value.
 */
package dashboard.practice.lessons

import com.belriria.student.model.user.LevelNameDetails

internal class LevelNameSuspendLambda(
    private val viewModel: PracticeLessonsViewModelImpl
) : suspend (LevelNameDetails?) -> Unit {

    override suspend fun invoke(levelNameDetails: LevelNameDetails?) {
        viewModel.onScreenAppear.emit(Unit)
    }
}
