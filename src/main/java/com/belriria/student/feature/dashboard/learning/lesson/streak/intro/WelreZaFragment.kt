/*
 * Runs a streak intro screen. In onCreate the sales mode from the navigation arguments goes to the
 * view model. The layout is then bound to that view model with streaks enabled, and a row of seven
 * weekday labels is built once into a container. Action handling is handed to
 * WelreZaSubscribeToActions through launchWhenStarted, and any activity started through
 * resultLauncher ends in viewModel.close when it returns.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import app.ui.binding.StreakDayLabelBinding
import app.ui.binding.WelreZaBinding
import fragmentlaunch.launchWhenStarted
import welreza.WelreZaFragmentArgs
import welreza.WelreZaSubscribeToActions
import welreza.WelreZaViewModel

class WelreZaFragment : BaseFragment()  {
    override lateinit var viewModel: WelreZaViewModel
    private var binding: WelreZaBinding? = null
    private val args: WelreZaFragmentArgs by navArgs()

    /**
     * It is registered as a field initializer, which meets the rule that activity result launchers
     * must be registered before the fragment is created. The callback ignores the result code and
     * data.
     */
    internal val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { viewModel.close() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the mode is set before the binding first reads the
        // view model.
        viewModel.setSalesMode(args.salesMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            WelreZaBinding.inflate(inflater, container, false)
                .also {
                    it.binding = viewModel
                    it.lifecycleOwner = viewLifecycleOwner
                    it.streakEnabled = true
                }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(currentBinding) {
            // Labels are added in list order, so the row reads Monday first and Sunday last.
            val daysOfWeek = listOf(
                daysLabelContainer.context.getString(R.string.streak_label_monday),
                daysLabelContainer.context.getString(R.string.streak_label_tuesday),
                daysLabelContainer.context.getString(R.string.streak_label_wednesday),
                daysLabelContainer.context.getString(R.string.streak_label_thursday),
                daysLabelContainer.context.getString(R.string.streak_label_friday),
                daysLabelContainer.context.getString(R.string.streak_label_saturday),
                daysLabelContainer.context.getString(R.string.streak_label_sunday)
            )

            // Labels are added only to an empty container, so a container that already holds
            // children gets no duplicates.
            if (daysLabelContainer.childCount == 0) {
                daysOfWeek.forEach { day ->
                    val dayLabelBinding = DataBindingUtil.inflate<StreakDayLabelBinding>(
                        LayoutInflater.from(daysLabelContainer.context),
                        R.layout.item_streak_day_label,
                        daysLabelContainer,
                        false
                    )
                    dayLabelBinding.dayLabel.text = day

                    // Fixed width for each day label
                    val layoutParams = LinearLayout.LayoutParams(
                        daysLabelContainer.context.resources.getDimensionPixelSize(R.dimen.streak_day_label_width),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The label was inflated without being attached, so these params take effect
                    // when addView attaches it below.
                    dayLabelBinding.root.layoutParams = layoutParams

                    daysLabelContainer?.addView(dayLabelBinding.root)
                }
            }
        }


        launchWhenStarted {
            WelreZaSubscribeToActions(this@WelreZaFragment).subscribe()
        }

    }


    /**
     * Throws IllegalStateException outside the span between onCreateView and onDestroyView.
     */
    private val currentBinding: WelreZaBinding
        get() {
            return checkNotNull(binding)
        }
}
