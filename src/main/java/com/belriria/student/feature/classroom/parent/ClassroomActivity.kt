/*
 * Hosts one classroom's assignments as swipeable pages, with a tab for each page. onCreate passes
 * the classroom from the navigation arguments to the view model, builds the page fragments through
 * the injected factory, binds the layout and links the tabs to the pager. The adapter and binding
 * it stores are used later by the tab titles, setupToolbar and onDestroy. Overlay views, actions
 * and toolbar visibility each run in a coroutine started through launchWhenStartedForActivity.
 */
package com.belriria.student.feature.classroom.parent

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import animation.AnimationRunner
import assignments.AssignmentsArguments
import app.base.BaseActivity
import app.ui.binding.ClassroomActivityBinding
import classroom.nav.ActionsSubscription
import classroom.nav.AssignmentsFragmentFactory
import classroom.nav.AssignmentsTabToolbarMenuItemClickCallback
import classroom.nav.ClassroomActivityArgs
import classroom.nav.ClassroomView
import classroom.nav.ToolbarVisibilitySubscription
import com.google.android.material.tabs.TabLayoutMediator
import com.belriria.student.R
import com.belriria.student.model.classroom.AssignmentsType
import fragmentlaunch.launchWhenStartedForActivity
import javax.inject.Inject
import app.ui.view.showOverlayViews
import app.ui.view.applyTopInsets
import ui.overrideActivityTransition
import app.ui.view.setNavigationBarColor2
import app.ui.view.setStatusBarColor

class ClassroomActivity : BaseActivity() {

    private val args: ClassroomActivityArgs by navArgs()

    override lateinit var viewModel: ClassroomView

    @Inject
    lateinit var suspendedAnimationRunner: AnimationRunner

    @Inject
    lateinit var classroomPagerFragmentFactory: AssignmentsFragmentFactory

    /**
     * Kept so the tab mediator can read each page fragment's arguments. It is released in
     * onDestroy.
     */
    private var adapter: ClassroomPagerAdapter? = null

    private var currentBinding: ClassroomActivityBinding? = null

    override fun finish() {
        super.finish()
        // Applied after finishing, so the closing screen slides down while the screen underneath
        // does not animate.
        overrideActivityTransition(
            R.anim.no_animation,
            R.anim.transition_slide_out_down
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideActivityTransition(
            R.anim.transition_slide_in_up,
            R.anim.no_animation
        )

        setStatusBarColor(R.color.response_animation_red)
        setNavigationBarColor2(R.color.green)

        viewModel.setClassroom(args.classroomClass)
        val classroomId = args.classroomClass.id
        val targetLanguage = args.classroomClass.targetLanguage.code
        // The fragment instances are made once, here. The adapter returns these same objects
        // rather than building new ones.
        val tabs = classroomPagerFragmentFactory.createFragments(classroomId, targetLanguage)
        adapter = ClassroomPagerAdapter(this, tabs)

        val binding: ClassroomActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.classroom_activity)
        currentBinding = binding

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        val pager = binding.pager
        pager.adapter = adapter

        binding.root.applyTopInsets()

        // Show overlay views driven by the view model's state.
        launchWhenStartedForActivity {
            showOverlayViews(
            viewModel.getPageIndexState(),
            binding.overlay.root,
            suspendedAnimationRunner
        ) }
        launchWhenStartedForActivity { ActionsSubscription(this@ClassroomActivity).subscribe() }

        val tabLayout = binding.tabLayout
        // Each tab is titled after the assignments type of its page.
        TabLayoutMediator(tabLayout, pager) { tab, position ->
            val arguments = adapter!!.fragments[position].requireArguments()
            // A page's title comes from the type stored in its fragment's arguments. Every
            // fragment from the factory must therefore carry arguments that AssignmentsArguments
            // can read, because requireArguments throws otherwise. The when has no else branch, so
            // its two cases cover every AssignmentsType value.
            tab.text = when (AssignmentsArguments.fromBundle(arguments).type) {
                AssignmentsType.OPEN -> getString(R.string.open)
                AssignmentsType.CLOSED -> getString(R.string.closed)
            }
        }.attach()

        launchWhenStartedForActivity { ToolbarVisibilitySubscription(this@ClassroomActivity).subscribe() }
    }

    override fun onDestroy() {
        // Detaches the adapter from the pager and drops the reference before the activity is torn
        // down. The !! throws if onCreate never set the binding.
        currentBinding!!.pager.adapter = null
        adapter = null
        super.onDestroy()
    }

    /**
     * Must be called after onCreate, because it reads the binding with !!. The navigation icon
     * always acts as back, and a true search flag also adds the search menu with its click
     * callback.
     */
    fun setupToolbar(search: Boolean) {
        val binding = currentBinding!!

        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { onBackPressed() }
        if (search) {
            toolbar.inflateMenu(R.menu.toolbar_search)
            toolbar.setOnMenuItemClickListener(AssignmentsTabToolbarMenuItemClickCallback(this, 0))
        }

        // The chosen dimension (standard_20 with search, standard_21 without) becomes the right
        // padding. The left, top and bottom padding stay as they are.
        val startPadding =
            toolbar.resources.getDimension(
                if(search){
                    R.dimen.standard_20
                }else {
                    R.dimen.standard_21
                }).toInt()
        toolbar.setPadding(
            toolbar.paddingLeft,
            toolbar.paddingTop,
            startPadding,
            toolbar.paddingBottom
        )
    }

    class ClassroomPagerAdapter(
        activity: ClassroomActivity,
        val fragments: List<Fragment>
    ) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
