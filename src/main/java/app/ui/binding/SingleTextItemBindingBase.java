/*
 * Holds the text view and header item of a lesson header row. setItem is left to a subclass,
 * getItem returns the item field as it stands, and inflate builds the binding for the
 * single_text_item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.R;

import dashboard.lesson.content.LessonContentItem;

/** Base of the binding of layout single_text_item (SingleTextItemBinding): a header text of a lesson's content. */
public abstract class SingleTextItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected LessonContentItem.HeaderItem item;

    protected SingleTextItemBindingBase(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    public abstract void setItem(LessonContentItem.HeaderItem item);

    public LessonContentItem.HeaderItem getItem() {
        return item;
    }

    /**
     * DataBindingUtil.inflate picks the binding class registered for single_text_item. The cast to
     * this base throws ClassCastException if that class does not extend it.
     */
    @NonNull
    public static SingleTextItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.single_text_item, root, attachToRoot);
    }
}
