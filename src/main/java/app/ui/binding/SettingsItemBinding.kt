/*
 * Binds one settings row from a SettingsAction. The action type decides which of the arrow icon,
 * the check-mark background and the switch are visible. The style picks the icon tint, title color
 * and title font through a lookup indexed by ordinal, and string resources fill the title and
 * subtitle. Only some action subclasses carry a checked or enabled state, which feeds the
 * check-mark background and the switch. As in the other bindings, the setter sets bit 1,
 * invalidateAll sets bit 2, and executeBindings consumes the mask under the instance lock.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.list.item.ActionStyle
import app.list.item.ActionType
import app.list.item.SettingsAction
import app.streak.ui2.WhenMappings
import app.streak.ui2.setTextResource
import app.streak.ui2.setVisibleIf
import app.streak.ui2.setVisibleIfNotNull
import com.google.android.material.materialswitch.MaterialSwitch

class SettingsItemBinding : SettingsItemBindingBase {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * The id registered here places the barrier at slot 6 of the seven mapped views.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362290, 6)
        }
    }

    private var mDirtyFlags: Long = -1L

    private val rootLayout: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds)
    )

    /**
     * Slot 0 is the root layout, which is kept here. Slots 1 to 5 go to the base class in the
     * order shown.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent,
        view,
        bindings[4] as ImageView,
        bindings[5] as View,
        bindings[2] as TextView,
        bindings[3] as MaterialSwitch,
        bindings[1] as TextView
    ) {
        // The barrier view is only type-checked, not kept
        bindings[6] as Barrier
        this.iconView.tag = null
        this.backgroundView.tag = null
        this.subtitleView.tag = null
        this.switchView.tag = null
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.titleView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Any variable id is taken as the settings item. A value of another type fails the cast.
     */
    override fun setVariable(variableId: Int, v: Any?): Boolean {
        setSettingsItem(v as SettingsAction?)
        return true
    }

    override fun setSettingsItem(value: SettingsAction?) {
        this.settingsItem = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(33)
        requestRebind()
    }

    public override fun executeBindings() {
        var isSwitchVisible = false
        var isCheckMarkVisible = false
        var style: ActionStyle? = null
        var isArrowVisible = false
        var descStringRes: Int? = null
        var titleStringRes: Int = 0
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val settingsItem = this.settingsItem
        if (0L != mDirtyFlags and 0x3L) {
            // The item must be non-null whenever the mask hits 0x3, including the first pass after
            // construction, because `!!` throws on null.
            isSwitchVisible = settingsItem!!.actionType == ActionType.SWITCH
            style = settingsItem.style
            val settingsItemActionType = settingsItem.actionType
            descStringRes = settingsItem.descStringRes
            titleStringRes = settingsItem.titleStringRes
            // For any one action type, at most one of switch, check mark and arrow is true. A type
            // other than these three leaves all three controls hidden.
            isCheckMarkVisible = settingsItemActionType == ActionType.CHECK_MARK
            isArrowVisible = settingsItemActionType == ActionType.ARROW
        }
        if (0L != mDirtyFlags and 0x3L) {
            // Maps each style to its branch index in the style-dependent lookups below
            val styleMapping = WhenMappings.switchMapStyle
            // The icon tint uses one color when the mapped index is 3, and a second color for
            // every other index.
            this.iconView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this.iconView.context,
                    if (styleMapping[style!!.ordinal] == 3) 2131099824 else 2131099840
                )
            )
            setVisibleIf(this.iconView, isArrowVisible)
            // A check-mark row shows the first drawable when its light, dark or follow-system
            // action is checked. It shows the second drawable otherwise, including for every other
            // action type.
            this.backgroundView.setBackground(ContextCompat.getDrawable(
                this.backgroundView.context,
                if (when (settingsItem) {
                        is SettingsAction.LightMode -> settingsItem.isChecked
                        is SettingsAction.DarkMode -> settingsItem.isChecked
                        is SettingsAction.FollowSystemDefault -> settingsItem.isChecked
                        else -> false
                    })
                    2131231280
                else 2131231281
            ))
            setVisibleIf(this.backgroundView, isCheckMarkVisible)
            setTextResource(this.subtitleView, descStringRes)
            setVisibleIfNotNull(this.subtitleView, descStringRes)
            // Six action kinds supply isEnabled for the switch; any other kind unchecks it. The
            // switch is shown only for the SWITCH type.
            this.switchView.setChecked(
                when (settingsItem) {
                    is SettingsAction.SilentMode -> settingsItem.isEnabled
                    is SettingsAction.SlowAudio -> settingsItem.isEnabled
                    is SettingsAction.HapticFeedback -> settingsItem.isEnabled
                    is SettingsAction.AutomaticChatbotHelp -> settingsItem.isEnabled
                    is SettingsAction.AnalyticalConsent -> settingsItem.isEnabled
                    is SettingsAction.MarketingConsent -> settingsItem.isEnabled
                    else -> false
                }
            )
            setVisibleIf(this.switchView, isSwitchVisible)
            // Mapped indexes 1 and 2 share one title color, while 3 and 4 each have their own. An
            // index outside 1 to 4 throws NoWhenBranchMatchedException.
            this.titleView.setTextColor(
                ContextCompat.getColor(
                    this.titleView.context, when (styleMapping[style.ordinal]) {
                        1 -> 2131099843
                        2 ->
                            2131099843
                        3 ->
                            2131099825
                        4 -> 2131099815
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            )
            // Fonts are grouped differently from colors. Indexes 1 and 4 share one font and 2 and
            // 3 share another, so index 4 has its own color but index 1's font.
            this.titleView.setTypeface(
                ResourcesCompat.getFont(
                    this.titleView.context,
                    when (styleMapping[style.ordinal]) {
                        1, 4 -> 2131296263
                        2, 3 -> 2131296264
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            )
            setTextResource(this.titleView, titleStringRes)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Setting the mask to bit 2 alone matches the 0x3 tests, so the next pass rebinds every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
}
