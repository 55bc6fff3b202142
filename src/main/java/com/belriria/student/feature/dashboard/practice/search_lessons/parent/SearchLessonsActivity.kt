/*
 * Hosts SearchLessonsFragment in its container, turning the practice lessons type from the
 * intent's SearchLessonsActivityArgs into SearchLessonsFragmentArgs.
 */
package com.belriria.student.feature.dashboard.practice.search_lessons.parent

import android.os.Bundle
import app.base.BaseActivity
import app.practice.searchlessons.SearchLessonsFragmentArgs
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import com.belriria.student.R
import javax.inject.Inject
import practice.lessons.args.PracticeLessonsRoute
import practice.lessons.args.SearchLessonsActivityArgs

/** The lesson search of the practice tab, for the lesson type of its [SearchLessonsActivityArgs]. */
class SearchLessonsActivity : BaseActivity() {

    @Inject
    override lateinit var viewModel: PracticeLessonsRoute

    val args: SearchLessonsActivityArgs? by lazy { intent?.extras?.let { SearchLessonsActivityArgs.fromBundle(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_lessons)
        // Only on a fresh start: after re-creation, the fragment manager restores the fragment it
        // already holds, and replacing it would create a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.searchLessonsContainer, SearchLessonsFragment().apply {
                // args is null when the intent has no extras, and the !! then throws.
                arguments = SearchLessonsFragmentArgs(args!!.practiceLessonsType).toBundle()
            }).commit()
        }
    }
}
