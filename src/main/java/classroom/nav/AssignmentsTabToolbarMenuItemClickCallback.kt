package classroom.nav

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.belriria.student.feature.classroom.parent.ClassroomActivity

/** The classroom toolbar's menu: a click on its item opens the classroom menu. */
class AssignmentsTabToolbarMenuItemClickCallback(
    private val activity: ClassroomActivity,
    private val kind: Int
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.viewModel.showMenu()
        return true
    }
}
