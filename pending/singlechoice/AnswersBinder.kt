package singlechoice

import app.chatbot.ItemViewBinder
import app.ui.binding.WhatIsOnThePictureModule
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import bundles.FlowBundle
import adapter.ItemAdapterState
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.RecyclerBinder

class AnswersBinder(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: SingleChoiceViewModel
) : Function2<ViewDataBinding, QuestionItem, Unit> {

    override fun invoke(binding: ViewDataBinding, question: QuestionItem) {
        val binding = binding as WhatIsOnThePictureModule
        val _recyclerView = binding.answersRecyclerView
        val _scope = lifecycleOwner.lifecycleScope
        val _dataFlow = FlowBundle(question.answers, 2)
        val _recyclerAdapter = run {
            val _itemClass = ItemAdapterState()
            val _itemBinder = ItemViewBinder(2, viewModel, question)
            RecyclerAdapter(_itemClass, _itemBinder)
        }
        val _mileManager = run {
            val _columnCount = question.answerColumns
            val _context = _recyclerView.context
            val _mileManager = GridLayoutManager(_context, _columnCount)
            _mileManager
        }
        val _reverseLayout = false
        RecyclerBinder.bind(_recyclerView, _scope, _dataFlow, _recyclerAdapter, _reverseLayout, _mileManager)
    }
}
