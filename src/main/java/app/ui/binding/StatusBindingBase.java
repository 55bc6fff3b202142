package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quiz.DragAndDropItem;

/** Base of the binding of layout drag_and_drop_item (ItemStatusBinding): an answer of a drag-and-drop exercise. */
public abstract class StatusBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView statusView;

    protected DragAndDropItem item;

    protected StatusBindingBase(DataBindingComponent bindingComponent, View root, TextView statusView) {
        super(bindingComponent, root, 0);
        this.statusView = statusView;
    }
}
