/*
 * Shows an information screen chosen by the infoType navigation argument. onCreate passes the type
 * to the view model. onViewCreated collects infoTypeFlow into the title, message and button label,
 * and null values are skipped, so the views keep their layout text until an info arrives. The
 * button asks the view model to navigate back, and InfoActionsCollector handles one-time actions
 * while the fragment is started.
 */
package com.belriria.student.feature.billing.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import billing.info.InfoActionsCollector
import billing.info.InfoFragmentArgs
import billing.info.InfoViewModel
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

/** An information page (FAQ answers, restore-purchase results, PRO features...): title, text and one button. */
class InfoFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: InfoViewModel

    private val args: InfoFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showInfo(args.infoType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.title)!!
        val message = view.findViewById<TextView>(R.id.message)!!
        val button = view.findViewById<Button>(R.id.primaryButton)!!
        button.setOnClickListener { viewModel.navigateBack() }
        launchWhenStarted {
            viewModel.infoTypeFlow.filterNotNull().collect { info ->
                title.text = info.titleRes?.let(::getString) ?: info.title
                message.text = info.descriptionRes?.let(::getString) ?: info.description
                // The label always comes from buttonRes; there is no plain-text fallback as for
                // the title and message.
                button.setText(info.buttonRes)
            }
        }
        launchWhenStarted { InfoActionsCollector(this@InfoFragment).subscribeToActions() }
    }
}
