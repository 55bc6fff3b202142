/*
 * Binds one expression list item to a row's views. setItem stores the item and marks it dirty, and
 * executeBindings then copies the expression's text, translation, favourite state and status into
 * the two text views, the status button background and the included background. A Long bit mask
 * guarded by synchronized(this) records what changed: bit 0x1 marks a new item and 0x2 a full
 * invalidation. Binding runs when either bit is set.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.streak.ui2.setExpressionBackground
import app.translation.ExpressionStatus
import com.belriria.student.model.learning.expression.Expression
import listitem.ExpressionListItem

class ExpressionItemBinding private constructor(
	bindingComponent: DataBindingComponent?,
	root: View,
	bindings: Array<Any?>
) : ExpressionItemBindingBase(
	bindingComponent,
	root,
	// expressionText
	bindings[2] as TextView,
	// statusButton
	bindings[4] as ImageButton,
	// includedBackground
	bindings[1] as View,
	// translatedText
	bindings[3] as TextView
) {

	/**
	 * Starts with every bit set, but invalidateAll in init replaces it with 0x2 right away.
	 */
	private var mDirtyFlags = -1L

	private val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout

	/**
	 * mapBindings collects five views into the array whose indices 0 to 4 the primary constructor
	 * casts to their view types.
	 */
	constructor(bindingComponent: DataBindingComponent?, view: View) : this(
		bindingComponent,
		view,
		ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds)
	)

	/**
	 * Clears the tags on the mapped views, registers this binding on the root, and schedules a
	 * first binding pass.
	 */
	init {
		expressionText.setTag(null)
		statusButton.setTag(null)
		rootLayout.setTag(null)
		includedBackground.setTag(null)
		translatedText.setTag(null)
		setRootTag(root)
		invalidateAll()
	}

	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		var variableSet = true
		if (33 == variableId) {
			setItem(variable as ExpressionListItem.ExpressionItem?)
		} else {
			// Any other id returns false, which tells the caller this binding has no such
			// variable.
			variableSet = false
		}
		return variableSet
	}

	override fun setItem(item: ExpressionListItem.ExpressionItem?) {
		this.mItem = item
		// The bit is set under the same lock that executeBindings uses to read and reset the mask,
		// so a concurrent pass cannot clear it between those two steps.
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x1L
		}
		notifyPropertyChanged(33)
		super.requestRebind()
	}

	public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		// Always reports no change, so no field update ever triggers a rebind.
		val fieldChanged = false
		return fieldChanged
	}

	public override fun executeBindings() {
		var dirtyFlags = 0L
		// Takes and clears the mask as one step under the lock; bits set after this point cause a
		// later pass and are not lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		var status: ExpressionStatus? = null
		var expressionIsFavourite = false
		var translatedExpression: String? = null
		var androidxDatabindingViewDataBindingSafeUnboxItem: ExpressionListItem.ExpressionItem? = null
		var expression: Expression? = null
		var content: String? = null

		// If the item or its expression is null, every local keeps its default. The views then get
		// null text and the drawable chosen for false.
		if ((dirtyFlags and 0x3L) != 0L) {
			androidxDatabindingViewDataBindingSafeUnboxItem = mItem

			if (androidxDatabindingViewDataBindingSafeUnboxItem != null) {
				// read item.expression
				expression = androidxDatabindingViewDataBindingSafeUnboxItem.expression
			}

			if (expression != null) {
				// read item.expression.status
				status = expression.status
				// read item.expression.expression
				content = expression.expression
				// read item.expression.isFavourite
				expressionIsFavourite = expression.isFavourite
				// read item.expression.translatedExpression
				translatedExpression = expression.translatedExpression
			}
		}
		if ((dirtyFlags and 0x3L) != 0L) {
			TextViewBindingAdapter.setText(this.expressionText, content)
			// favourite and non-favourite background drawables
			val favouriteView: View = this.statusButton
			favouriteView.background = ContextCompat.getDrawable(
				favouriteView.context,
				if (expressionIsFavourite) 2131231557 else 2131231556
			)
			// A background is applied only when a status exists; otherwise the background from an
			// earlier binding stays.
			status?.let { this.includedBackground.setExpressionBackground(it) }
			TextViewBindingAdapter.setText(this.translatedText, translatedExpression)
		}
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			// True while any dirty bit remains, that is, until executeBindings clears the mask.
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		return false
	}

	override fun invalidateAll() {
		synchronized(this) {
			// Replaces the mask rather than adding a bit. Because executeBindings treats 0x1 and
			// 0x2 alike, this still rebinds every view.
			mDirtyFlags = 0x2L
		}
		requestRebind()
	}

	companion object {
		/**
		 * Both null: mapBindings gets no included layouts and no extra id-mapped views for this
		 * layout.
		 */
		private val sIncludes: ViewDataBinding.IncludedLayouts? = null
		private val sViewsWithIds: SparseIntArray? = null
	}
}
