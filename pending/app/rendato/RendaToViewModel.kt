package app.rendato

import action.ActionViewModel
import app.base.ViewModelContract
import app.course.chooser.LanguageLevelItem
import app.course.chooser.Resource
import com.belriria.student.feature.dashboard.level_chooser.RendaToAction
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.StateFlow

interface RendaToViewModel : ViewModelContract, ActionViewModel<RendaToAction> {

    fun onBackPressed()

    fun setSelectedLevel(level: Int?)

    fun modeFlow(): StateFlow<RendaToMode>

    fun selectMode(mode: RendaToMode)

    fun userFlow(): StateFlow<User>

    fun levelProgressionsFlow(): StateFlow<List<Resource<String>>>

    fun showMessage(levelItem: LanguageLevelItem)

    fun close()

    fun isCancelableFlow(): StateFlow<Boolean>

    fun observeLoading(): StateFlow<Boolean>

    fun observeIsCancelable(): StateFlow<Boolean>
}
