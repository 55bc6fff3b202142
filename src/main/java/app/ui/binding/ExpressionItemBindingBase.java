/*
 * Declares the row views of an expression item as public final fields that a subclass passes in
 * once at construction, and leaves setItem to that subclass. getItem returns mItem, which only
 * subclasses can assign.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listitem.ExpressionListItem;

/**
 * Base of the binding of layout expression_item (ExpressionItemBinding): an expression of the expression list,
 * its translation, its status background and its favourite button.
 */
public abstract class ExpressionItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView expressionText;
    @NonNull
    public final ImageButton statusButton;
    @NonNull
    public final View includedBackground;
    @NonNull
    public final TextView translatedText;

    /**
     * Null until a subclass assigns it, so getItem can return null.
     */
    protected ExpressionListItem.ExpressionItem mItem;

    protected ExpressionItemBindingBase(DataBindingComponent bindingComponent, View root, TextView expressionText,
            ImageButton statusButton, View includedBackground, TextView translatedText) {
        // Zero local fields: this base observes nothing of its own.
        super(bindingComponent, root, 0);
        this.expressionText = expressionText;
        this.statusButton = statusButton;
        this.includedBackground = includedBackground;
        this.translatedText = translatedText;
    }

    /**
     * Subclasses bind the row's views from the given item here.
     */
    public abstract void setItem(ExpressionListItem.ExpressionItem item);

    public ExpressionListItem.ExpressionItem getItem() {
        return mItem;
    }
}
