/*
 * Shows one expression taken from the navigation arguments. The expression goes to the view model
 * once, in onCreate. Each new view is inflated and the same view model is bound to the root and to
 * the included header and content layouts. onStop pauses the view model.
 */
package com.belriria.student.feature.dashboard.learning.expression

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import app.ui.binding.FragmentExpressionItemBinding as ExpressionItemBinding
import app.expression.item.ExpressionItemFragmentArgs as ExpressionItemArgs
import app.expression.item.ExpressionItemViewModel

class ExpressionItemFragment : BaseFragment() {

    /**
     * onCreate reads this before any view exists, so it must be assigned before onCreate runs, or
     * the lateinit access throws.
     */
    override lateinit var viewModel: ExpressionItemViewModel
    private val args: ExpressionItemArgs by navArgs()

    private var currentBinding: ExpressionItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment creation, not per view. A view rebuilt when the fragment
        // returns from the back stack binds to the state that is already there.
        viewModel.showExpression(args.expression)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ExpressionItemBinding =
            DataBindingUtil.inflate<ExpressionItemBinding>(inflater, R.layout.fragment_expression_item, container, false) as ExpressionItemBinding
        currentBinding = binding
        binding.headerLayout.setViewModel(viewModel)
        binding.contentLayout.setViewModel(viewModel)
        binding.setViewModel(viewModel)
        // Bindings follow the view's lifecycle, not the fragment's, so they stop updating once the
        // view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return currentBinding!!.root
    }

    override fun onStop() {
        super.onStop()
        viewModel.pause()
    }
}
