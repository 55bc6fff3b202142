/*
 * An abstract data binding base for the feedback screen layout. It holds the screen's views and
 * included bindings as final fields and stores two variables: the lesson view model and the item
 * container callbacks. Subclasses implement the two abstract setters. The concrete getters and
 * setters here re-expose the same fields and views under other names, and the setters forward to
 * the abstract ones. inflate goes through DataBindingUtil, which creates the concrete binding for
 * the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.R;
import com.belriria.student.custom_view.button.CustomButton;

import app.actions.LessonItemContainerView;
import app.lesson.action.LessonViewModel;

/**
 * Base of the binding of layout feedback_screen (FeedbackScreenBinding), the lesson item container with its
 * feedback sheet: its views, its included layouts (dropdown_notification_hud, loading_button) and its variables,
 * the lesson's view model (variable 48, sharedViewModel) and the container's view model (variable 65, viewModel).
 */
public abstract class BaseFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout loadingButtonContainer;
    @NonNull
    public final LoadingButtonBinding loadingButton;
    @NonNull
    public final CustomButton button;
    @NonNull
    public final TextView solutionTitleView;
    @NonNull
    public final TextView solutionTextView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final View iconView;
    @NonNull
    public final View continueIndicator;
    @NonNull
    public final LinearLayout contentWrapper;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final View dismissView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final DropdownNotificationHudBinding dropdownHud;
    @NonNull
    public final ConstraintLayout dropdownHudContainer;
    @NonNull
    public final View slidingContentView;
    @NonNull
    public final Space paddingSpace;
    @NonNull
    public final CustomButton secondaryButton;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final ConstraintLayout scrollContent;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ConstraintLayout translationContainer;
    @NonNull
    public final ConstraintLayout translationContent;
    @NonNull
    public final View topStatus;

    /**
     * Holds the LessonViewModel. Despite the field name, getSharedViewModel returns it, while
     * getViewModel returns mCallbacks.
     */
    protected LessonViewModel mViewModel;

    /**
     * The item container. getViewModel returns it, and both setCallbacks and the
     * setViewModel(LessonItemContainerView) overload set it.
     */
    protected LessonItemContainerView mCallbacks;

    protected BaseFeedbackBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout loadingButtonContainer, LoadingButtonBinding loadingButton, CustomButton button,
            TextView solutionTitleView, TextView solutionTextView, TextView messageView, View iconView,
            View continueIndicator, LinearLayout contentWrapper, CoordinatorLayout coordinatorLayout,
            FrameLayout frameLayout, View dismissView, TextView subtitleView, LinearLayout messageLayout,
            DropdownNotificationHudBinding dropdownHud, ConstraintLayout dropdownHudContainer,
            View slidingContentView, Space paddingSpace, CustomButton secondaryButton,
            NestedScrollView scrollContainer, ConstraintLayout scrollContent, TextView hintView, TextView labelView,
            ConstraintLayout translationContainer, ConstraintLayout translationContent, View topStatus) {
        // The 8 is the number of observable local fields the data binding base tracks for this
        // layout.
        super(bindingComponent, root, 8);
        this.loadingButtonContainer = loadingButtonContainer;
        this.loadingButton = loadingButton;
        this.button = button;
        this.solutionTitleView = solutionTitleView;
        this.solutionTextView = solutionTextView;
        this.messageView = messageView;
        this.iconView = iconView;
        this.continueIndicator = continueIndicator;
        this.contentWrapper = contentWrapper;
        this.coordinatorLayout = coordinatorLayout;
        this.frameLayout = frameLayout;
        this.dismissView = dismissView;
        this.subtitleView = subtitleView;
        this.messageLayout = messageLayout;
        this.dropdownHud = dropdownHud;
        this.dropdownHudContainer = dropdownHudContainer;
        this.slidingContentView = slidingContentView;
        this.paddingSpace = paddingSpace;
        this.secondaryButton = secondaryButton;
        this.scrollContainer = scrollContainer;
        this.scrollContent = scrollContent;
        this.hintView = hintView;
        this.labelView = labelView;
        this.translationContainer = translationContainer;
        this.translationContent = translationContent;
        this.topStatus = topStatus;
    }

    /** Sets the lesson's view model (variable 48). */
    public abstract void setViewModel(LessonViewModel viewModel);

    /** Sets the lesson item container's view model (variable 65), which gets the clicks. */
    public abstract void setCallbacks(LessonItemContainerView callbacks);

    // The variables and views under the names the lesson item container screen gives them.

    public LessonItemContainerView getViewModel() {
        // The name viewModel means the container here, while the setViewModel(LessonViewModel)
        // overload sets the lesson model. The argument's static type picks the overload, and so
        // which variable gets set.
        return mCallbacks;
    }

    public void setViewModel(LessonItemContainerView viewModel) {
        // Forwards to setCallbacks instead of writing mCallbacks, so whatever the subclass does on
        // set also runs for this name.
        setCallbacks(viewModel);
    }

    public LessonViewModel getSharedViewModel() {
        return mViewModel;
    }

    public void setSharedViewModel(LessonViewModel sharedViewModel) {
        // Resolves to the abstract setViewModel(LessonViewModel) overload, not the container
        // overload above, because of the argument's static type.
        setViewModel(sharedViewModel);
    }

    @NonNull
    public ConstraintLayout getContent() {
        // Returns the scroll content layout, not the root view.
        return scrollContent;
    }

    @NonNull
    public ConstraintLayout getNotificationHudContainer() {
        return dropdownHudContainer;
    }

    @NonNull
    public Space getPagerBottomSpace() {
        // The same Space instance as the public paddingSpace field.
        return paddingSpace;
    }

    /** The feedback sheet (the content wrapper, which has the bottom sheet behavior). */
    @NonNull
    public LinearLayout getBottomSheet() {
        return contentWrapper;
    }

    /** The grammar help subtitle, shown when the evaluation has grammar helper items: it opens the sheet. */
    @NonNull
    public TextView getHelpButton() {
        return subtitleView;
    }

    /** The list the grammar helper items are added to. */
    @NonNull
    public LinearLayout getContainer() {
        // Looked up by id inside frameLayout on each call rather than stored. The caller relies on
        // that subtree holding a LinearLayout with id container.
        return frameLayout.findViewById(R.id.container);
    }

    /** The fade over the bottom of the sheet's scrolling content. */
    @NonNull
    public View getValidationSheetScrollingFade() {
        // Searched from the root on each call, so the fade is found anywhere in the screen,
        // including inside included layouts.
        return getRoot().findViewById(R.id.validationSheetScrollingFade);
    }

    @NonNull
    public static BaseFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil returns the generated binding for feedback_screen, typed as this base.
        // root and attachToRoot work as they do for LayoutInflater.inflate.
        return DataBindingUtil.inflate(inflater, R.layout.feedback_screen, root, attachToRoot);
    }
}
