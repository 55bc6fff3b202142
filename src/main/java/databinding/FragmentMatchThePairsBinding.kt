package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.lesson.action.LessonViewModel
import app.talbelor.mapper.MatchThePairsViewModelBase
import com.belriria.student.R
import com.google.android.flexbox.FlexboxLayout

/**
 * Binding of layout fragment_match_the_pairs: the match-the-pairs exercise, its pairs (items: one row per fix item
 * with the answer paired to it) and the answers to pair (answersView). Its variables viewModel and sharedViewModel
 * (the lesson's) are only kept: the fragment binds the views itself.
 */
class FragmentMatchThePairsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val items: LinearLayout = root.findViewById<LinearLayout>(R.id.items)!!

    @JvmField
    val answersView: FlexboxLayout = root.findViewById<FlexboxLayout>(R.id.answersView)!!

    var viewModel: MatchThePairsViewModelBase? = null

    var sharedViewModel: LessonViewModel? = null

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
    }

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMatchThePairsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_match_the_pairs, parent, attachToParent)
    }
}
