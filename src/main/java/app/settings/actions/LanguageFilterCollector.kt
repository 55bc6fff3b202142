package app.settings.actions

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

// Passes on only users whose source language code is known
internal class LanguageFilterCollector(
    private val downstream: FlowCollector<User>
) : FlowCollector<User> {

    override suspend fun emit(value: User) {
        // A user is dropped when sourceLanguage or its code is null, and nothing is emitted for
        // it.
        if (value.sourceLanguage?.code != null) {
            downstream.emit(value)
        }
    }
}
