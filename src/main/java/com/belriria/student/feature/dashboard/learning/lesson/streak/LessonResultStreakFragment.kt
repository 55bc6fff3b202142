/*
 * Shows the streak result after a lesson. onCreate passes the navigation arguments streak and
 * salesMode to the view model once per fragment creation. The view then binds a horizontal list of
 * streak groups, whose row layout is chosen by each group's type. Two background views appear only
 * on wide screens, and view-model actions are subscribed once the fragment is started.
 * alignToStreakItem places the streak popup over a tapped day, using the positions of views that
 * are currently on screen.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.LessonResultStreakBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import adapter.ItemAdapterState
import fragmentlaunch.launchWhenStarted
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import app.streak.ui.StreakGroup
import app.streak.ui.streakTypeToId
import recyclerview.binding.MVVMViewHolder
import app.streak.display.LessonResultStreakFragmentArgs
import app.streak.display.LessonResultStreakView
import streak.StreakResultCallback
import app.streak.display.subscribeToActions
import typeface.applyTypeface
import app.ui.view.applyPaddingInsets
import app.ui.view.setStatusBarColor
import app.streak.ui2.setVisibleIf

class LessonResultStreakFragment : BaseFragment() {

    private var currentBinding: LessonResultStreakBinding? = null

    override lateinit var viewModel: LessonResultStreakView

    private val args: LessonResultStreakFragmentArgs by navArgs()

    lateinit var appWidgetManager: AppWidgetManager

    lateinit var componentName: ComponentName

    /**
     * Registered as a field initializer, which meets the AndroidX rule that
     * registerForActivityResult runs before the fragment is created. Results go to
     * StreakResultCallback, which receives this fragment.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            StreakResultCallback(this)
        )

    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    val binding: LessonResultStreakBinding
        get() = currentBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so recreating only the view does not
        // show the result again.
        viewModel.showStreakResult(args.streak, args.salesMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().setStatusBarColor()
        currentBinding = LessonResultStreakBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setViewModel(this@LessonResultStreakFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            setIsLoading(false)
        }
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentBinding!!.apply {
            // With no item animator, list updates apply without change or move animations.
            streakRecyclerView.itemAnimator = null
            // The view type is the id from streakTypeToId. 0 inflates the badge layout, 1 the
            // regular streak layout, and any other value, for example 2, the footer.
            streakRecyclerView.bind(
                viewLifecycleOwner.lifecycleScope,
                this@LessonResultStreakFragment.viewModel.observeDayItems(),
                RecyclerAdapter(ItemAdapterState<Any>(), { parent, viewType -> MVVMViewHolder<StreakGroup>(parent, when (viewType) { 0 -> R.layout.item_streak_badge; 1 -> R.layout.item_streak; else -> R.layout.item_streak_footer }) }, { item -> (item as StreakGroup).type.streakTypeToId() }),
                LinearLayoutManager(
                    streakRecyclerView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            streakRecyclerViewBackground.setVisibleIf(streakRecyclerViewBackground.resources.configuration.smallestScreenWidthDp >= 600)
            streakRecyclerViewBackgroundMask.setVisibleIf(streakRecyclerViewBackgroundMask.resources.configuration.smallestScreenWidthDp >= 600)
            counterTextView.applyTypeface(R.font.gtwalsheim_pro_bold)
            shareButton.applyPaddingInsets()
        }

        // subscribeToActions runs inside launchWhenStarted, so actions are handled only while the
        // fragment is at least started.
        launchWhenStarted { subscribeToActions() }

    }

    // Places the streak popup horizontally centered above the day indicator of the given item.
    internal fun alignToStreakItem(position: Int, dayIndex: Int) {
        val binding = currentBinding!!
        // This returns null when the item at that position is not currently laid out, for example
        // when it is scrolled off screen. In that case the popup is left where it is.
        val viewHolder = binding.streakRecyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder == null) {
            return
        }
        val clickedDayIndicator = viewHolder.itemView.findViewById<LinearLayout>(R.id.dayIndicator)
        // A missing dayIndicator, or a dayIndex past its child count, also leaves the popup
        // unchanged.
        val clickedIndicator = clickedDayIndicator?.getChildAt(dayIndex) ?: return
        val popup = currentBinding!!.streakPopup.root
        val indicatorLocation = IntArray(2)
        clickedIndicator.getLocationOnScreen(indicatorLocation)
        val parentLocation = IntArray(2)
        val parentBinding = currentBinding!!
        parentBinding.root.getLocationOnScreen(parentLocation)
        // The x offset is the indicator's screen x relative to the root, plus half the indicator
        // width, minus half the popup width. For example, an indicator at 300, a root at 0, an
        // indicator width of 40 and a popup width of 120 give 300 + 20 − 60 = 260. The indicator
        // half-width uses integer division, so a width of 41 contributes 20.
        popup.x =
            indicatorLocation[0] - parentLocation[0] + clickedIndicator.width / 2 - popup.width / 2f
        // The popup sits 16 pixels above the recycler's top. For example, a top of 500 and a popup
        // height of 100 give y = 384.
        popup.y =
            parentBinding.streakRecyclerView.top - popup.height - 16f

        viewModel.clearErrors()
    }
}
