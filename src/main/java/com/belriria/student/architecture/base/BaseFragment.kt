/*
 * Common base for screen fragments. It is injected through the nearest dagger-android holder on
 * attach and starts collectors for the view model's errors and actions once its view exists.
 * bindLoading lets a subclass drive the host activity's full-screen loader from a Boolean flow.
 * isShowingLoader records whether this fragment turned the loader on, so onDestroyView can turn it
 * off if the view goes away mid-load.
 */
package com.belriria.student.architecture.base

import analytics.ErrorHandler
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.base.BaseFragmentActionCollector
import app.base.BaseFragmentErrorCollector
import app.base.ViewModelContract
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import support.feedback.EmailClient

/**
 * Base fragment: injects dependencies, shows the host's full-screen loader, handles the errors and
 * support e-mail actions of its view model.
 */
abstract class BaseFragment : Fragment(), HasAndroidInjector {

    abstract val viewModel: ViewModelContract

    @Inject
    @JvmField
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    @Inject
    lateinit var networkErrorDialogRecorder: ErrorHandler

    @Inject
    lateinit var emailClient: EmailClient

    /**
     * Changes only when the host is a BaseActivity. With any other host, both loader methods
     * return early and the flag stays false.
     */
    private var isShowingLoader = false

    override fun androidInjector(): AndroidInjector<Any> =
        childInjector(this, androidInjector)

    override fun onAttach(context: Context) {
        injectFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted {
            BaseFragmentErrorCollector(this@BaseFragment).collectErrors()
        }
        launchWhenStarted {
            BaseFragmentActionCollector(this@BaseFragment).collectActions()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a view destroyed while loading would leave the host's loader shown after
        // this fragment's view is gone.
        if (isShowingLoader) {
            hideFullScreenLoader()
        }
    }

    fun bindLoading(isLoading: Flow<Boolean>) {
        launchWhenStarted {
            // Every emitted value is applied: a flow emitting true then false shows the loader and
            // then hides it, and a repeated value calls the host again.
            isLoading.collect {
                if (it) {
                    showFullScreenLoader()
                } else {
                    hideFullScreenLoader()
                }
            }
        }
    }

    private fun showFullScreenLoader() {
        val host = activity as? BaseActivity ?: return
        isShowingLoader = true
        host.showFullScreenLoader()
    }

    private fun hideFullScreenLoader() {
        val host = activity as? BaseActivity ?: return
        isShowingLoader = false
        host.hideFullScreenLoader()
    }
}
