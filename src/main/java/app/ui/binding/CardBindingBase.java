/*
 * Keeps the views of a statistics card for a generated subclass and declares the six variables
 * that drive it: card type, badge flag, learning results, two click listeners and an amount text.
 * The constructor only stores views already found in the inflated layout. Each setter is abstract,
 * so the subclass decides how a value reaches the tickers and texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.robinhood.ticker.TickerView;

import app.learning.progress.LearningResults;
import profile.StatType;

/**
 * Base of the binding of layout item_stat_card (ItemStatCardBinding): a card of learning statistics with up to
 * three tickers, their texts and titles, an action, and the included item_selectable_shimmer.
 */
public abstract class CardBindingBase extends ViewDataBinding {
    @NonNull
    public final TickerView tickerPrimary;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TickerView tickerSecondary;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View cardBackground;
    @NonNull
    public final AppCompatImageButton actionButton;
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final TickerView tickerTertiary;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final TextView titleSecondary;
    /**
     * Typed as a binding, so the shimmer's own views are reached through it.
     */
    @NonNull
    public final ShimmerItemBinding shimmerItem;

    protected StatType cardType;

    /**
     * Boxed, so it can hold null as well as true and false.
     */
    protected Boolean showBadge;

    protected LearningResults stats;

    protected View.OnClickListener onClickListener;

    protected View.OnClickListener actionClickListener;

    protected String amountLabel;

    protected CardBindingBase(DataBindingComponent bindingComponent, View root, TickerView tickerPrimary,
            TextView primaryText, TickerView tickerSecondary, TextView secondaryText, TextView titleText,
            View cardBackground, AppCompatImageButton actionButton, TextView actionLabel, TickerView tickerTertiary,
            TextView tertiaryText, TextView titleSecondary, ShimmerItemBinding shimmerItem) {
        // One local observable slot is reserved in ViewDataBinding for the subclass.
        super(bindingComponent, root, 1);
        this.tickerPrimary = tickerPrimary;
        this.primaryText = primaryText;
        this.tickerSecondary = tickerSecondary;
        this.secondaryText = secondaryText;
        this.titleText = titleText;
        this.cardBackground = cardBackground;
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
        this.tickerTertiary = tickerTertiary;
        this.tertiaryText = tertiaryText;
        this.titleSecondary = titleSecondary;
        this.shimmerItem = shimmerItem;
    }

    /**
     * The fields above are protected so the subclass implementing these setters can store what it
     * is given.
     */
    public abstract void setCardType(StatType cardType);

    public abstract void setShowBadge(Boolean showBadge);

    public abstract void setStats(LearningResults stats);

    public abstract void setOnCardClick(View.OnClickListener onCardClick);

    public abstract void setOnActionClick(View.OnClickListener onActionClick);

    public abstract void setAmountText(String amountText);
}
