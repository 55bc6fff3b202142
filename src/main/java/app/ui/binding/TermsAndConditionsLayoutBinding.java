/*
 * Abstract base for the consent screen's binding. It exposes the title, the divider, five titled
 * check-box bindings and the continue button's loading-button binding as final fields, and it
 * declares the viewModel variable, whose setter a subclass implements. The constructor only stores
 * the views it is given, and each included check box is a separate binding of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.TermsAndConditionsViewModel;

/**
 * Base of the binding of layout terms_and_conditions_layout (TermsAndConditionsBinding): the consent check boxes
 * (titled_checkbox), the continue button (loading_button) and the variable viewModel.
 */
public abstract class TermsAndConditionsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TitledCheckboxBinding marketingCheckbox;
    @NonNull
    public final TitledCheckboxBinding dataProcessingCheckbox;
    @NonNull
    public final LoadingButtonBinding continueButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TitledCheckboxBinding publicAdministrationCheckbox;
    @NonNull
    public final TitledCheckboxBinding privacyPolicyCheckbox;
    @NonNull
    public final TitledCheckboxBinding termsCheckbox;

    /**
     * Null until something assigns it.
     */
    protected TermsAndConditionsViewModel mViewModel;

    protected TermsAndConditionsLayoutBinding(DataBindingComponent bindingComponent, View root,
            TitledCheckboxBinding marketingCheckbox, TitledCheckboxBinding dataProcessingCheckbox,
            LoadingButtonBinding continueButton, TextView titleText, View divider,
            TitledCheckboxBinding publicAdministrationCheckbox, TitledCheckboxBinding privacyPolicyCheckbox,
            TitledCheckboxBinding termsCheckbox) {
        // ViewDataBinding reserves 13 slots for observable values that a subclass may register and
        // react to.
        super(bindingComponent, root, 13);
        this.marketingCheckbox = marketingCheckbox;
        this.dataProcessingCheckbox = dataProcessingCheckbox;
        this.continueButton = continueButton;
        this.titleText = titleText;
        this.divider = divider;
        this.publicAdministrationCheckbox = publicAdministrationCheckbox;
        this.privacyPolicyCheckbox = privacyPolicyCheckbox;
        this.termsCheckbox = termsCheckbox;
    }

    public abstract void setViewModel(TermsAndConditionsViewModel viewModel);
}
