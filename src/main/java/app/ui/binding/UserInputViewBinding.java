/*
 * Abstract base for the binding of the text and speech input bar. It holds the bar's buttons,
 * loading animation, suggestions list and edit text as final fields, and it declares the viewModel
 * variable, which a subclass sets through setViewModel. A second set of getters returns the same
 * views under other names, so two callers can share one layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belriria.student.feature.user_input.SelectionAwareEditText;

import app.speech.input.SpeechInputView;

/**
 * Base of the binding of layout user_input_view (SpeechInputBinding): the text and speech input with its
 * buttons, and the variable viewModel.
 */
public abstract class UserInputViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout stopButton;
    @NonNull
    public final ImageButton micButton;
    @NonNull
    public final View rippleView;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final ImageButton submitButton;
    @NonNull
    public final ImageView resetButton;
    @NonNull
    public final LinearLayout srEnabledView;
    @NonNull
    public final RecyclerView suggestionsRecyclerView;
    @NonNull
    public final SelectionAwareEditText inputEditText;

    /**
     * getViewModel reads this field, so it returns null until a subclass assigns it.
     */
    protected SpeechInputView viewModel;

    protected UserInputViewBinding(DataBindingComponent bindingComponent, View root, FrameLayout stopButton,
            ImageButton micButton, View rippleView, LottieAnimationView loadingAnimation, ImageButton submitButton,
            ImageView resetButton, LinearLayout srEnabledView, RecyclerView suggestionsRecyclerView,
            SelectionAwareEditText inputEditText) {
        // ViewDataBinding reserves nine slots for observable values that a subclass may register.
        super(bindingComponent, root, 9);
        this.stopButton = stopButton;
        this.micButton = micButton;
        this.rippleView = rippleView;
        this.loadingAnimation = loadingAnimation;
        this.submitButton = submitButton;
        this.resetButton = resetButton;
        this.srEnabledView = srEnabledView;
        this.suggestionsRecyclerView = suggestionsRecyclerView;
        this.inputEditText = inputEditText;
    }

    public abstract void setViewModel(SpeechInputView viewModel);

    public SpeechInputView getViewModel() {
        return viewModel;
    }

    // The views under the names the chatbot screen gives them.

    /** The list of special characters (the suggestions list). */
    @NonNull
    public RecyclerView getSpecialCharacters() {
        // There is no separate list; the special characters are shown in suggestionsRecyclerView.
        return suggestionsRecyclerView;
    }

    @NonNull
    public ImageButton getRecordButton() {
        // The mic button doubles as the record button.
        return micButton;
    }

    @NonNull
    public View getRecordButtonPulseBackground() {
        return rippleView;
    }

    @NonNull
    public SelectionAwareEditText getMessageInput() {
        return inputEditText;
    }

    /**
     * getMessageInput and getTextInput return the same edit text, so text or listeners set through
     * one are seen through the other.
     */
    @NonNull
    public SelectionAwareEditText getTextInput() {
        return inputEditText;
    }
}
