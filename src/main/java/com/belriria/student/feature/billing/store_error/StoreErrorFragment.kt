package com.belriria.student.feature.billing.store_error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment

/** Shown by the shop when the store answers with a billing error: tells it and goes back on the button. */
class StoreErrorFragment : BaseFragment() {

    override lateinit var viewModel: StoreErrorViewModelImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.primaryButton)!!.setOnClickListener { findNavController().popBackStack() }
    }
}
