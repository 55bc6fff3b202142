/*
 * Binds the terms-and-conditions screen to its view model. Seven StateFlows drive the checked
 * state of the included checkboxes, the continue button's enabled state, which checkboxes are
 * visible and what the title reads. executeBindings subscribes to each flow through
 * updateStateFlowRegistration under a fixed local field id. An emission comes back through
 * onFieldChange, which sets that flow's bit in mDirtyFlags and so schedules another pass. Setting
 * the view model (0x2000) or invalidating everything (0x4000) rereads every flow, and only 0x4000
 * applies the fixed titles, style and click callback; each pass ends by flushing the included
 * bindings.
 */
package app.ui.binding

import adapters.ViewBindingAdapters
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import app.model.ButtonStyle2
import callback.ActionCallback as FunctionCallback
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import kotlinx.coroutines.flow.StateFlow
import viewmodel.TermsAndConditionsViewModel

class TermsAndConditionsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : TermsAndConditionsLayoutBinding(
    bindingComponent,
    view,
    bindings[7] as TitledCheckboxBinding?,
    bindings[6] as TitledCheckboxBinding?,
    bindings[8] as LoadingButtonBinding?,
    bindings[2] as TextView?,
    bindings[9] as View?,
    bindings[5] as TitledCheckboxBinding?,
    bindings[4] as TitledCheckboxBinding?,
    bindings[3] as TitledCheckboxBinding?
), FunctionCallback.Listener {
    /**
     * One bit per source: 0x1 continueEnabled, 0x10 privacy policy, 0x20 data processing, 0x40
     * marketing, 0x80 terms, 0x200 public administration, 0x800 type, 0x2000 view model and 0x4000
     * full invalidation. The remaining bits come from changes in the included bindings.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: ConstraintLayout
    private val mboundView1: ConstraintLayout
    /**
     * This is the continue-button click handler. It leads to onAction and is handed to the button
     * only in the 0x4000 block of executeBindings.
     */
    private val mCallback1: Function0<Unit>

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds)
    )

    init {
        // views mapped by id but not bound to anything
        bindings[10] as TextView?
        bindings[11] as NestedScrollView?
        setContainedBinding(marketingCheckbox)
        // The included checkbox and button bindings are attached as contained bindings of this
        // one, so they are tied to this parent.
        setContainedBinding(dataProcessingCheckbox)
        setContainedBinding(continueButton)
        // Clears the tag the layout used to locate this view during mapBindings.
        titleText.setTag(null)
        setContainedBinding(publicAdministrationCheckbox)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as ConstraintLayout
        mboundView1.setTag(null)
        setContainedBinding(privacyPolicyCheckbox)
        setContainedBinding(termsCheckbox)
        setRootTag(view)
        mCallback1 = FunctionCallback(this, 1)
        invalidateAll()
    }

    /**
     * No variable can be set by id, and false tells the caller the id was not handled; the view
     * model comes in through setViewModel.
     */
    override fun setVariable(variableId: Int, item: Any?): Boolean {
        return false
    }

    /**
     * Bit 0x2000 makes the next pass reread all seven flows from the new view model and
     * resubscribe, replacing the registrations held under each local id.
     */
    override fun setViewModel(viewModel: TermsAndConditionsViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        notifyPropertyChanged(65)
        requestRebind()
    }

    /**
     * fieldId 0 means the whole observed object changed. Any other property id is ignored and
     * returns false, and the handlers below follow the same pattern with their own bit.
     */
    fun onChangeCheckboxField8(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    fun onChangeCheckboxField3(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
                return true
            }
        }
        return false
    }

    fun onChangeContinueButton(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
                return true
            }
        }
        return false
    }

    fun onChangeCheckboxField10(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
                return true
            }
        }
        return false
    }

    fun onChangeCheckboxField2(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
                return true
            }
        }
        return false
    }

    fun onChangeMarketingChecked(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    fun onChangeDataProcessingChecked(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Local field 0: bit 1 makes the next pass reread continueEnabled and update the button's
     * enabled state.
     */
    fun onChangeContinueEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                return true
            }
        }
        return false
    }

    fun onChangePublicAdministrationChecked(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
                return true
            }
        }
        return false
    }

    fun onChangePrivacyPolicyChecked(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    fun onChangeTermsChecked(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    fun onChangeTermsAndConditionsType(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
                return true
            }
        }
        return false
    }

    /**
     * Does nothing while no view model is set.
     */
    override fun onAction() {
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.onContinueClick()
        }
    }

    override fun executeBindings() {
        // Flags are taken and cleared in one locked step, so a change recorded while this pass
        // runs sets fresh bits for another pass and is not lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        var publicAdministrationChecked: Boolean? = null
        var termsAndConditionsType: TermsAndConditionsType? = null
        var dataProcessingChecked: Boolean? = null
        var marketingChecked: Boolean? = null
        var continueEnabled: Boolean? = null
        var termsChecked: Boolean? = null
        var privacyPolicyChecked: Boolean? = null
        var isPublicAdministration = false
        // 0x6af1 is the union of the seven flow bits with 0x2000 and 0x4000. If none is set, no
        // flow is read and all locals stay null or false.
        if ((0x6af1L and dirtyFlags) != 0L) {
            // Each flow is reread when its own bit, the view-model bit or the invalidation bit is
            // set. For example, flags of 0x10 alone match 0x6010 but not 0x6001, so only the
            // privacy policy flow is read.
            if ((dirtyFlags and 0x6001L) != 0L) {
                val flow = viewModel?.continueEnabled
                // Subscribes to the flow under local id 0. A null view model gives a null flow and
                // a null value, and observing a StateFlow needs the lifecycle owner given to
                // setLifecycleOwner.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
                continueEnabled = flow?.value
            }
            if ((dirtyFlags and 0x6010L) != 0L) {
                val flow = viewModel?.privacyPolicyChecked
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, flow)
                privacyPolicyChecked = flow?.value
            }
            if ((dirtyFlags and 0x6020L) != 0L) {
                val flow = viewModel?.dataProcessingChecked
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, flow)
                dataProcessingChecked = flow?.value
            }
            if ((dirtyFlags and 0x6040L) != 0L) {
                val flow = viewModel?.marketingChecked
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, flow)
                marketingChecked = flow?.value
            }
            if ((dirtyFlags and 0x6080L) != 0L) {
                val flow = viewModel?.termsChecked
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, flow)
                termsChecked = flow?.value
            }
            if ((dirtyFlags and 0x6200L) != 0L) {
                val flow = viewModel?.publicAdministrationChecked
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, flow)
                publicAdministrationChecked = flow?.value
            }
            if ((dirtyFlags and 0x6800L) != 0L) {
                val flow = viewModel?.termsAndConditionsType
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, flow)
                termsAndConditionsType = flow?.value
                // With a null type this stays false, so both conditional checkboxes are hidden.
                isPublicAdministration = termsAndConditionsType == TermsAndConditionsType.PUBLIC_ADMINISTRATION
            }
        }
        if ((0x6040L and dirtyFlags) != 0L) {
            marketingCheckbox.setChecked(marketingChecked)
        }
        // Only invalidateAll sets 0x4000, so the titles, optional flag, button text, style and
        // click callback are applied once per full invalidation, not on each flow change.
        if ((0x4000L and dirtyFlags) != 0L) {
            marketingCheckbox.setTitle(root.resources.getString(2132017378))
            marketingCheckbox.setIsOptional(true)
            dataProcessingCheckbox.setTitle(root.resources.getString(2132017379))
            continueButton.setIsLoading(false)
            continueButton.setText(root.resources.getString(2132017392))
            continueButton.setOnClick(mCallback1)
            continueButton.setStyle(ButtonStyle2.PRIMARY)
            publicAdministrationCheckbox.setTitle(root.resources.getString(2132017384))
            privacyPolicyCheckbox.setTitle(root.resources.getString(2132017385))
            termsCheckbox.setTitle(root.resources.getString(2132017387))
        }
        if ((dirtyFlags and 0x6020L) != 0L) {
            dataProcessingCheckbox.setChecked(dataProcessingChecked)
        }
        // Example: type B2C gives isPublicAdministration false, so the data processing and public
        // administration checkboxes are hidden and the B2C string becomes the title.
        // PUBLIC_ADMINISTRATION shows both checkboxes.
        if ((dirtyFlags and 0x6800L) != 0L) {
            ViewBindingAdapters.setVisible(dataProcessingCheckbox.root, isPublicAdministration)
            val text: TextView = titleText
            val context: Context = text.context
            // the title text depends on the kind of terms being accepted
            val textRes = when (termsAndConditionsType) {
                TermsAndConditionsType.B2C -> 2132018213
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> 2132018001
                null -> null
            }
            // A null type leaves the title text as it was.
            if (textRes != null) {
                text.setText(context.getString(textRes))
            }
            ViewBindingAdapters.setVisible(publicAdministrationCheckbox.root, isPublicAdministration)
        }
        if ((dirtyFlags and 0x6001L) != 0L) {
            continueButton.setIsEnabled(continueEnabled)
        }
        if ((dirtyFlags and 0x6200L) != 0L) {
            publicAdministrationCheckbox.setChecked(publicAdministrationChecked)
        }
        if ((dirtyFlags and 0x6010L) != 0L) {
            privacyPolicyCheckbox.setChecked(privacyPolicyChecked)
        }
        if ((dirtyFlags and 0x6080L) != 0L) {
            termsCheckbox.setChecked(termsChecked)
        }
        // Runs the included bindings now, so values just pushed into them reach their views in
        // this same pass.
        termsCheckbox.executePendingBindings()
        privacyPolicyCheckbox.executePendingBindings()
        publicAdministrationCheckbox.executePendingBindings()
        dataProcessingCheckbox.executePendingBindings()
        marketingCheckbox.executePendingBindings()
        continueButton.executePendingBindings()
    }

    /**
     * Reports work pending if this binding or any included one has bits queued.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (termsCheckbox.hasPendingBindings()) {
            return true
        }
        if (privacyPolicyCheckbox.hasPendingBindings()) {
            return true
        }
        if (publicAdministrationCheckbox.hasPendingBindings()) {
            return true
        }
        if (dataProcessingCheckbox.hasPendingBindings()) {
            return true
        }
        if (marketingCheckbox.hasPendingBindings()) {
            return true
        }
        if (continueButton.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces rather than ORs the flags; 0x4000 alone already matches every block in
            // executeBindings.
            mDirtyFlags = 0x4000L
        }
        // The included bindings are reset too, so their own views are rebound from scratch.
        termsCheckbox.invalidateAll()
        privacyPolicyCheckbox.invalidateAll()
        publicAdministrationCheckbox.invalidateAll()
        dataProcessingCheckbox.invalidateAll()
        marketingCheckbox.invalidateAll()
        continueButton.invalidateAll()
        requestRebind()
    }

    /**
     * Routes a change notification by local field id: 0, 4 to 7, 9 and 11 are the flows registered
     * in executeBindings, and the others are included bindings. It returns true when a bit was
     * set; unknown ids and non-zero fieldIds give false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                obj as StateFlow<*>?
                return onChangeContinueEnabled(fieldId)
            }
            1 -> {
                obj as LoadingButtonBinding?
                return onChangeContinueButton(fieldId)
            }
            2 -> {
                obj as TitledCheckboxBinding?
                return onChangeCheckboxField2(fieldId)
            }
            3 -> {
                obj as TitledCheckboxBinding?
                return onChangeCheckboxField3(fieldId)
            }
            4 -> {
                obj as StateFlow<*>?
                return onChangePrivacyPolicyChecked(fieldId)
            }
            5 -> {
                obj as StateFlow<*>?
                return onChangeDataProcessingChecked(fieldId)
            }
            6 -> {
                obj as StateFlow<*>?
                return onChangeMarketingChecked(fieldId)
            }
            7 -> {
                obj as StateFlow<*>?
                return onChangeTermsChecked(fieldId)
            }
            8 -> {
                obj as TitledCheckboxBinding?
                return onChangeCheckboxField8(fieldId)
            }
            9 -> {
                obj as StateFlow<*>?
                return onChangePublicAdministrationChecked(fieldId)
            }
            10 -> {
                obj as TitledCheckboxBinding?
                return onChangeCheckboxField10(fieldId)
            }
            11 -> {
                obj as StateFlow<*>?
                return onChangeTermsAndConditionsType(fieldId)
            }
            // The included binding at field 12 records bit 0x1000 inline rather than through a
            // helper.
            12 -> {
                obj as TitledCheckboxBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1000L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The owner is passed to every included binding, so their own observations follow the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        termsCheckbox.setLifecycleOwner(lifecycleOwner)
        privacyPolicyCheckbox.setLifecycleOwner(lifecycleOwner)
        publicAdministrationCheckbox.setLifecycleOwner(lifecycleOwner)
        dataProcessingCheckbox.setLifecycleOwner(lifecycleOwner)
        marketingCheckbox.setLifecycleOwner(lifecycleOwner)
        continueButton.setLifecycleOwner(lifecycleOwner)
    }

    companion object {
        /**
         * Include table sized for the 12 binding slots that mapBindings fills.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(12)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The root, view 0, includes the loading button layout into slot 8; the inner layout,
            // view 1, includes five titled_checkbox layouts into slots 3 to 7.
            sIncludes.setIncludes(0, arrayOf("loading_button"), intArrayOf(8), intArrayOf(2131558656))
            sIncludes.setIncludes(
                1,
                arrayOf("titled_checkbox", "titled_checkbox", "titled_checkbox", "titled_checkbox", "titled_checkbox"),
                intArrayOf(3, 4, 5, 6, 7),
                intArrayOf(2131558738, 2131558738, 2131558738, 2131558738, 2131558738)
            )
            // Views found by id go into slots 9, 10 and 11.
            sViewsWithIds.put(2131362273, 9)
            sViewsWithIds.put(2131363133, 10)
            sViewsWithIds.put(2131362889, 11)
        }
    }
}
