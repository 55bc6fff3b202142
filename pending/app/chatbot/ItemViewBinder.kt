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
import animations.AnimationListener
import avatars.AvatarRequestErrorDrawableFactory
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
import memory.MemoryCardBinder
import messageactions.BotMessageTitleClickAction
import recyclerview.binding.MVVMViewHolder
import textlinks.TextLinkifier

class ItemViewBinder(private val `$handler`: ChatbotFragment, private val `$messageList`: RecyclerView) : (ViewDataBinding, ChatItem) -> Unit {
    override fun invoke(holder: ViewDataBinding, item: ChatItem) {
        when (item) {
            is BotTextMessage -> {
                with(holder as AvatarTextViewHolder) {

                    item.getAvatarImageUri()?.let {
                        `$handler`.loadAvatarImage(it, holder.avatar)
                    }

                    getContainerView()
                        .setOnClickListener(ChatItemOnClickListener(`$handler`, item))

                    TextLinkifier.linkify(label, item.getMessageText(), `$handler`.requireContext(), ChatbotLinkBinder(`$handler`))

                    TouchOutsideHelper.setOutsideTouchListener(label, `$handler`.viewModel::onMessageListTouched)

                    label.setOnClickListener(ViewModelAction(ActionCallback(item, `$handler`)))

                    if (item.isShowAvatar()) {
                        toggle.setOnClickListener(ChatItemAvatarClickListener(`$handler`, item))
                    }
                }
            }
            is BotExerciseMessage -> {
                item.getAvatarImageUri()?.let {
                    `$handler`.loadAvatarImage(it, (holder as BotAudioMessageViewHolder).avatar)
                }
                with(holder as BotAudioMessageViewHolder) {
                    bind(item)
                    setAudioIconClick(`$handler`.viewModel::onAudioIconClickedForMessage)
                    setOnTitleClick(BotMessageTitleClickAction(`$handler`))

                    setOnTouch(`$handler`.viewModel::onMessageListTouched)
                }
            }
            is BotImageMessage -> {
                item.getImageUri()?.let { imageUrl ->
                    with((holder as ImageMessageViewHolder).imageWithShimmer) {
                        val radius = `$messageList`.resources.getDimension(R.dimen.tiny_corner_radius)

                        val options = RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(radius.toInt()))

                        ShimmerImageLoader.loadImage(shimmerLayout, `$handler`.requestManager, image, imageUrl, R.drawable.placeholder_exercise_image, options)
                    }
                }

                item.getAvatarImageUri()?.let {
                    `$handler`.loadAvatarImage(it, (holder as ImageMessageViewHolder).avatar)
                }
            }
            is LoadingTypingItem -> {
                with(holder as LottieViewHolder) {
                    animation.repeatCount = ValueAnimator.INFINITE
                    val nightModeFlags = `$handler`.requireView().context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    animation.setAnimation(R.raw.typing)
                }
            }
            is ReachedMilestoneItem -> {
                with(holder as LessonStepViewHolder ) {
                    val milestoneCount = item.getMilestoneCount()
                    listOf(first, second, third).forEachIndexed { index, view ->
                        if (index < milestoneCount - 1) {
                            view.isVisible = true
                        } else if (index == milestoneCount - 1) {
                            if (item.getShouldAnimate()) {
                                Handler(
                                    Looper.getMainLooper()
                                ).postDelayed(MilestoneAnimationRunnable(`$handler`, view, item), 400)
                            } else {
                                view.isVisible = true
                            }
                        } else {
                            view.isInvisible = true
                        }
                    }
                }
            }
            is UserMessageItem -> {
                holder as FeedbackViewHolder
                item.getMessageFeedback()?.let {
                    with(holder) {
                        messageFeedbackIndicator.background = AppCompatResources.getDrawable(icon.context, it.getBackgroundResId())
                        image.setImageDrawable(AppCompatResources.getDrawable(icon.context, it.getIconResId()))
                        label.text = `$handler`.getString(it.getLabelResId())
                        label.setTextColor(ContextCompat.getColor(icon.context, it.getLabelColorResId()))
                    }
                }

                if (item.getMessageFeedback() == null) {
                    holder.messageFeedbackIndicator.isInvisible = true
                } else if (item.getMessageFeedback()!!.getShouldAnimate()) {
                    `$handler`.animationRunner.animateGroupIn(
                        holder.messageFeedbackIndicator,
                        AnimationListener(FeedbackIndicatorShownAction(holder, `$handler`, item), FeedbackIndicatorRevealAction(holder))
                    )
                } else {
                    holder.messageFeedbackIndicator.isVisible = true
                }

                holder.messageBubble.setOnClickListener(ChatItemActionClickListener(`$handler`, item))
                holder.messageFeedbackIndicator.setOnClickListener(ChatItemFeedbackClickListener(`$handler`, item))
            }
            is SituationSummaryItem -> {
                item.getSummaryText()?.let { summary ->
                    with(holder as ShimmerAvatarViewHolder) {
                        ShimmerImageLoader.loadImageWithErrorDrawable(avatar.shimmerLayout, `$handler`.requestManager, avatar.image, summary, R.drawable.user_avatar, RequestOptions().circleCrop(), AvatarRequestErrorDrawableFactory(`$handler`.requireContext()))
                    }
                }
            }
            else -> {
                throw IllegalArgumentException("Wrong itemView type")
            }
        }
    }
}

class MemoryCardViewHolderFactory(private val `$fragment`: MemoryExerciseFragment, private val `$recyclerView`: RecyclerView) : (ViewGroup, Int) -> MVVMViewHolder<*> {
    override fun invoke(parent: ViewGroup, viewType: Int): MVVMViewHolder<*> {
        return MVVMViewHolder(parent, 2131558624, MemoryCardBinder(`$fragment`, `$recyclerView`))
    }
}

class ItemListViewHolderFactory(private val `$host`: ItemListHost, private val `$source`: ItemListSource) : (ViewGroup, Int) -> MVVMViewHolder<*> {
    override fun invoke(parent: ViewGroup, viewType: Int): MVVMViewHolder<*> {
        return MVVMViewHolder(parent, 2131558571, null, ItemListClickAction(`$host`, `$source`))
    }
}
