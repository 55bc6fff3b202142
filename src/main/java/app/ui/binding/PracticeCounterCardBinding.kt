/*
 * Binds one counter card and exposes its ticker view for the owning screen to update. With no
 * variables, setVariable rejects every id and a bind only clears the dirty flag.
 */
package app.ui.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import com.robinhood.ticker.TickerView

/**
 * Binding of layout practice_counter_card, included three times in fragment_practice_expressions
 * (firstCounterCard, secondCounterCard, thirdCounterCard): a counter.
 */
class PracticeCounterCardBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val counter: TickerView = ViewCompat.requireViewById(root, R.id.counter)

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        // A single bit marks the initial bind as pending until executeBindings clears it.
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
