/*
 * Abstract holder of a streak header's views and its header model, for a subclass to bind. The
 * dot, frame and title are typed as plain View, so only subtitleView exposes text methods here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.chooser.StreakHeader;

/** Base of the binding of layout streak_header (StreakHeaderBindingImpl): a header with its dot, title and subtitle. */
public abstract class StreakHeaderBinding extends ViewDataBinding {
    @NonNull
    public final View calendarDot;
    @NonNull
    public final View frameLayout;
    @NonNull
    public final View titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * No accessor is declared here, so only subclasses read or write it.
     */
    protected StreakHeader header;

    protected StreakHeaderBinding(DataBindingComponent bindingComponent, View root, View calendarDot,
            View frameLayout, View titleView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.calendarDot = calendarDot;
        this.frameLayout = frameLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
