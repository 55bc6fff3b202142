/*
 * Stores the given index, or null, as the view model's next lesson to continue with.
 */
package com.belriria.student.feature.dashboard.learn

internal class IndexValueCoroutine(
    private val viewModel: LearnViewModelImpl,
) : suspend (Int?) -> Unit {

    override suspend fun invoke(index: Int?) {
        viewModel.nextLessonToContinueWithIndex.value = index
    }
}
