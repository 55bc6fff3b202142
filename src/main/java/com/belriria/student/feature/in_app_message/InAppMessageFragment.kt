/*
 * Shows the in-app message from the nav argument through InAppMessageView. onCreate passes the
 * message to the view model only on first creation, not again when the fragment is recreated.
 * onViewCreated wires both buttons and the back press to the view model. It then renders the
 * message state on each emission while started and subscribes to the view model's actions.
 */
package com.belriria.student.feature.in_app_message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.inappmessage.InAppMessageFragmentArgs
import app.inappmessage.InAppMessageView
import app.inappmessage.subscribeToActions
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import flow.notNull
import javax.inject.Inject

/**
 * Shows an in-app message (title, text, up to two buttons) from the dashboard's nav argument. Back leaves it once
 * the view model has marked it read, so that the Learn tab doesn't show it again.
 */
class InAppMessageFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: InAppMessageView

    private val args by navArgs<InAppMessageFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after a configuration change or restore the argument is not
        // passed again.
        if (savedInstanceState == null) viewModel.showInAppMessage(args.inAppMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_in_app_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val primary = view.findViewById<Button>(R.id.inAppMessagePrimaryButton)!!
        val secondary = view.findViewById<Button>(R.id.inAppMessageSecondaryButton)!!
        primary.setOnClickListener { viewModel.onPrimaryButtonClicked() }
        secondary.setOnClickListener { viewModel.onSecondaryButtonClicked() }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while it is
        // registered, back presses go to the view model instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }
        launchWhenStarted {
            viewModel.getInAppMessageState().notNull().collect { message ->
                view.findViewById<TextView>(R.id.inAppMessageTitle)!!.text = message.title
                view.findViewById<TextView>(R.id.inAppMessageText)!!.text = message.message
                // Buttons map by index: no buttons hides both, one button shows only the primary,
                // and two or more show both, with any beyond the second ignored.
                primary.isVisible = message.buttons.isNotEmpty()
                primary.text = message.buttons.getOrNull(0)?.label
                secondary.isVisible = message.buttons.size > 1
                secondary.text = message.buttons.getOrNull(1)?.label
            }
        }
        launchWhenStarted { subscribeToActions() }
    }
}
