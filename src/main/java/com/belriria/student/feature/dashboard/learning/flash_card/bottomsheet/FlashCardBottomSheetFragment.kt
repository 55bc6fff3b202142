/*
 * Hosts one flash card in a bottom sheet: the sheet's view is a bare container, and a
 * FlashCardFragment is placed into it as a child fragment, built from the expression and
 * show-favourite flag of the sheet's own arguments.
 */
package com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import app.lesson.action.LessonViewModel
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import flashcard.FlashCardFragmentArgs
import flashcard.bottomsheet.FlashCardBottomSheetFragmentArgs
import fragmentfactory.FlashCardFragmentFactory

/** The expression list's flash card: one FlashCardFragment of the tapped expression in a bottom sheet. */
class FlashCardBottomSheetFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: LessonViewModel
    lateinit var stateManager: FlashCardFragmentFactory

    private val args by navArgs<FlashCardBottomSheetFragmentArgs>()

    /**
     * The container gets R.id.container because that is the id the child transaction replaces
     * into.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation; after recreation the child fragment manager restores the card,
        // and replacing it again would build a fresh instance over it.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, FlashCardFragment().apply {
                    arguments = FlashCardFragmentArgs(args.expression, args.showFavouriteButton).toBundle()
                })
                .commit()
        }
    }
}
