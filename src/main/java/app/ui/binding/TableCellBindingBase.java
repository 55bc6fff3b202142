/*
 * Abstract base for a lesson-table cell's binding: it exposes the cell's text view and declares
 * the cell and appearance variables, whose protected fields are kept for a subclass that
 * implements setCell and setAppearance. The 0 passed to the superclass reserves no slots for
 * observed values.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.custom_view.table.TableCellTextView;
import com.belriria.student.model.learning.lesson.TableCell;

import app.chatbot.emptystate.LessonAppearance;

/** Base of the binding of layout table_cell (TableCellBinding): a cell of a lesson's table. */
public abstract class TableCellBindingBase extends ViewDataBinding {
    @NonNull
    public final TableCellTextView cellText;

    protected TableCell cell;

    protected LessonAppearance appearance;

    protected TableCellBindingBase(DataBindingComponent bindingComponent, View root, TableCellTextView cellText) {
        super(bindingComponent, root, 0);
        this.cellText = cellText;
    }

    public abstract void setCell(TableCell cell);

    public abstract void setAppearance(LessonAppearance appearance);
}
