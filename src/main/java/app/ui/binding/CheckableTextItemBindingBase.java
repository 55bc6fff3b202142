/*
 * Keeps a check box and its text view for a generated subclass, which implements the setters of
 * the three variables checked, title and enabled.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/** Base of the binding of layout checkable_text_item (CheckableTextItemBinding): a check box and its text. */
public abstract class CheckableTextItemBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialCheckBox checkBox;
    @NonNull
    public final MaterialTextView textView;

    /**
     * Boxed like enabled, so null is a possible value besides true and false.
     */
    protected Boolean checked;

    protected String title;

    protected Boolean enabled;

    protected CheckableTextItemBindingBase(DataBindingComponent bindingComponent, View root,
            MaterialCheckBox checkBox, MaterialTextView textView) {
        // No observable slots are reserved, so this binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.textView = textView;
    }

    public abstract void setChecked(Boolean checked);

    public abstract void setTitle(String title);

    public abstract void setEnabled(Boolean enabled);
}
