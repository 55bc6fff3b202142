/*
 * Declares the icon_text views and three variables for a concrete binding to implement. The views
 * arrive already found through the constructor, and the abstract setters are the only way the icon
 * resource, the title and the LanguageLevel reach the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.course.chooser.LanguageLevel;

/** Base of the binding of layout icon_text (IconTextBinding): an icon with a label and a title. */
public abstract class IconTextBase extends ViewDataBinding {
    @NonNull
    public final View centerBarrier;
    @NonNull
    public final ShapeableImageView iconView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView titleView;

    /**
     * Storage for the values of the abstract setters; nothing in this class reads them.
     */
    protected Integer iconRes;

    protected String title;

    protected LanguageLevel item;

    protected IconTextBase(DataBindingComponent bindingComponent, View root, View centerBarrier,
            ShapeableImageView iconView, TextView labelView, TextView titleView) {
        // Zero local fields, so this binding observes no observable fields or flows.
        super(bindingComponent, root, 0);
        this.centerBarrier = centerBarrier;
        this.iconView = iconView;
        this.labelView = labelView;
        this.titleView = titleView;
    }

    public abstract void setIconRes(Integer iconRes);

    public abstract void setTitle(String title);

    public abstract void setItem(LanguageLevel item);
}
