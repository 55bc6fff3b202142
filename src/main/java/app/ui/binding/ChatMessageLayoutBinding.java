package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.feature.dashboard.learning.chatbot.ChatItem;
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotController;

/**
 * Base of the binding of a chat help message (ChatMessageBinding): its message text and help button, and the
 * variables item (the help message) and viewModel (the chatbot, which the help button calls).
 */
public abstract class ChatMessageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageButton helpButton;

    @Nullable
    protected ChatItem.Help mItem;
    @Nullable
    protected ChatbotController mViewModel;

    protected ChatMessageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            TextView messageText, ImageButton helpButton) {
        super(bindingComponent, root, 0);
        this.messageText = messageText;
        this.helpButton = helpButton;
    }

    @Nullable
    public ChatItem.Help getItem() {
        return mItem;
    }

    @Nullable
    public ChatbotController getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ChatbotController viewModel);
}
