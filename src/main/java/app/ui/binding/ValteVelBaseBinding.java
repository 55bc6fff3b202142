package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.custom_view.button.CustomButton;
import com.belriria.student.model.learning.lesson.ValteVelArgs;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base of the binding of layout lesson_intro_base (ValteVelBinding): the intro of a lesson type, its icon, title
 * and description, and its continue button.
 */
public abstract class ValteVelBaseBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton continueButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ShapeableImageView iconView;

    protected ValteVelArgs mValteVelArgs;

    protected ValteVelBaseBinding(DataBindingComponent bindingComponent, View root, CustomButton continueButton,
            TextView titleView, TextView descriptionView, ShapeableImageView iconView) {
        super(bindingComponent, root, 0);
        this.continueButton = continueButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
    }

    public abstract void setValteVelArgs(ValteVelArgs valteVelArgs);

    // The variable and the button under the names the lesson intro dialog gives them.

    public ValteVelArgs getArgs() {
        return mValteVelArgs;
    }

    public void setArgs(ValteVelArgs args) {
        setValteVelArgs(args);
    }

    @NonNull
    public CustomButton getActionButton() {
        return continueButton;
    }
}
