package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flashcard.FlashCardModel;
import flashcard.FlashCardView;

/**
 * Base of the binding of a flash card's expression (ExpressionDetailBinding): the expression and its translation,
 * the example sentence and its translation, the included audio player, favourite button and image (image_with_shimmer),
 * and the variables flashCardModel (what the card shows; also set as model) and viewModel (the flash card screen,
 * handed on to the audio player).
 */
public abstract class ExpressionDetailViewBinding extends ViewDataBinding {
    @NonNull
    public final AudioPlayerViewBinding audioPlayerView;
    @NonNull
    public final Space playSpace;
    @NonNull
    public final LinearLayout expressionLayout;
    @NonNull
    public final TextView exampleSentenceText;
    @NonNull
    public final LinearLayout exampleSentenceLayout;
    @NonNull
    public final TextView translatedExampleText;
    @NonNull
    public final TextView expressionText;
    @NonNull
    public final TextView translatedExpressionText;
    /** The included expression_favourite_view. */
    @NonNull
    public final ViewDataBinding favouriteView;
    /** The included image_with_shimmer. */
    @NonNull
    public final ImageWithShimmerBinding avatarView;
    /** The image (avatarView) under the name the flash card screen gives it. */
    @NonNull
    public final ImageWithShimmerBinding imageCard;
    /** The favourite button (favouriteView), under which the flash card screen aligns its like tooltip. */
    @NonNull
    public final ViewDataBinding tooltipAnchor;

    @Nullable
    protected FlashCardModel flashCardModel;
    @Nullable
    protected FlashCardView viewModel;

    protected ExpressionDetailViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            AudioPlayerViewBinding audioPlayerView, Space playSpace, LinearLayout expressionLayout,
            TextView exampleSentenceText, LinearLayout exampleSentenceLayout, TextView translatedExampleText,
            TextView expressionText, TextView translatedExpressionText, ViewDataBinding favouriteView,
            ImageWithShimmerBinding avatarView) {
        super(bindingComponent, root, 3);
        this.audioPlayerView = audioPlayerView;
        this.playSpace = playSpace;
        this.expressionLayout = expressionLayout;
        this.exampleSentenceText = exampleSentenceText;
        this.exampleSentenceLayout = exampleSentenceLayout;
        this.translatedExampleText = translatedExampleText;
        this.expressionText = expressionText;
        this.translatedExpressionText = translatedExpressionText;
        this.favouriteView = favouriteView;
        this.avatarView = avatarView;
        this.imageCard = avatarView;
        this.tooltipAnchor = favouriteView;
    }

    @Nullable
    public FlashCardModel getFlashCardModel() {
        return flashCardModel;
    }

    public abstract void setFlashCardModel(@Nullable FlashCardModel flashCardModel);

    /** The variable flashCardModel under the name the pronunciation exercise gives it. */
    @Nullable
    public FlashCardModel getModel() {
        return flashCardModel;
    }

    public void setModel(@Nullable FlashCardModel model) {
        setFlashCardModel(model);
    }

    @Nullable
    public FlashCardView getViewModel() {
        return viewModel;
    }

    /** Keeps the flash card screen's view model and hands it to the included audio player and favourite button. */
    public void setViewModel(@Nullable FlashCardView viewModel) {
        this.viewModel = viewModel;
        audioPlayerView.setViewModel(viewModel);
        if (favouriteView instanceof ExpressionFavouriteView) {
            ((ExpressionFavouriteView) favouriteView).setViewModel(viewModel);
        }
        requestRebind();
    }
}
