package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.onboarding.thirdpartylogin.AuthButtonItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the binding of layout list_item_settings (an authentication button: ActionButtonBinding): its button
 * frame and its variables item and onClick.
 */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootInstance;

    protected AuthButtonItem item;

    protected Function0<Unit> onClickAction;

    protected BindingBase(DataBindingComponent bindingComponent, View root, FrameLayout rootInstance) {
        super(bindingComponent, root, 0);
        this.rootInstance = rootInstance;
    }

    public abstract void setOnClick(Function0<Unit> onClick);

    /** The click action under the name the settings list gives it (the same variable as onClick). */
    public Function0<Unit> getTextUpdater() {
        return onClickAction;
    }

    public void setTextUpdater(Function0<Unit> textUpdater) {
        setOnClick(textUpdater);
    }
}
