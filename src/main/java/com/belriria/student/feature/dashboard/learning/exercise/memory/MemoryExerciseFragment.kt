package com.belriria.student.feature.dashboard.learning.exercise.memory

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.memory.exercise.MemoryItem
import com.bumptech.glide.RequestManager

/**
 * The memory exercise screen: its cards are listed in [binding]'s recycler view, a tap on a card goes to [viewModel],
 * the card images load with [requestManager]. Only the members its callers use (the screen itself was not recovered).
 */
class MemoryExerciseFragment : Fragment() {

    var binding: Binding? = null

    lateinit var viewModel: ViewModel

    lateinit var requestManager: RequestManager

    class Binding(val recyclerView: RecyclerView)

    interface ViewModel {
        fun onCardClicked(card: MemoryItem)
    }
}
