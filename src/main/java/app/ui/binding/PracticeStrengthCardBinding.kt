/*
 * Binds the strength card and exposes its animation and ticker views for the owning screen to
 * drive. With no variables, setVariable rejects every id and a bind only clears the dirty flag.
 */
package app.ui.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.belriria.student.R
import com.robinhood.ticker.TickerView

/**
 * Binding of layout practice_strength_card, included in fragment_practice_expressions as strengthCard: the
 * vocabulary strength animation and its ticker.
 */
class PracticeStrengthCardBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val strengthAnimation: LottieAnimationView = ViewCompat.requireViewById(root, R.id.strengthAnimation)

    /** The same animation: the tooltip flow names it strengthLottieView. */
    val strengthLottieView: LottieAnimationView
        get() = strengthAnimation

    @JvmField
    val strengthTicker: TickerView = ViewCompat.requireViewById(root, R.id.strengthTicker)

    private var mDirtyFlags = -1L

    /**
     * Declared after mDirtyFlags so that the value invalidateAll sets is not overwritten by the -1
     * initializer.
     */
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
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
