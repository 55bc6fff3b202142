/*
 * Declares the view references and the header variable for a loading header layout, while a
 * concrete subclass supplies setHeader and the binding logic. The constructor only stores the
 * views it is given, and the header field stays null until a subclass sets it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import notification2.NotificationContent;

/**
 * Base of the binding of layout loading_header (LoadingHeaderBinding): a header whose title shimmers while it
 * loads, with an upper label and a subtitle.
 */
public abstract class LoadingHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout titleSpacer;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ShimmerFrameLayout shimmerView;
    @NonNull
    public final TextView upperLabelView;

    protected NotificationContent header;

    protected LoadingHeaderBindingBase(DataBindingComponent bindingComponent, View root,
            ConstraintLayout titleSpacer, TextView subtitleView, TextView titleView, ShimmerFrameLayout shimmerView,
            TextView upperLabelView) {
        // The last argument tells ViewDataBinding that no observable local fields are tracked, so
        // no field-change callbacks are expected for this layout.
        super(bindingComponent, root, 0);
        this.titleSpacer = titleSpacer;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.shimmerView = shimmerView;
        this.upperLabelView = upperLabelView;
    }

    public abstract void setHeader(NotificationContent header);
}
