/*
 * Reads its mode from the navigation arguments and hands it to the view model in onCreate, so the
 * mode is set before onViewCreated starts any collection. onCreateView builds a Views holder,
 * sends item clicks to selectLanguage and the button click to dismiss. While the fragment is
 * started, three collectors feed the list contents, the button's enabled state and the progress
 * indicator's visibility.
 */
package com.belriria.student.feature.dashboard.language_chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.languagechooser.LanguageChooserFragmentArgs
import app.languagechooser.LanguageChooserViewModel
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.onboarding.onboarding_item.ChooserItemsAdapter
import fragmentlaunch.launchWhenStarted

/**
 * Changes the learned language (dashboard_graph): one step per [LanguageChooserMode] (target language, course type,
 * course, source language); the button goes on with the selected item.
 */
class LanguageChooserFragment : BaseFragment() {

    override lateinit var viewModel: LanguageChooserViewModel

    private val args by navArgs<LanguageChooserFragmentArgs>()

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: Views

    /** The screen's views. */
    class Views(val root: View) {
        /**
         * Each lookup uses !!, so a layout without one of these ids fails when the view is
         * created.
         */
        val modeText: TextView = root.findViewById(R.id.title)!!
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
        val continueButton: Button = root.findViewById(R.id.primaryButton)!!
        val progressIndicator: ProgressBar = root.findViewById(R.id.progressIndicator)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not again when only the view is recreated.
        viewModel.setMode(args.mode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Replaced with a fresh holder each time the view is inflated.
        binding = Views(inflater.inflate(R.layout.fragment_language_chooser, container, false))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ChooserItemsAdapter(viewModel::selectLanguage)
        binding.continueButton.setOnClickListener { viewModel.dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToMode(this)
        subscribeToActions(this)
        launchWhenStarted {
            // The cast holds because onCreateView always installs a ChooserItemsAdapter.
            viewModel.observeLanguages().collect { (binding.recyclerView.adapter as ChooserItemsAdapter).submitList(it) }
        }
        // The button is enabled only while the emitted progress value is non-null.
        launchWhenStarted { viewModel.observeProgress().collect { binding.continueButton.isEnabled = it != null } }
        launchWhenStarted { viewModel.observeLoading().collect { binding.progressIndicator.isVisible = it } }
    }
}
