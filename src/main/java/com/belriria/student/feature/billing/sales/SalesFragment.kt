/*
 * Shows a data-bound sales screen that takes its mode from navigation arguments and its
 * instruction from info results. onViewCreated wires up the toolbar close action, the scroll
 * listener, the collectors and the header shimmer. The companion functions take the fragment and
 * dereference its binding, so they work only while the view exists. Scrolling blends the app bar
 * and status bar from primary_onFixed to primary_fixed.
 */
package com.belriria.student.feature.billing.sales

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.billing.sales2.SalesEventCollector
import app.billing.sales2.SalesFragmentArgs
import app.billing.sales2.SalesLoadingCollector
import app.billing.sales2.SalesTitleSubscriber
import app.billing.sales2.SalesView
import app.streak.ui2.setDrawableBackground
import app.ui.binding.SalesBinding
import app.ui.view.applyPaddingInsets
import app.ui.view.isDarkTheme
import app.ui.view.setNavigationBarColor2
import app.ui.view.setNavBarLight
import app.ui.view.setStatusBarColor
import app.ui.view.setStatusBarLight
import billing.info.listenForInfoResult
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import kotlin.math.pow
import shimmer.ShimmerImageLoader

class SalesFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: SalesView

    @Inject
    @JvmSuppressWildcards
    lateinit var requestManager: RequestManager

    private val args: SalesFragmentArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setMode(args.mode)
        // Registered in onCreate, before any view exists, so results arriving on return are not
        // missed.
        listenForInfoResult { infoType ->
            viewModel.setInstruction(infoType)
        }
    }

    private var currentBinding: SalesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    val binding: SalesBinding get() = currentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val activity = requireActivity()

        WindowCompat.setDecorFitsSystemWindows(activity.window, true)

        activity.setStatusBarColor(R.color.primary_onFixed)

        activity.setNavigationBarColor2(R.color.primary_light)

        activity.setStatusBarLight(false)

        // The light flag is set only outside dark theme.
        activity.setNavBarLight(
            requireActivity().isDarkTheme.not()
        )

        return DataBindingUtil.inflate<SalesBinding>(
            inflater, R.layout.sales, container, false
        ).apply {
            this@SalesFragment.currentBinding = this
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SalesFragment.viewModel
            with(appbarLayout) {
                applyPaddingInsets()
            }
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The scroll callback dereferences currentBinding, so it is removed before the binding is
        // cleared; a later scroll would otherwise throw.
        binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindLoading(viewModel.observeIsLoading())

        with(binding.toolbar) {
            // Any menu item closes the screen, and returning true marks the click as handled.
            setOnMenuItemClickListener {
                viewModel.onClose()
                true
            }
        }
        applyScrollColors(ArgbEvaluator())

        launchWhenStarted(SalesLoadingCollector(this))
        launchWhenStarted(SalesEventCollector(this))

        launchWhenStarted { SalesTitleSubscriber(this@SalesFragment).subscribe() }

        // Until loadHeaderImage runs, the header shows a running shimmer, with the premium
        // drawable as the image background and the placeholder icon hidden.
        with(binding.header) {
            shimmerLayout.apply {
                with(placeholderIcon) {
                    isVisible = false
                }
                with(image) {
                    setDrawableBackground(R.drawable.ic_premium)
                }
                startShimmer()
            }
        }
    }

    private fun applyScrollColors(argbEvaluator: ArgbEvaluator) {
        with(binding.scrollView) {
            setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    SalesFragment.applyScrollColors(this, argbEvaluator, this@SalesFragment, scrollY)
                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun loadHeaderImage(fragment: SalesFragment, url: String) {
            val binding = fragment.currentBinding!!
            with(binding.header) {
                with(shimmerLayout) {
                    // The radius is a pixel dimension truncated by toInt, so for example 12.75
                    // becomes 12.
                    val size =
                        fragment.resources.getDimension(R.dimen.three_quarter)
                    // CenterCrop runs before RoundedCorners, so the corners are cut on the already
                    // cropped image.
                    ShimmerImageLoader.loadImage(
                        this,
                        fragment.requestManager,
                        image,
                        url,
                        R.drawable.ic_premium,
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(size.toInt())
                        )
                    )
                }
            }
        }

        // Blends the app bar and status bar colour towards the fixed colour as the content scrolls.
        @JvmStatic
        fun applyScrollColors(
            view: NestedScrollView,
            argbEvaluator: ArgbEvaluator,
            fragment: SalesFragment,
            scrollY: Int
        ) {
            // The content height minus the viewport height is the largest scroll offset, so
            // scrollY / y runs from 0 to 1.
            val childAt = view.getChildAt(0)

            val y = childAt.height - view.height

            // The fraction is raised to 5.1 and multiplied by 17, so the colour barely moves at
            // first and then climbs fast: a quarter of the range gives about 0.014, half gives
            // about 0.50, and the value passes 1 near 57 percent.
            val lerp = (scrollY.toDouble() / y).pow(5.1) * 17
            // Clamped to 0..1, so past about 57 percent of the range the colour stays at
            // primary_fixed.
            var progress = (if (lerp < 0.0) 0.0 else if (lerp > 1.0) 1.0 else lerp).toFloat()
            val newColor = argbEvaluator.evaluate(
                progress,
                ContextCompat.getColor(fragment.requireContext(), R.color.primary_onFixed),
                ContextCompat.getColor(fragment.requireContext(), R.color.primary_fixed)
            ) as Int
            val binding1 = fragment.currentBinding!!
            binding1.appbarLayout.setBackgroundColor(newColor)

            val window = fragment.requireActivity()
            window.window.statusBarColor = newColor

            // Light status-bar mode turns on only past the midpoint of the blend, and never in
            // dark theme.
            window.setStatusBarLight(
                progress > 0.5f && fragment.requireActivity().isDarkTheme.not()
            )
        }

    }
}
