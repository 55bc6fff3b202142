package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotController;

/**
 * Base of the binding of layout chatbot (ChatbotFragmentBinding): its views, its included layouts
 * (image_with_shimmer, dropdown_notification_hud, user_input_view) and its variable viewModel.
 */
public abstract class ChatbotBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chatbotImage;
    @NonNull
    public final MotionLayout chatbotMotionLayout;
    @NonNull
    public final View aiChatbotView;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final ImageView chatbotIcon;
    @NonNull
    public final TextView chatbotTitle;
    @NonNull
    public final RecyclerView chatbotRecyclerView;
    @NonNull
    public final TextView goalsTotal;
    @NonNull
    public final ImageWithShimmerBinding imageWithShimmer;
    @NonNull
    public final View imageOverlay;
    @NonNull
    public final View chatbotSeparator;
    @NonNull
    public final FrameLayout dragContainer;
    @NonNull
    public final ImageView dragIcon;
    @NonNull
    public final LinearLayout standardChatbotHeader;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ConstraintLayout inputContainer;
    @NonNull
    public final MotionLayout inputMotionLayout;
    @NonNull
    public final RecyclerView inputSuggestionsRecyclerView;
    @NonNull
    public final FrameLayout userInputContainer;
    @NonNull
    public final ConstraintLayout notificationContainer;
    @NonNull
    public final ConstraintLayout imageContainer;
    @NonNull
    public final RecyclerView messagesRecyclerView;
    @NonNull
    public final TextSwitcher goalsReached;
    @NonNull
    public final DropdownNotificationHudBinding dropdownNotificationHud;
    @NonNull
    public final UserInputViewBinding userInputView;

    protected ChatbotController viewModel;

    protected ChatbotBinding(DataBindingComponent bindingComponent, View root, ImageView chatbotImage,
            MotionLayout chatbotMotionLayout, View aiChatbotView, ConstraintLayout headerContainer,
            ImageView chatbotIcon, TextView chatbotTitle, RecyclerView chatbotRecyclerView, TextView goalsTotal,
            ImageWithShimmerBinding imageWithShimmer, View imageOverlay, View chatbotSeparator,
            FrameLayout dragContainer, ImageView dragIcon, LinearLayout standardChatbotHeader,
            ImageButton actionButton, ConstraintLayout inputContainer, MotionLayout inputMotionLayout,
            RecyclerView inputSuggestionsRecyclerView, FrameLayout userInputContainer,
            ConstraintLayout notificationContainer, ConstraintLayout imageContainer,
            RecyclerView messagesRecyclerView, TextSwitcher goalsReached,
            DropdownNotificationHudBinding dropdownNotificationHud, UserInputViewBinding userInputView) {
        super(bindingComponent, root, 9);
        this.chatbotImage = chatbotImage;
        this.chatbotMotionLayout = chatbotMotionLayout;
        this.aiChatbotView = aiChatbotView;
        this.headerContainer = headerContainer;
        this.chatbotIcon = chatbotIcon;
        this.chatbotTitle = chatbotTitle;
        this.chatbotRecyclerView = chatbotRecyclerView;
        this.goalsTotal = goalsTotal;
        this.imageWithShimmer = imageWithShimmer;
        this.imageOverlay = imageOverlay;
        this.chatbotSeparator = chatbotSeparator;
        this.dragContainer = dragContainer;
        this.dragIcon = dragIcon;
        this.standardChatbotHeader = standardChatbotHeader;
        this.actionButton = actionButton;
        this.inputContainer = inputContainer;
        this.inputMotionLayout = inputMotionLayout;
        this.inputSuggestionsRecyclerView = inputSuggestionsRecyclerView;
        this.userInputContainer = userInputContainer;
        this.notificationContainer = notificationContainer;
        this.imageContainer = imageContainer;
        this.messagesRecyclerView = messagesRecyclerView;
        this.goalsReached = goalsReached;
        this.dropdownNotificationHud = dropdownNotificationHud;
        this.userInputView = userInputView;
    }

    public abstract void setViewModel(ChatbotController viewModel);

    public ChatbotController getViewModel() {
        return viewModel;
    }

    // The views under the names the chatbot screen gives them.

    /** The chatbot's avatar: the included image_with_shimmer. */
    @NonNull
    public ImageWithShimmerBinding getAvatar() {
        return imageWithShimmer;
    }

    /** The included user_input_view. */
    @NonNull
    public UserInputViewBinding getInputLayout() {
        return userInputView;
    }

    @NonNull
    public UserInputViewBinding getInputBinding() {
        return userInputView;
    }

    @NonNull
    public RecyclerView getMessageRecyclerView() {
        return messagesRecyclerView;
    }

    /** The list of the accordion items (the goals counted in goalsReached / goalsTotal). */
    @NonNull
    public RecyclerView getAccordionRecyclerView() {
        return chatbotRecyclerView;
    }

    /** The header that the image container is laid out below (id accordionHeader's role). */
    @NonNull
    public ConstraintLayout getAccordionHeader() {
        return headerContainer;
    }

    @NonNull
    public MotionLayout getAccordionContainer() {
        return chatbotMotionLayout;
    }

    /** The motion layout of the help and input area (start / end: the help closed or open). */
    @NonNull
    public MotionLayout getHelpContainer() {
        return inputMotionLayout;
    }

    @NonNull
    public MotionLayout getMotionContainer() {
        return chatbotMotionLayout;
    }

    /** The horizontal list of help suggestions above the input. */
    @NonNull
    public RecyclerView getHelpRecyclerView() {
        return inputSuggestionsRecyclerView;
    }

    @NonNull
    public FrameLayout getHelpButtonContainer() {
        return dragContainer;
    }

    /** The button that sends (or runs the current action): bound to viewModel.onActionClick(). */
    @NonNull
    public ImageButton getSendButton() {
        return actionButton;
    }

    /** The switcher of the reached-goals count (the layout's only TextSwitcher). */
    @NonNull
    public TextSwitcher getViewSwitcher() {
        return goalsReached;
    }

    /** The frame of the sticky avatar above the messages (id stickyAvatarLayout). */
    @NonNull
    public FrameLayout getStickyAvatarLayout() {
        return getRoot().findViewById(com.belriria.student.R.id.stickyAvatarLayout);
    }

    /** The container of the machine translation, shown and hidden by the screen's actions. */
    @NonNull
    public ConstraintLayout getMachineTranslationContainer() {
        return getRoot().findViewById(com.belriria.student.R.id.machineTranslationContainer);
    }

    /** The chat's own toolbar (id toolbar): its navigation button leads on from the conversation. */
    @NonNull
    public Toolbar getToolbar() {
        return new Toolbar(getRoot().findViewById(com.belriria.student.R.id.toolbar));
    }

    /** The views of the chat's toolbar. */
    public static final class Toolbar {
        @NonNull
        public final ImageButton navigationButton;

        Toolbar(View toolbar) {
            navigationButton = toolbar.findViewById(com.belriria.student.R.id.navigationButton);
        }
    }

    /** The header with the accordion (id accordionHeader). */
    @NonNull
    public ConstraintLayout getHeaderLayout() {
        return headerContainer;
    }
}
