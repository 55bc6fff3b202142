/*
 * An abstract data binding base for a lesson card of the learning path. It holds the card's views
 * and the included shimmer binding as final fields, plus the LevelItem.LessonItemInfo model that a
 * subclass binds. getContinueLabel re-exposes the status text under a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.chatbot.emptystate.LevelItem;

/**
 * Base of the binding of layout level_content_list_item_lesson (LessonCardBinding): a lesson card of the learning
 * path, with the included item_lesson_shimmer.
 */
public abstract class BaseLessonCardBinding extends ViewDataBinding {
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ConstraintLayout lessonBackground;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final FrameLayout progressBadge;
    @NonNull
    public final ShapeableImageView lessonIcon;
    @NonNull
    public final FrameLayout solutionStatusView;
    @NonNull
    public final FrameLayout solutionBadge;
    /**
     * The binding of the included shimmer layout. Its views are reached through this binding, not
     * as fields of the card.
     */
    @NonNull
    public final LessonShimmerBinding shimmer;
    @NonNull
    public final TextView percentageText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout statusBadge;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topLine;

    /**
     * Only subclasses write this, and nothing in this base reads it.
     */
    protected LevelItem.LessonItemInfo model;

    protected BaseLessonCardBinding(DataBindingComponent bindingComponent, View root, View bottomLine,
            ConstraintLayout lessonBackground, TextView statusText, FrameLayout progressBadge,
            ShapeableImageView lessonIcon, FrameLayout solutionStatusView, FrameLayout solutionBadge,
            LessonShimmerBinding shimmer, TextView percentageText, TextView subtitleText, FrameLayout statusBadge,
            TextView titleText, View topLine) {
        // The 1 is the number of observable local fields tracked for this layout.
        super(bindingComponent, root, 1);
        this.bottomLine = bottomLine;
        this.lessonBackground = lessonBackground;
        this.statusText = statusText;
        this.progressBadge = progressBadge;
        this.lessonIcon = lessonIcon;
        this.solutionStatusView = solutionStatusView;
        this.solutionBadge = solutionBadge;
        this.shimmer = shimmer;
        this.percentageText = percentageText;
        this.subtitleText = subtitleText;
        this.statusBadge = statusBadge;
        this.titleText = titleText;
        this.topLine = topLine;
    }

    /** The "start" / "continue" label of the next lesson (statusText), which the home tour points at. */
    @NonNull
    public TextView getContinueLabel() {
        // The same instance as the public statusText field, so a change made through either name
        // shows through both.
        return statusText;
    }
}
