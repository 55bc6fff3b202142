/*
 * Abstract holder of the streak calendar screen's views and its view model. The constructor takes
 * every view, including the included loading button's own binding. setViewModel is left to a
 * subclass, and getViewModel returns the viewModel field as it stands.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.streak3.StreakCalendarView;

/**
 * Base of the binding of layout fragment_streak_calendar (StreakCardBindingImpl): the streak calendar with its
 * week, its list of streak groups, its button (loading_button) and the variable viewModel.
 */
public abstract class StreakCalendarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout calendarButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View barrier;
    /**
     * This is the binding of an included layout, so its views are reached through it rather than
     * directly.
     */
    @NonNull
    public final LoadingButtonBinding loadingButton;
    @NonNull
    public final FrameLayout mainButtonContainer;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final RecyclerView streakRecyclerView;
    @NonNull
    public final LinearLayout dayList;

    /**
     * It is null until a value is stored. Only subclasses can write it.
     */
    protected StreakCalendarView viewModel;

    protected StreakCalendarBinding(DataBindingComponent bindingComponent, View root, FrameLayout calendarButton,
            TextView titleView, View barrier, LoadingButtonBinding loadingButton, FrameLayout mainButtonContainer,
            ImageView arrowImage, RecyclerView streakRecyclerView, LinearLayout dayList) {
        // Passing 4 reserves slots for four observable fields whose changes the binding listens
        // to. The other bindings here pass 0 and observe none.
        super(bindingComponent, root, 4);
        this.calendarButton = calendarButton;
        this.titleView = titleView;
        this.barrier = barrier;
        this.loadingButton = loadingButton;
        this.mainButtonContainer = mainButtonContainer;
        this.arrowImage = arrowImage;
        this.streakRecyclerView = streakRecyclerView;
        this.dayList = dayList;
    }

    public abstract void setViewModel(StreakCalendarView viewModel);

    public StreakCalendarView getViewModel() {
        return viewModel;
    }
}
