/*
 * Routes one callback signature, taking a value and returning a result, to one of thirteen
 * behaviours chosen by kind, with target cast to the type that behaviour expects. Most kinds
 * configure a ProcessErrorsBuilder for a view model by registering handlers under string keys. The
 * other kinds measure a list, animate a view out, forward a navigation destination or a gap, react
 * to a shop info type, forward a classroom event or start an assignments subscription. A target or
 * value of the wrong type for its kind fails with ClassCastException at the cast.
 */
package app.dashboard

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationRunnerImpl
import animation.CustomPathInterpolator
import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import app.choicedialog.PauseTimerErrorHandler
import app.classroom.RefreshUserErrorHandler
import app.di.dashboard.SyncTimerErrorHandler
import app.event.bus.ClassroomEvent
import app.dalsalix.Gap
import app.gap.presenter.GapPresenter
import app.onboarding2.OnboardingSalesViewModelImpl
import app.onboarding2.RestorePurchaseErrorFilter
import app.onboarding2.RestorePurchaseRetry
import app.studyplan.StudyPlanEvent
import app.studyplan.StudyPlanViewModelImpl
import assignments.AssignmentsViewModelImpl
import assignments.SubscribeToAssignmentsAction
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.billing.shop.ShopFragment
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl
import institutional.login.RegisterDeviceRetry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * kind picks the branch in invoke, and target is the object that branch acts on; any kind outside
 * 0 to 11 falls through to the classroom class list branch.
 */
class DispatchLambda(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the view exit animation callback as kind 5; animationRunner is not kept, because
     * branch 5 calls the animators on AnimationRunnerImpl directly.
     */
    constructor(view: View, animationRunner: AnimationRunnerImpl) : this(view, 5)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as DashboardViewModelImpl
                (value as ProcessErrorsBuilder).apply {
                    setOnEach(ClassroomErrorHandler(viewModel))
                    setRetry("updateBottomNavigationViewBadges", BadgeUpdateErrorHandler(viewModel))
                }
            }

            1 -> {
                val viewModel = target as LearnViewModelImpl
                (value as ProcessErrorsBuilder).apply {
                    setGroupId("learnFragmentGroup")
                    setRetry("syncTimer", SyncTimerErrorHandler(viewModel))
                }
            }

            2 -> (target as SearchLessonsFragment).apply {
                // canScroll is true when the full content height exceeds the list's measured
                // height minus the height of the item at the position given by m1(), or minus 0
                // when that position has no bound view holder. For example, a range of 1200, a
                // height of 1000 and an item of 300 give 1200 > 700, so the list is scrollable.
                val list = value as RecyclerView
                // Scrollable when the content is taller than the list height minus the found item's height
                val canScroll =
                    list.computeVerticalScrollRange() > list.measuredHeight - (list.layoutManager as LinearLayoutManager).let {
                        list.findViewHolderForLayoutPosition(
                            it.m1()
                        )?.itemView?.measuredHeight ?: 0
                    }

                // Scrollability is reported before onListMeasured, so the view model already holds
                // the new value when it is told the measurement is done.
                viewModel.setContentScrollable(canScroll)
                viewModel.onListMeasured()
            }

            // Kinds 3 and 4 return the delegate's result instead of Unit.
            3 -> return P1.i_2.c(target as P1.i_2, value as androidx.navigation.NavDestination)
            4 -> return GapPresenter.onGap(target as GapPresenter, value as Gap)
            5 -> {
                val view = target as View
                val listener = value as AnimatorListenerAdapter

                // Cancel any running view animation
                view.animate()?.cancel()

                val ctx = view.context

                // The running property animation is cancelled first so it does not keep driving
                // the view alongside this set. The set fades the view from 1 to 0 while it shrinks
                // both axes from 1 to 0.4. All three animators share one interpolator and start
                // together, and the listener receives the set's callbacks.
                AnimatorSet().apply {
                    val interpolator = CustomPathInterpolator()

                    val alpha = AnimationRunnerImpl.alphaAnimator(view, 1f, 0f).apply {
                        this.interpolator = interpolator
                    }

                    val scaleX = AnimationRunnerImpl.scaleXAnimator(view, 1f, 0.4f).apply {
                        this.interpolator = interpolator
                    }

                    val scaleY = AnimationRunnerImpl.scaleYAnimator(view, 1f, 0.4f).apply {
                        this.interpolator = interpolator
                    }

                    playTogether(alpha, scaleX, scaleY)
                    addListener(listener)
                    // The duration comes from an integer resource read through the view's context;
                    // it is set on the set before start, so it applies to all three animators.
                    duration = ctx.resources.getInteger(2131427340).toLong()
                    start()
                }
            }

            6 -> (target as InstitutionalLoginViewModelImpl).apply {
                (value as ProcessErrorsBuilder).setRetry(
                    "registerDevice",
                    RegisterDeviceRetry(this)
                )
            }

            7 -> {
                val viewModel = target as OnboardingSalesViewModelImpl
                (value as ProcessErrorsBuilder).apply {
                    setOnEach(RestorePurchaseErrorFilter(viewModel))
                    setRetry("onRestorePurchaseButtonClicked", RestorePurchaseRetry(viewModel))
                }
            }

            8 -> (target as ShopFragment).apply {
                // Only RestorePurchaseSuccess reaches the view model; every other info type is
                // ignored.
                when (value as InfoType) {
                    is InfoType.RestorePurchaseSuccess -> viewModel.onRestorePurchaseSuccess()
                    else -> {
                        // No-op
                    }
                }
            }

            9 -> (target as StudyPlanViewModelImpl).apply {
                (value as ClassroomEvent.NavigateToOrganizationLogin).apply {
                    actionQueue.send(StudyPlanEvent.NavigateToOrganizationLogin)
                }
            }

            10 -> (target as ChoiceViewModelImpl).apply {
                (value as ProcessErrorsBuilder).setRetry(
                    "pauseTimer",
                    PauseTimerErrorHandler(this)
                )
            }

            11 -> (target as AssignmentsViewModelImpl).apply {
                val flow = value as Flow<*>
                // The subscription runs in viewModelScope, so it is cancelled when the view model
                // is cleared; invoke returns right after the launch.
                viewModelScope.launch(block = SubscribeToAssignmentsAction(this, flow))
            }

            else -> (target as ClassroomClassListViewModelImpl).apply {
                (value as ProcessErrorsBuilder).setRetry("refreshUser", RefreshUserErrorHandler(this))
            }
        }
        // Unit is the result for every kind except 3 and 4, which return earlier.
        return Unit
    }
}
