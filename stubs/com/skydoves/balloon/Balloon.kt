// Stand-in for the Balloon library (com.github.skydoves:balloon): class com.skydoves.balloon.Balloon and its
// Balloon.Builder. No registry serves that library to this build.
// Only the members the project calls. The balloon is a PopupWindow anchored to a view: its card (background
// colour, corner radius, padding, elevation, the layout given by setLayout) is shown above/below/beside the
// anchor with showAsDropDown offsets; an optional overlay (a second, full-window PopupWindow) dims the screen
// except the anchors. dismissWhenClicked / dismissWhenTouchOutside / dismissWhenOverlayClicked and the
// lifecycle owner (dismiss on destroy) are honoured, and the dismiss listener runs when it is dismissed.
// The await* functions show the balloon and suspend until it is dismissed, as in the library; if it cannot be
// shown (anchor not attached, lifecycle destroyed, activity finishing) they return at once instead of waiting.
// The arrow and animation options are stored only: no arrow is drawn and no custom animation runs.
package com.skydoves.balloon

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.overlay.BalloonOverlayRect
import com.skydoves.balloon.overlay.BalloonOverlayShape
import com.skydoves.balloon.overlay.BalloonOverlayView
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class Balloon internal constructor(
    private val context: Context,
    private val builder: Builder,
) : DefaultLifecycleObserver {

    /** The card the popup shows; the layout given by [Builder.setLayout] is its first child. */
    private val card: FrameLayout = FrameLayout(context)
    private val bodyWindow: PopupWindow
    private val overlayView: BalloonOverlayView = BalloonOverlayView(context)
    private val overlayWindow: PopupWindow
    private var lifecycleOwner: LifecycleOwner? = null

    /** One-shot callbacks of the await* calls, run when the balloon is dismissed (or fails to show). */
    private val dismissWaiters = CopyOnWriteArrayList<() -> Unit>()

    /** Card size in px; [WRAP] means wrap content. */
    private var cardWidth: Int = builder.widthPx
    private var cardHeight: Int = builder.heightPx

    /** Counts show requests and dismissals, so a posted show overtaken by dismiss() is dropped. */
    private var showRequest = 0
    private var pendingShow = false
    private var destroyed = false

    /** Whether the balloon is on screen. */
    var isShowing: Boolean = false
        private set

    init {
        card.background = GradientDrawable().apply {
            setColor(builder.backgroundColor)
            cornerRadius = builder.cornerRadiusPx
        }
        card.setPadding(builder.paddingPx, builder.paddingPx, builder.paddingPx, builder.paddingPx)
        builder.layoutRes?.let { LayoutInflater.from(context).inflate(it, card, true) }
        card.setOnClickListener {
            if (builder.dismissWhenClicked) dismiss()
        }

        bodyWindow = PopupWindow(card, sizeOf(cardWidth), sizeOf(cardHeight)).apply {
            isOutsideTouchable = true
            isFocusable = true
            elevation = builder.elevationPx
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setTouchInterceptor { _, event ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    if (builder.dismissWhenTouchOutside) dismiss()
                    true
                } else {
                    false
                }
            }
            setOnDismissListener { onBodyWindowDismissed() }
        }

        overlayView.overlayColor = builder.overlayColor
        overlayView.overlayShape = builder.overlayShape
        overlayView.onOverlayClick = {
            if (builder.dismissWhenOverlayClicked) dismiss()
        }
        overlayWindow = PopupWindow(
            overlayView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ).apply {
            isClippingEnabled = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        (builder.lifecycleOwner ?: context as? LifecycleOwner)?.let { owner ->
            lifecycleOwner = owner
            owner.lifecycle.addObserver(this)
        }
    }

    /** The balloon's card; its first child is the root of the layout set with [Builder.setLayout]. */
    fun getContentView(): ViewGroup = card

    /** Sets the card's size in px ([Int.MIN_VALUE] = wrap content). */
    fun updateSizeOfBalloonCard(width: Int, height: Int) {
        cardWidth = width
        cardHeight = height
        bodyWindow.width = sizeOf(width)
        bodyWindow.height = sizeOf(height)
        if (isShowing) bodyWindow.update(bodyWindow.width, bodyWindow.height)
    }

    /**
     * Shows the balloon on the [align] side of [mainAnchor] (the overlay leaves [mainAnchor] and
     * [subAnchorList] uncovered) and suspends until it is dismissed. Offsets are in px.
     */
    suspend fun awaitAlign(
        align: BalloonAlign,
        mainAnchor: View,
        subAnchorList: List<View> = emptyList(),
        xOff: Int = 0,
        yOff: Int = 0,
    ) = awaitDismiss { showAlign(align, mainAnchor, subAnchorList, xOff, yOff) }

    /** Shows the balloon above [anchor] and suspends until it is dismissed. */
    suspend fun awaitAlignTop(anchor: View, xOff: Int = 0, yOff: Int = 0) =
        awaitDismiss { showAlign(BalloonAlign.TOP, anchor, emptyList(), xOff, yOff) }

    /** Shows the balloon below [anchor] and suspends until it is dismissed. */
    suspend fun awaitAlignBottom(anchor: View, xOff: Int = 0, yOff: Int = 0) =
        awaitDismiss { showAlign(BalloonAlign.BOTTOM, anchor, emptyList(), xOff, yOff) }

    /** Dismisses the balloon (and its overlay); cancels a show that is still pending. */
    fun dismiss() {
        if (pendingShow) {
            pendingShow = false
            showRequest++
        }
        if (!isShowing) return
        runCatching { bodyWindow.dismiss() } // runs onBodyWindowDismissed through the dismiss listener
        if (isShowing) onBodyWindowDismissed()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyed = true
        dismiss()
        owner.lifecycle.removeObserver(this)
        releaseWaiters()
    }

    private suspend fun awaitDismiss(show: () -> Unit) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val waiter: () -> Unit = { if (continuation.isActive) continuation.resume(Unit) }
            dismissWaiters += waiter
            continuation.invokeOnCancellation { dismissWaiters -= waiter }
            // Already on screen (or about to be): wait for that showing to end.
            if (!isShowing && !pendingShow) show()
        }
    }

    private fun showAlign(align: BalloonAlign, mainAnchor: View, subAnchors: List<View>, xOff: Int, yOff: Int) {
        show(mainAnchor, subAnchors) { anchor ->
            val width = card.measuredWidth
            val height = card.measuredHeight
            when (align) {
                BalloonAlign.TOP -> bodyWindow.showAsDropDown(
                    anchor, anchor.measuredWidth / 2 - width / 2 + xOff, -height - anchor.measuredHeight + yOff,
                )
                BalloonAlign.BOTTOM -> bodyWindow.showAsDropDown(
                    anchor, anchor.measuredWidth / 2 - width / 2 + xOff, yOff,
                )
                BalloonAlign.START -> bodyWindow.showAsDropDown(
                    anchor, -width + xOff, -(height / 2) - anchor.measuredHeight / 2 + yOff,
                )
                BalloonAlign.END -> bodyWindow.showAsDropDown(
                    anchor, anchor.measuredWidth + xOff, -(height / 2) - anchor.measuredHeight / 2 + yOff,
                )
            }
        }
    }

    /** Shows the overlay and then, through [place], the body, once [mainAnchor] is laid out. */
    private fun show(mainAnchor: View, subAnchors: List<View>, place: (View) -> Unit) {
        if (!canShow(mainAnchor)) {
            onShowFailed()
            return
        }
        val request = ++showRequest
        pendingShow = true
        mainAnchor.post {
            if (request != showRequest) {
                onShowFailed()
                return@post
            }
            pendingShow = false
            if (!canShow(mainAnchor)) {
                onShowFailed()
                return@post
            }
            isShowing = true
            measureCard()
            if (builder.isVisibleOverlay) {
                overlayView.anchors = listOf(mainAnchor) + subAnchors
                overlayWindow.showAtLocation(mainAnchor, Gravity.CENTER, 0, 0)
                overlayView.refresh()
            }
            try {
                place(mainAnchor)
            } catch (e: RuntimeException) {
                // e.g. the anchor's window went away between the checks and the show
                runCatching { overlayWindow.dismiss() }
                isShowing = false
                onShowFailed()
                throw e
            }
        }
    }

    private fun canShow(anchor: View): Boolean {
        if (isShowing || pendingShow || destroyed) return false
        if (context.findActivity()?.isFinishing == true) return false
        if (card.parent != null) return false
        return anchor.isAttachedToWindow
    }

    private fun measureCard() {
        val metrics = context.resources.displayMetrics
        val widthSpec = if (cardWidth >= 0) {
            View.MeasureSpec.makeMeasureSpec(cardWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST)
        }
        val heightSpec = if (cardHeight >= 0) {
            View.MeasureSpec.makeMeasureSpec(cardHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
        }
        card.measure(widthSpec, heightSpec)
    }

    private fun onBodyWindowDismissed() {
        if (!isShowing) return
        isShowing = false
        if (overlayWindow.isShowing) runCatching { overlayWindow.dismiss() }
        builder.onDismissListener?.invoke()
        releaseWaiters()
    }

    /** A show that did not happen releases the awaits, unless the balloon is on screen anyway. */
    private fun onShowFailed() {
        if (!isShowing && !pendingShow) releaseWaiters()
    }

    private fun releaseWaiters() {
        val waiters = dismissWaiters.toList()
        dismissWaiters.clear()
        waiters.forEach { it() }
    }

    private fun Context.findActivity(): Activity? {
        var current: Context? = this
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    private fun sizeOf(px: Int): Int = if (px >= 0) px else ViewGroup.LayoutParams.WRAP_CONTENT

    /** Collects the options; sizes taken in dp as in the library ([Int.MIN_VALUE] = wrap content). */
    class Builder(private val context: Context) {
        internal var widthPx: Int = WRAP
        /**
         * setHeight stores any dp value here, zero and negatives included, and a negative one then
         * wraps the content. The library's setHeight throws IllegalArgumentException unless the
         * value is positive or Int.MIN_VALUE.
         */
        internal var heightPx: Int = WRAP
        internal var paddingPx: Int = 0
        internal var cornerRadiusPx: Float = dp(5f)
        internal var elevationPx: Float = dp(2f)
        internal var backgroundColor: Int = Color.BLACK
        internal var layoutRes: Int? = null
        internal var lifecycleOwner: LifecycleOwner? = null
        internal var balloonAnimation: BalloonAnimation = BalloonAnimation.FADE
        internal var arrowOrientationRules: ArrowOrientationRules = ArrowOrientationRules.ALIGN_ANCHOR
        internal var arrowPositionRules: ArrowPositionRules = ArrowPositionRules.ALIGN_BALLOON
        internal var arrowPosition: Float = 0.5f
        internal var arrowSizePx: Int = dp(12f).toInt()
        internal var isVisibleOverlay: Boolean = false
        internal var overlayColor: Int = Color.TRANSPARENT
        internal var overlayShape: BalloonOverlayShape = BalloonOverlayRect
        internal var overlayAnimation: BalloonOverlayAnimation = BalloonOverlayAnimation.FADE
        internal var dismissWhenOverlayClicked: Boolean = true
        internal var dismissWhenTouchOutside: Boolean = true
        internal var dismissWhenClicked: Boolean = false
        internal var onDismissListener: (() -> Unit)? = null

        /** Height in dp, or [Int.MIN_VALUE] to wrap the content. */
        fun setHeight(value: Int): Builder = apply { heightPx = if (value == WRAP) WRAP else dp(value.toFloat()).toInt() }

        /** Stored only. */
        fun setBalloonAnimation(value: BalloonAnimation): Builder = apply { balloonAnimation = value }

        /** The balloon is dismissed when this owner is destroyed. */
        fun setLifecycleOwner(value: LifecycleOwner?): Builder = apply { lifecycleOwner = value }

        fun setBackgroundColorResource(@ColorRes value: Int): Builder =
            apply { backgroundColor = ContextCompat.getColor(context, value) }

        /** Elevation in dp. */
        fun setElevation(value: Int): Builder = apply { elevationPx = dp(value.toFloat()) }

        /** Corner radius in dp. */
        fun setCornerRadius(value: Float): Builder = apply { cornerRadiusPx = dp(value) }

        /** Padding of the card on all sides, in dp. */
        fun setPadding(value: Int): Builder = apply { paddingPx = dp(value.toFloat()).toInt() }

        /** The layout inflated into the card (see [Balloon.getContentView]). */
        fun setLayout(@LayoutRes layout: Int): Builder = apply { layoutRes = layout }

        /** Stored only. */
        fun setArrowOrientationRules(value: ArrowOrientationRules): Builder = apply { arrowOrientationRules = value }

        /** Arrow size in dp; stored only. */
        fun setArrowSize(value: Int): Builder = apply { arrowSizePx = dp(value.toFloat()).toInt() }

        /** Stored only. */
        fun setArrowPositionRules(value: ArrowPositionRules): Builder = apply { arrowPositionRules = value }

        /** Arrow position along the balloon, 0..1; stored only. */
        fun setArrowPosition(value: Float): Builder = apply { arrowPosition = value }

        /** Shows the overlay behind the balloon. */
        fun setIsVisibleOverlay(value: Boolean): Builder = apply { isVisibleOverlay = value }

        fun setOverlayColorResource(@ColorRes value: Int): Builder =
            apply { overlayColor = ContextCompat.getColor(context, value) }

        /** Stored only. */
        fun setBalloonOverlayAnimation(value: BalloonOverlayAnimation): Builder = apply { overlayAnimation = value }

        /** The shape of the overlay's hole around the anchors. */
        fun setOverlayShape(value: BalloonOverlayShape): Builder = apply { overlayShape = value }

        fun setDismissWhenOverlayClicked(value: Boolean): Builder = apply { dismissWhenOverlayClicked = value }

        fun setDismissWhenTouchOutside(value: Boolean): Builder = apply { dismissWhenTouchOutside = value }

        fun setDismissWhenClicked(value: Boolean): Builder = apply { dismissWhenClicked = value }

        /** Runs [block] each time the balloon is dismissed. */
        fun setOnBalloonDismissListener(block: () -> Unit): Builder = apply { onDismissListener = block }

        fun build(): Balloon = Balloon(context, this)

        private fun dp(value: Float): Float = value * context.resources.displayMetrics.density
    }

    companion object {
        /** The library's size value for "wrap content". */
        private const val WRAP = Int.MIN_VALUE
    }
}
