/*
 * Binds an answer item to a FrameLayout root that holds a TextView. Setting an item marks the item
 * bit dirty and requests a rebind. executeBindings then takes and clears the flags under the lock,
 * reads the item's answer text and state, and applies the background state to the root and the
 * text and text colour state to the TextView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.exercise.AnswerItem;
import app.exercise.AnswerState;
import app.quiz.PotentialAnswer;
import app.streak.ui2.ViewBindingsKt;

public final class AnswerItemBinding extends ZalroVoItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // Bit 0: item changed; bit 1: full rebind requested.
    private long mDirtyFlags;

    @NonNull
    private final FrameLayout mboundView0;

    public AnswerItemBinding(
        final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // mapBindings collects 2 views: index 0 is the root FrameLayout and index 1 the TextView,
        // matching the casts in the private constructor.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                2,
                AnswerItemBinding.sIncludes,
                AnswerItemBinding.sViewsWithIds
            )
        );
    }

    private AnswerItemBinding(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        super(bindingComponent, root, (TextView) bindings[1]);

        // -1 sets every bit; invalidateAll below narrows it to 2, which still passes the mask-3
        // check, so the first executeBindings does a full bind.
        this.mDirtyFlags = -1L;

        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the view tags that were used for mapping, now that the views are held in fields.
        this.mboundView0.setTag(null);

        super.textView.setTag(null);

        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId
    ) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Any variableId is accepted and its value cast to AnswerItem, so a value of another type
        // throws ClassCastException.
        this.setItem((AnswerItem) variable);
        return true;
    }

    @Override
    public void setItem(final AnswerItem item) {
        super.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(33);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final String answerText;
        long dirtyFlags;
        // Because the flags are copied and cleared under the lock, a setItem that races with this
        // call sets its bit again and gets a later rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final AnswerItem item = super.item;
        AnswerState answerState = null;

        if ((dirtyFlags & 3L) != 0L) {
            PotentialAnswer answer = null;
            // A null item leaves both answer text and state null, so the text is cleared and null
            // state reaches both state adapters.
            if (item != null) {
                answer = item.getAnswer();
                answerState = item.getState();
            }
            answerText = (answer != null) ? answer.getText() : null;
        }
        else {
            answerText = null;
        }

        // Mask 3 covers the item and full-rebind bits, so either one refreshes all three view
        // properties together.
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingsKt.setBackgroundState(this.mboundView0, answerState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.textView, answerText);
            ViewBindingsKt.setTextColorState(super.textView, answerState);
        }
    }
}
