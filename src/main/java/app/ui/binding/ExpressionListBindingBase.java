/*
 * Declares the views of the expression list screen as public final fields that a subclass passes
 * in at construction; two of them are bindings of included layouts rather than views. The list's
 * view model is kept in a protected field for that subclass to set and read.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import expressionlist.ExpressionListViewModel;

/**
 * Base of the binding of layout expression_list (ExpressionListBinding): the toolbar, the list, the timer
 * (timer_view) and the start button (loading_button), and the variable viewModel.
 */
public abstract class ExpressionListBindingBase extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout startLessonButtonContainer;
    /**
     * A binding, not a view: the included loading button's own views are reached through it, and
     * timeContainer works the same way for the timer.
     */
    @NonNull
    public final LoadingButtonBinding buttonContainer;
    @NonNull
    public final RecyclerView expressionsRecyclerView;
    @NonNull
    public final TimerViewBinding timeContainer;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * No getter is declared here, so only subclasses read it.
     */
    protected ExpressionListViewModel viewModel;

    protected ExpressionListBindingBase(DataBindingComponent bindingComponent, View root, AppBarLayout appBar,
            ConstraintLayout startLessonButtonContainer, LoadingButtonBinding buttonContainer,
            RecyclerView expressionsRecyclerView, TimerViewBinding timeContainer, MaterialToolbar toolbar) {
        // Reserves seven local field slots, the number of values a subclass can observe at once.
        super(bindingComponent, root, 7);
        this.appBar = appBar;
        this.startLessonButtonContainer = startLessonButtonContainer;
        this.buttonContainer = buttonContainer;
        this.expressionsRecyclerView = expressionsRecyclerView;
        this.timeContainer = timeContainer;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses store the model and rebind the screen from it.
     */
    public abstract void setViewModel(ExpressionListViewModel viewModel);
}
