package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.model.learning.lesson.ValteVelArgs

// Opens the lesson intro dialog (lesson_graph's valteVelDialogFragment) with its arguments.
data class ValteVelDirections(private val valteVelArgs: ValteVelArgs) : NavDirections {
    override val actionId: Int = R.id.valteVelDialogFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("valteVelArgs", valteVelArgs) }
}
