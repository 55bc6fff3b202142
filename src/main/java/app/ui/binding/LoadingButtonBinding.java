/*
 * Binds a button that swaps its text for a progress indicator while loading. Each setter stores
 * its value, ORs in the dirty bit of the views it affects, notifies observers and schedules a
 * rebind. executeBindings then redoes only the blocks whose bits are set, and invalidateAll sets
 * FLAG_ALL so the first rebind runs every block. Clicks go through one fixed listener that calls
 * whatever onClick is current.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.model.ButtonStyle2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binding of layout loading_button (included by several screens): a button that shows a progress indicator
 * instead of its text while loading. The including bindings also set "enabled" as setDisabled; the style, and
 * whether a timer runs, are only kept. Java, as the generated class is: Kotlin callers use both
 * its setters ({@code setText(...)}) and its property ({@code loadingButton.text = ...}).
 */
public class LoadingButtonBinding extends ViewDataBinding {

    /**
     * Data binding variable ids for setVariable and notifyPropertyChanged; BR_IS_LOADING matches
     * the 31 that LessonShimmerBinding uses.
     */
    private static final int BR_TEXT = 71;
    private static final int BR_IS_LOADING = 31;
    private static final int BR_IS_ENABLED = 72;
    private static final int BR_STYLE = 73;
    private static final int BR_ON_CLICK = 36;
    private static final int BR_HAS_TIMER = 74;
    private static final int BR_IS_CONNECTED = 75;
    private static final int BR_IS_VISIBLE = 76;

    /**
     * One dirty bit per block of executeBindings; style and hasTimer have none, so their setters
     * mark nothing.
     */
    private static final long FLAG_TEXT = 0x1L;
    private static final long FLAG_STATE = 0x2L; // isLoading, isEnabled, isConnected
    private static final long FLAG_ON_CLICK = 0x4L;
    private static final long FLAG_IS_VISIBLE = 0x8L;
    private static final long FLAG_ALL = 0x10L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the button and indicator ids to slots 1 and 2; slot 0 is the root FrameLayout.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.progressIndicator, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final MaterialButton button;
    @NonNull
    private final CircularProgressIndicator progressIndicator;
    /**
     * A single listener that looks up mOnClick when clicked, so replacing onClick needs no new
     * listener.
     */
    @NonNull
    private final View.OnClickListener mCallback = v -> onButtonClick();

    @Nullable
    private String mText;
    @Nullable
    private Boolean mIsLoading;
    @Nullable
    private Boolean mIsEnabled;
    @Nullable
    private ButtonStyle2 mStyle;
    @Nullable
    private Function0<Unit> mOnClick;
    @Nullable
    private Boolean mHasTimer;
    @Nullable
    private Boolean mIsConnected;
    @Nullable
    private Boolean mIsVisible;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to FLAG_ALL.
     */
    private long mDirtyFlags = -1L;

    public LoadingButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before the binding is stored on the
        // root with setRootTag.
        mboundView0.setTag(null);
        button = (MaterialButton) bindings[1];
        progressIndicator = (CircularProgressIndicator) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public String getText() {
        return mText;
    }

    public void setText(@Nullable String text) {
        mText = text;
        markDirty(FLAG_TEXT);
        notifyPropertyChanged(BR_TEXT);
        requestRebind();
    }

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    public void setIsLoading(@Nullable Boolean isLoading) {
        mIsLoading = isLoading;
        markDirty(FLAG_STATE);
        notifyPropertyChanged(BR_IS_LOADING);
        requestRebind();
    }

    @Nullable
    public Boolean getIsEnabled() {
        return mIsEnabled;
    }

    public void setIsEnabled(@Nullable Boolean isEnabled) {
        mIsEnabled = isEnabled;
        markDirty(FLAG_STATE);
        notifyPropertyChanged(BR_IS_ENABLED);
        requestRebind();
    }

    /** The opposite of {@link #setIsEnabled}. */
    public void setDisabled(@Nullable Boolean disabled) {
        // Null stays null, which the rebind counts as enabled; true becomes false and false
        // becomes true.
        setIsEnabled(disabled == null ? null : !disabled);
    }

    @Nullable
    public ButtonStyle2 getStyle() {
        return mStyle;
    }

    public void setStyle(@Nullable ButtonStyle2 style) {
        mStyle = style;
        // No dirty bit is set, so the scheduled rebind runs no block for the style.
        notifyPropertyChanged(BR_STYLE);
        requestRebind();
    }

    @Nullable
    public Function0<Unit> getOnClick() {
        return mOnClick;
    }

    public void setOnClick(@Nullable Function0<Unit> onClick) {
        mOnClick = onClick;
        markDirty(FLAG_ON_CLICK);
        notifyPropertyChanged(BR_ON_CLICK);
        requestRebind();
    }

    @Nullable
    public Boolean getHasTimer() {
        return mHasTimer;
    }

    public void setHasTimer(@Nullable Boolean hasTimer) {
        mHasTimer = hasTimer;
        // Like the style, hasTimer marks no dirty bit and is only stored.
        notifyPropertyChanged(BR_HAS_TIMER);
        requestRebind();
    }

    @Nullable
    public Boolean getIsConnected() {
        return mIsConnected;
    }

    public void setIsConnected(@Nullable Boolean isConnected) {
        mIsConnected = isConnected;
        markDirty(FLAG_STATE);
        notifyPropertyChanged(BR_IS_CONNECTED);
        requestRebind();
    }

    @Nullable
    public Boolean getIsVisible() {
        return mIsVisible;
    }

    public void setIsVisible(@Nullable Boolean isVisible) {
        mIsVisible = isVisible;
        markDirty(FLAG_IS_VISIBLE);
        notifyPropertyChanged(BR_IS_VISIBLE);
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Each case casts to the setter's type, so a value of another type throws
        // ClassCastException; unknown ids return false.
        switch (variableId) {
            case BR_TEXT:
                setText((String) value);
                return true;
            case BR_IS_LOADING:
                setIsLoading((Boolean) value);
                return true;
            case BR_IS_ENABLED:
                setIsEnabled((Boolean) value);
                return true;
            case BR_STYLE:
                setStyle((ButtonStyle2) value);
                return true;
            case BR_ON_CLICK:
                setOnClick((Function0<Unit>) value);
                return true;
            case BR_HAS_TIMER:
                setHasTimer((Boolean) value);
                return true;
            case BR_IS_CONNECTED:
                setIsConnected((Boolean) value);
                return true;
            case BR_IS_VISIBLE:
                setIsVisible((Boolean) value);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with FLAG_ALL alone, which every block in executeBindings
            // includes in its mask.
            mDirtyFlags = FLAG_ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    private void markDirty(long flag) {
        synchronized (this) {
            // ORs the bit in, so the bits from several setters called before one rebind are all
            // kept.
            mDirtyFlags |= flag;
        }
    }

    private void onButtonClick() {
        // Copies the field once so the null check and the call see the same function; with none
        // set, the click does nothing.
        Function0<Unit> onClick = mOnClick;
        if (onClick != null) {
            onClick.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under one lock leaves a setter called during the
            // rebind pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // FLAG_STATE is in this mask because the loading state decides whether the text is shown
        // at all.
        if ((dirtyFlags & (FLAG_TEXT | FLAG_STATE | FLAG_ALL)) != 0L) {
            boolean loading = safeUnbox(mIsLoading);
            // while loading the progress indicator takes the place of the text
            button.setText(loading ? null : mText);
        }
        if ((dirtyFlags & (FLAG_STATE | FLAG_ALL)) != 0L) {
            boolean loading = safeUnbox(mIsLoading);
            // Null counts as true for enabled and connected, but as false for loading.
            boolean enabled = mIsEnabled == null || mIsEnabled;
            boolean connected = mIsConnected == null || mIsConnected;
            // Example: loading false, enabled null and connected false give true && false && true,
            // so the button is disabled while the indicator stays gone.
            button.setEnabled(enabled && connected && !loading);
            progressIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & (FLAG_IS_VISIBLE | FLAG_ALL)) != 0L) {
            // Null shows the button; only an explicit false removes the whole layout.
            mboundView0.setVisibility(mIsVisible == null || mIsVisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & (FLAG_ON_CLICK | FLAG_ALL)) != 0L) {
            // Sets the same listener again; the click target changes through mOnClick, not through
            // a new listener.
            button.setOnClickListener(mCallback);
        }
    }
}
