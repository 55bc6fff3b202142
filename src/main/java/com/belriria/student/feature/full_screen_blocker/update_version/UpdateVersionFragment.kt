/*
 * Full-screen blocker that shows an update message and one button, driven by
 * UpdateVersionViewModel. onCreate hands the nav arguments message and primaryButtonLabel to the
 * view model. The view then mirrors the view model's message and label flows and sends button taps
 * back to it. The action subscription runs only while the fragment is started.
 */
package com.belriria.student.feature.full_screen_blocker.update_version

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.veltarex.updateversion.UpdateVersionFragmentArgs
import app.veltarex.updateversion.UpdateVersionViewModel
import app.veltarex.updateversion.subscribeToActionsCollector
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted

/** The full-screen blocker asking the user to update the app: a message and a button to the store page. */
internal class UpdateVersionFragment : BaseFragment() {

    override lateinit var viewModel: UpdateVersionViewModel

    private val args by navArgs<UpdateVersionFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation with saved state, so the arguments are
        // handed over again each time.
        viewModel.showDialog(args.message, args.primaryButtonLabel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_update_version, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a local so the label collector below can update the same button.
        val button = view.findViewById<Button>(R.id.primaryButton)!!
        button.setOnClickListener { viewModel.onPrimaryButtonClicked() }
        // The message view is looked up on each emission; the !! throws if the layout has no
        // R.id.message.
        launchWhenStarted { viewModel.message.collect { view.findViewById<TextView>(R.id.message)!!.text = it } }
        launchWhenStarted { viewModel.primaryButtonLabel.collect { button.text = it } }
        launchWhenStarted { subscribeToActionsCollector(this@UpdateVersionFragment) }
    }
}
