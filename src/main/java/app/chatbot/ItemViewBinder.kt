/*
 * Binds each chat message type to its view holder: bot text, exercise, image, typing, milestone,
 * user-feedback and situation-summary items are matched by type, their bindings cast to the
 * matching holder class, then filled with images, linkified text, listeners, visibility and
 * animations. Images load through the fragment's request manager and shimmer loader; user actions
 * are routed to the fragment's view model through small listener objects. Any other item type
 * throws IllegalArgumentException. The two factories build MVVMViewHolder instances for the memory
 * exercise and an item list, ignoring the view type.
 */
package app.chatbot

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import animation.CallbackAnimationListener
import imageloading.DefaultImageLoadingErrorDrawable
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import app.ui.binding.AvatarTextViewHolder
import app.ui.binding.BotAudioMessageViewHolder
import app.ui.binding.FeedbackViewHolder
import app.ui.binding.ImageMessageViewHolder
import app.ui.binding.LessonStepViewHolder
import app.ui.binding.LottieViewHolder
import app.ui.binding.ShimmerAvatarViewHolder
import shimmer.ShimmerImageLoader
import itemlist.ItemListClickAction
import itemlist.ItemListHost
import itemlist.ItemListSource
import app.memory.exercise.MemoryBindingAction
import messageactions.BotMessageTitleClickAction
import recyclerview.binding.MVVMViewHolder
import textlinks.TextLinkifier

class ItemViewBinder(private val `$handler`: ChatbotFragment, private val `$messageList`: RecyclerView) : (ViewDataBinding, ChatItem) -> Unit {
    override fun invoke(holder: ViewDataBinding, item: ChatItem) {
        when (item) {
            is BotTextMessage -> {
                // The adapter must have inflated an AvatarTextViewHolder for this item; any other
                // binding throws ClassCastException.
                with(holder as AvatarTextViewHolder) {

                    // The avatar is loaded only when the message has an image URI.
                    item.avatarImageUri?.let {
                        `$handler`.loadAvatarImage(it, holder.avatar)
                    }

                    getContainerView()
                        .setOnClickListener(ChatItemOnClickListener(`$handler`, item))

                    // Links in the text are made clickable through ChatbotLinkBinder, so taps on
                    // them go to the fragment's link handling.
                    TextLinkifier.linkify(label, item.text, `$handler`.requireContext(), ChatbotLinkBinder(`$handler`))

                    // Touches on the label are reported to the view model while
                    // OutsideTouchListener handles the label itself.
                    label.setOnTouchListener(OutsideTouchListener(label, `$handler`.viewModel::onMessageListTouched))

                    // A tapped word (a link, which the text's movement method selects) only shows its translation
                    label.setOnClickListener { if (!label.hasSelection()) ViewModelAction(ActionCallback(item, `$handler`)).onClick(it) }

                    // The avatar toggle gets a listener only for messages that show an avatar.
                    if (item.showAvatar) {
                        toggle.setOnClickListener(ChatItemAvatarClickListener(`$handler`, item))
                    }
                }
            }
            is BotExerciseMessage -> {
                item.avatarImageUri?.let {
                    `$handler`.loadAvatarImage(it, (holder as BotAudioMessageViewHolder).avatar)
                }
                with(holder as BotAudioMessageViewHolder) {
                    // The item is bound before the callbacks are set, so the holder's views hold
                    // this message's data.
                    bind(item)
                    setAudioIconClick(`$handler`.viewModel::onAudioIconClickedForMessage)
                    setOnTitleClick(BotMessageTitleClickAction(`$handler`))

                    setOnTouch(`$handler`.viewModel::onMessageListTouched)
                }
            }
            is BotImageMessage -> {
                item.imageUri?.let { imageUrl ->
                    with((holder as ImageMessageViewHolder).imageWithShimmer) {
                        // getDimension returns pixels as a float and toInt truncates, e.g. 6.75
                        // becomes 6.
                        val radius = `$messageList`.resources.getDimension(R.dimen.tiny_corner_radius)

                        // CenterCrop runs before RoundedCorners, so the corners are cut on the
                        // cropped bitmap.
                        val options = RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(radius.toInt()))

                        ShimmerImageLoader.loadImage(shimmerLayout, `$handler`.requestManager, image, imageUrl, R.drawable.placeholder_exercise_image, options)
                    }
                }

                item.avatarImageUri?.let {
                    `$handler`.loadAvatarImage(it, (holder as ImageMessageViewHolder).avatar)
                }
            }
            is BotTypingItem -> {
                with(holder as LottieViewHolder) {
                    // The typing animation repeats until the view is recycled or stopped.
                    animation.repeatCount = ValueAnimator.INFINITE
                    val nightModeFlags = `$handler`.requireView().context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    animation.setAnimation(R.raw.typing)
                }
            }
            is ReachedMilestoneItem -> {
                with(holder as LessonStepViewHolder ) {
                    // With milestoneCount 2, view 0 is shown, view 1 is the newest and is shown or
                    // animated, and view 2 is hidden; a count of 0 hides all three, and a count
                    // above 3 shows all without animation.
                    val milestoneCount = item.milestoneCount
                    listOf(first, second, third).forEachIndexed { index, view ->
                        if (index < milestoneCount - 1) {
                            view.isVisible = true
                        } else if (index == milestoneCount - 1) {
                            if (item.shouldAnimate) {
                                // The reveal runs 400 ms later on the main thread, letting the row
                                // appear before the newest milestone animates in.
                                Handler(
                                    Looper.getMainLooper()
                                ).postDelayed(MilestoneAnimationRunnable(`$handler`, view, item), 400)
                            } else {
                                view.isVisible = true
                            }
                        } else {
                            // isInvisible keeps the view's space in the layout, so the milestone
                            // row does not shift.
                            view.isInvisible = true
                        }
                    }
                }
            }
            is UserMessageItem -> {
                holder as FeedbackViewHolder
                item.messageFeedback?.let {
                    with(holder) {
                        // All four feedback resources come from the item's feedback data, resolved
                        // with the icon's context.
                        messageFeedbackIndicator.background = AppCompatResources.getDrawable(icon.context, it.backgroundResId)
                        image.setImageDrawable(AppCompatResources.getDrawable(icon.context, it.iconResId))
                        label.text = `$handler`.getString(it.labelResId)
                        label.setTextColor(ContextCompat.getColor(icon.context, it.labelColorResId))
                    }
                }

                // With no feedback the indicator is hidden; otherwise it is animated in once when
                // flagged, or shown directly.
                if (item.messageFeedback == null) {
                    holder.messageFeedbackIndicator.isInvisible = true
                } else if (item.messageFeedback!!.shouldAnimate) {
                    // The listener receives two actions, one for when the indicator is shown and
                    // one for its reveal.
                    `$handler`.animationRunner.animateGroupIn(
                        holder.messageFeedbackIndicator,
                        CallbackAnimationListener(FeedbackIndicatorShownAction(holder, `$handler`, item), FeedbackIndicatorRevealAction(holder))
                    )
                } else {
                    holder.messageFeedbackIndicator.isVisible = true
                }

                // The bubble and the indicator get separate listeners, so tapping each triggers a
                // different view-model action.
                holder.messageBubble.setOnClickListener(ChatItemActionClickListener(`$handler`, item))
                holder.messageFeedbackIndicator.setOnClickListener(ChatItemFeedbackClickListener(`$handler`, item))
            }
            is SituationSummaryItem -> {
                item.avatarImageUri?.let { summary ->
                    with(holder as ShimmerAvatarViewHolder) {
                        ShimmerImageLoader.loadImageWithErrorDrawable(avatar.shimmerLayout, `$handler`.requestManager, avatar.image, summary, R.drawable.user_avatar, RequestOptions().circleCrop(), DefaultImageLoadingErrorDrawable(`$handler`.requireContext()))
                    }
                }
            }
            else -> {
                // Reached by any chat item type not matched above.
                throw IllegalArgumentException("Wrong itemView type")
            }
        }
    }
}

class MemoryCardViewHolderFactory(private val `$fragment`: MemoryExerciseFragment, private val `$recyclerView`: RecyclerView) : (ViewGroup, Int) -> MVVMViewHolder<*> {
    override fun invoke(parent: ViewGroup, viewType: Int): MVVMViewHolder<*> {
        // The view type is ignored, so every holder uses the same layout argument; the binder cast
        // is unchecked and relies on each bound model suiting MemoryBindingAction.
        return MVVMViewHolder<Any?>(parent, 2131558624, MemoryBindingAction(`$fragment`, `$recyclerView`) as (ViewDataBinding, Any) -> Unit)
    }
}

class ItemListViewHolderFactory(private val `$host`: ItemListHost, private val `$source`: ItemListSource) : (ViewGroup, Int) -> MVVMViewHolder<*> {
    override fun invoke(parent: ViewGroup, viewType: Int): MVVMViewHolder<*> {
        // No bind action is given; the holder only gets a click action built from the host and
        // source.
        return MVVMViewHolder<Any?>(parent, 2131558571, null, ItemListClickAction(`$host`, `$source`))
    }
}
