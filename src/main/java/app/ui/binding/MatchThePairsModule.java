/*
 * Holds the view references and two view model variables for a pronunciation exercise layout,
 * while a concrete subclass implements the two setters and the binding logic. The flash card is
 * itself a nested binding, exposed as flashCardBinding so callers can reach its views through it.
 * Both view model fields are protected and stay null until a subclass stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belriria.student.custom_view.button.CustomButton;
import com.belriria.student.util.view.FlashcardContainer;

import app.lesson.action.LessonViewModel;
import pronunciation.PronunciationViewModel;

/**
 * Base of the binding of layout pronunciation_exercise (PronunciationExerciseBinding): a pronunciation exercise
 * with its flash card (included flash_card), its hint, the record button and its state, and the variables
 * viewModel and feedback.
 */
public abstract class MatchThePairsModule extends ViewDataBinding {
    @NonNull
    public final CustomButton button;
    @NonNull
    public final View bottomBarrier;
    @NonNull
    public final View bottomContainer;
    @NonNull
    public final Layer loadingView;
    @NonNull
    public final ConstraintLayout container;
    /**
     * A nested binding rather than a view: the flash card's own views and variables are reached
     * through this object.
     */
    @NonNull
    public final ExpressionDetailViewBinding flashCardBinding;
    @NonNull
    public final FlashcardContainer titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageButton actionView;
    @NonNull
    public final View rippleView;
    @NonNull
    public final TextView statusText;

    protected LessonViewModel lessonViewModel;

    protected PronunciationViewModel pronunciationViewModel;

    protected MatchThePairsModule(DataBindingComponent bindingComponent, View root, CustomButton button,
            View bottomBarrier, View bottomContainer, Layer loadingView, ConstraintLayout container,
            ExpressionDetailViewBinding flashCardBinding, FlashcardContainer titleText, TextView hintText,
            LottieAnimationView animationView, ImageButton actionView, View rippleView, TextView statusText) {
        // The third argument is how many observable local fields ViewDataBinding reserves listener
        // slots for, so any local field id used with this binding must be below it.
        super(bindingComponent, root, 6);
        this.button = button;
        this.bottomBarrier = bottomBarrier;
        this.bottomContainer = bottomContainer;
        this.loadingView = loadingView;
        this.container = container;
        this.flashCardBinding = flashCardBinding;
        this.titleText = titleText;
        this.hintText = hintText;
        this.animationView = animationView;
        this.actionView = actionView;
        this.rippleView = rippleView;
        this.statusText = statusText;
    }

    /**
     * Declared with LessonViewModel, the type of lessonViewModel, while setViewModel takes
     * PronunciationViewModel, the type of pronunciationViewModel.
     */
    public abstract void setFeedback(LessonViewModel feedback);

    public abstract void setViewModel(PronunciationViewModel viewModel);
}
