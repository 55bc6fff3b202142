/*
 * Abstract holder of a lesson table's grid, its scroll view and its table item, for a subclass to
 * bind. setItem forwards to the abstract setTable, so both names reach the same subclass logic.
 * getItem returns the table field as it stands.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.R;

import dashboard.lesson.content.LessonContentItem;

/** Base of the binding of layout table (TableBinding): a lesson's table, one table_cell per cell in a grid. */
public abstract class TableBindingBase extends ViewDataBinding {
    @NonNull
    public final GridLayout tableGrid;
    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * It is null until a value is stored, and getItem returns it unchanged.
     */
    protected LessonContentItem.LessonTableItem table;

    protected TableBindingBase(DataBindingComponent bindingComponent, View root, GridLayout tableGrid,
            HorizontalScrollView scrollView) {
        super(bindingComponent, root, 0);
        this.tableGrid = tableGrid;
        this.scrollView = scrollView;
    }

    public abstract void setTable(LessonContentItem.LessonTableItem table);

    // The variable under the name the lesson item container gives it.

    public LessonContentItem.LessonTableItem getItem() {
        return table;
    }

    public void setItem(LessonContentItem.LessonTableItem item) {
        setTable(item);
    }

    /**
     * DataBindingUtil.inflate picks the binding class registered for the table layout. That class
     * must extend this base, or the cast throws ClassCastException.
     */
    @NonNull
    public static TableBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.table, root, attachToRoot);
    }
}
