/*
 * Keeps the lesson heads-up layout's views in final fields, so a generated subclass can bind them
 * and callers can reach them without lookups. The constructor receives each view already found in
 * the inflated hierarchy. The subclass implements setViewModel against the protected viewModel
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.lesson.action.LessonViewModel;

/**
 * Base of the binding of layout lesson_hud (LessonHudBinding): the lesson's app bar with its progress and timer
 * (timer_view), the container of the lesson's fragments, the dropdown notifications (dropdown_notification_hud),
 * and the lesson's view model.
 */
public abstract class BaseLessonHudBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    /**
     * A binding of an included layout, not a view; its own views are reached through it.
     */
    @NonNull
    public final DropdownNotificationHudBinding dropdownNotification;
    @NonNull
    public final ConstraintLayout notificationContainer;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    /**
     * Like dropdownNotification, this is an included layout's binding.
     */
    @NonNull
    public final TimerViewBinding timerView;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Null until assigned; only subclasses can write it.
     */
    protected LessonViewModel viewModel;

    protected BaseLessonHudBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container,
            DropdownNotificationHudBinding dropdownNotification, ConstraintLayout notificationContainer,
            FragmentContainerView fragmentContainer, AppBarLayout appBar, LinearProgressIndicator progressIndicator,
            TimerViewBinding timerView, MaterialToolbar toolbar) {
        // The last argument reserves eight local observable slots in ViewDataBinding for the
        // subclass's observed values.
        super(bindingComponent, root, 8);
        this.container = container;
        this.dropdownNotification = dropdownNotification;
        this.notificationContainer = notificationContainer;
        this.fragmentContainer = fragmentContainer;
        this.appBar = appBar;
        this.progressIndicator = progressIndicator;
        this.timerView = timerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(LessonViewModel viewModel);
}
