package watcher

import android.text.Editable
import android.text.TextWatcher
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment

/** Hands the typed text to the fragment's view model ([id] 1: the class code). */
class TextChangeWatcher(private val fragment: ClassroomJoinFragment, private val id: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.setClassCode(s.toString())
    }
}
