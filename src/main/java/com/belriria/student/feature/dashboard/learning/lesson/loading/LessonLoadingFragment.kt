/*
 * Shows a plain loading layout and tints the status bar gray while it is visible. When the view is
 * destroyed, the bar is set to white, whatever color it had before this screen appeared.
 */
package com.belriria.student.feature.dashboard.learning.lesson.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import binding.LessonLoadingBinding
import com.belriria.student.R
import app.ui.view.setStatusBarColor

class LessonLoadingFragment : Fragment() {
    private var currentBinding: LessonLoadingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The color is set before inflation, so the bar is already gray when the layout first
        // draws.
        requireActivity().setStatusBarColor(R.color.Gray_0500)
        currentBinding = DataBindingUtil.inflate<LessonLoadingBinding>(
            inflater,
            R.layout.lesson_loading,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        requireActivity().setStatusBarColor(R.color.white)
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to the destroyed views.
        currentBinding = null
    }
}
