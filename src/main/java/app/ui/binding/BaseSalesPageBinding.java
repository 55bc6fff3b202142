/*
 * Keeps the sales page's views and its OnboardingSalesView for a generated subclass, and offers
 * inflate as the entry point that builds the page. The constructor stores the views of the already
 * inflated layout in final fields. setViewModel is left to the subclass, and getViewModel reads
 * back the protected field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.onboarding2.OnboardingSalesView;

/**
 * Base of the binding of layout sales_page (SalesPageBinding), the onboarding's sales page: its price, links,
 * cards (header_sales_card, item_sales_card, footer_sales_card), the buy button (loading_button) and the variable
 * viewModel.
 */
public abstract class BaseSalesPageBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ConstraintLayout legalLinks;
    @NonNull
    public final View loadingOverlay;
    @NonNull
    public final TextView introButton;
    /**
     * The buy button is an included layout, so this is its binding rather than a View.
     */
    @NonNull
    public final LoadingButtonBinding loadingButton;
    @NonNull
    public final MaterialToolbar toolbar;

    protected OnboardingSalesView viewModel;

    protected BaseSalesPageBinding(DataBindingComponent bindingComponent, View root, TextView errorButton,
            ConstraintLayout contentLayout, TextView priceText, ConstraintLayout legalLinks, View loadingOverlay,
            TextView introButton, LoadingButtonBinding loadingButton, MaterialToolbar toolbar) {
        // Two local observable slots are reserved in ViewDataBinding for the subclass.
        super(bindingComponent, root, 2);
        this.errorButton = errorButton;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
        this.legalLinks = legalLinks;
        this.loadingOverlay = loadingOverlay;
        this.introButton = introButton;
        this.loadingButton = loadingButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(OnboardingSalesView viewModel);

    /**
     * Returns null until a view model has been stored.
     */
    public OnboardingSalesView getViewModel() {
        return viewModel;
    }

    /**
     * Inflates sales_page through DataBindingUtil, which returns that layout's generated concrete
     * binding typed as this base. With attachToRoot false, root only supplies layout parameters,
     * and the caller adds the view itself.
     */
    @NonNull
    public static BaseSalesPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.sales_page, root, attachToRoot);
    }
}
