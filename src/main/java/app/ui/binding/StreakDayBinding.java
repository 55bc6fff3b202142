package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Base of the binding of layout streak_day (StreakDayBindingImpl): a day with its title and its state dot. */
public abstract class StreakDayBinding extends ViewDataBinding {
    @NonNull
    public final TextView calendarDot;
    @NonNull
    public final TextView titleView;

    protected StreakDayModel day;

    protected StreakDayBinding(DataBindingComponent bindingComponent, View root, TextView calendarDot,
            TextView titleView) {
        super(bindingComponent, root, 0);
        this.calendarDot = calendarDot;
        this.titleView = titleView;
    }
}
