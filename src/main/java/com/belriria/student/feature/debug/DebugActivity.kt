/*
 * Hosts the debug screens in the activity_debug layout, with its view model and locale controller
 * injected. onCreate reapplies the app locale after super.onCreate and before setContentView, so
 * the layout is only inflated once that locale step has run.
 */
package com.belriria.student.feature.debug

import android.os.Bundle
import app.base.BaseActivity
import app.locale.AppLocaleController
import app.user2.UserLogger
import com.belriria.student.R
import javax.inject.Inject

/** The debug screens (debug_graph): the debug home and the debug lesson lists. */
class DebugActivity : BaseActivity() {

    @Inject
    override lateinit var viewModel: UserLogger

    @Inject
    lateinit var appLocaleController: AppLocaleController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appLocaleController.reapply()
        setContentView(R.layout.activity_debug)
    }
}
