/*
 * An abstract data binding base for the lesson content layout. It holds the screen's views, the
 * bindings of the included video and audio players, and a LessonContentViewModel variable.
 * setViewModel is left to subclasses, while getModel and setModel re-expose the variable under
 * another name. Three accessors return the views the screen re-constrains for grammar content.
 * inflate goes through DataBindingUtil to create the concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.student.R;
import com.belriria.student.custom_view.button.CustomButton;

import dashboard.lesson.content.LessonContentViewModel;

/**
 * Base of the binding of layout lesson_content (LessonContentBinding): the lesson's media (included
 * youtube_player_view and audio_player_view), its instruction and content list, and the variable viewModel.
 */
public abstract class BaseLessonContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView transcriptErrorsView;
    /**
     * An AudioPlayerViewBinding with its own viewModel variable, separate from this binding's
     * viewModel.
     */
    @NonNull
    public final AudioPlayerViewBinding audioPlayer;
    @NonNull
    public final FrameLayout audioContainer;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView contentRecyclerView;
    @NonNull
    public final TextView instructionText;
    @NonNull
    public final MotionLayout mediaLayout;
    @NonNull
    public final CustomButton releaseButton;
    @NonNull
    public final ConstraintLayout stickyView;
    @NonNull
    public final TextView retryView;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final YoutubePlayerViewBinding youtubePlayer;

    /**
     * Written by subclasses in setViewModel and read back through getModel.
     */
    protected LessonContentViewModel viewModel;

    protected BaseLessonContentBinding(DataBindingComponent bindingComponent, View root,
            TextView transcriptErrorsView, AudioPlayerViewBinding audioPlayer, FrameLayout audioContainer,
            ConstraintLayout container, RecyclerView contentRecyclerView, TextView instructionText,
            MotionLayout mediaLayout, CustomButton releaseButton, ConstraintLayout stickyView, TextView retryView,
            FrameLayout videoContainer, YoutubePlayerViewBinding youtubePlayer) {
        // The 6 is the number of observable local fields tracked for this layout.
        super(bindingComponent, root, 6);
        this.transcriptErrorsView = transcriptErrorsView;
        this.audioPlayer = audioPlayer;
        this.audioContainer = audioContainer;
        this.container = container;
        this.contentRecyclerView = contentRecyclerView;
        this.instructionText = instructionText;
        this.mediaLayout = mediaLayout;
        this.releaseButton = releaseButton;
        this.stickyView = stickyView;
        this.retryView = retryView;
        this.videoContainer = videoContainer;
        this.youtubePlayer = youtubePlayer;
    }

    public abstract void setViewModel(LessonContentViewModel viewModel);

    // The variable under the name the lesson content screen gives it.

    public LessonContentViewModel getModel() {
        return viewModel;
    }

    public void setModel(LessonContentViewModel model) {
        // Forwards to the abstract setter, so both names go through one subclass implementation.
        setViewModel(model);
    }

    // The views the screen re-constrains for grammar content under the names it gives them: the content layout (root),
    // the recycler's anchor (the instruction) and the view placed after the recycler (the sticky release button bar).

    @NonNull
    public ConstraintLayout getContentLayout() {
        // The cast holds only while the layout's root element is a ConstraintLayout. Otherwise
        // each call throws ClassCastException.
        return (ConstraintLayout) getRoot();
    }

    @NonNull
    public View getAnchorView() {
        // The same instance as the public instructionText field.
        return instructionText;
    }

    @NonNull
    public View getRepositionedView() {
        // The same instance as the public stickyView field.
        return stickyView;
    }

    @NonNull
    public static BaseLessonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil inflates lesson_content and returns its generated binding, typed as this
        // base.
        return DataBindingUtil.inflate(inflater, R.layout.lesson_content, root, attachToRoot);
    }
}
