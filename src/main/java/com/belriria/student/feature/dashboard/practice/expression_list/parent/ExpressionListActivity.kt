package com.belriria.student.feature.dashboard.practice.expression_list.parent

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.expressionlist.ExpressionListActivityArgs
import app.expressionlist.ExpressionListPresenter
import com.belriria.student.R
import javax.inject.Inject

/** The list of the user's expressions (expression_list_graph), of the type of its [ExpressionListActivityArgs]. */
class ExpressionListActivity : BaseActivity() {

    @Inject
    override lateinit var viewModel: ExpressionListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before findFragmentById, which finds the nav host in this layout.
        setContentView(R.layout.activity_expression_list)
        // The layout's container must be a NavHostFragment, or this cast throws.
        val navController = (supportFragmentManager.findFragmentById(R.id.expressionListNavHost) as NavHostFragment).navController
        // The start destination takes the activity's arguments (the list type).
        navController.setGraph(R.xml.expression_list_graph, intent.extras)
    }
}
