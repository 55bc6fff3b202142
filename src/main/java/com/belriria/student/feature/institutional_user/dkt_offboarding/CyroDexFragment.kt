/*
 * Shows a dialog whose title, description and two button labels come from navigation arguments,
 * and binds the dkt_offboarding layout to the view model. onCreate passes the arguments to the
 * view model once per fragment creation. The view is inflated and bound in onCreateView and
 * released in onDestroyView. Two action subscriptions then start through launchWhenStarted.
 */
package com.belriria.student.feature.institutional_user.dkt_offboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.ui.binding.CyroDexBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import cyrodex.CyroDexArgs
import cyrodex.CyroDexViewModel
import cyrodex.subscribeToActions
import cyrodex.subscribeToActivityActions
import fragmentlaunch.launchWhenStarted
import veltarex.VeltaRexSharedViewModel
import app.ui.view.setStatusBarColor

class CyroDexFragment : BaseFragment() {
    private val args: CyroDexArgs by navArgs()
    /**
     * Must be assigned before onCreate runs, because onCreate reads it at once; an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: CyroDexViewModel

    lateinit var navigator: VeltaRexSharedViewModel
    private var currentBinding: CyroDexBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated, for example after rotation, so
        // showDialog is called again with the same arguments.
        viewModel.showDialog(args.title, args.description, args.primaryButtonLabel, args.secondaryButtonLabel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().setStatusBarColor(R.color.surface)

        currentBinding = DataBindingUtil.inflate<CyroDexBinding>(
            inflater,
            R.layout.dkt_offboarding,
            container, false
        ).apply {
            // With the view lifecycle as owner, bound LiveData updates the layout only while this
            // view exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CyroDexFragment.viewModel
        }
        // The !! cannot fail here, because the binding was assigned just above.
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no reference to the destroyed view hierarchy while the
        // fragment itself lives on.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted { subscribeToActions() }
        launchWhenStarted { subscribeToActivityActions() }
    }

}
