package learnscreen

import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/** Fetches the user from the server again (the learn screen came back into view). */
class RefreshUserCoroutine(private val viewModel: LearnViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.fetchUser().collect()
    }
}
