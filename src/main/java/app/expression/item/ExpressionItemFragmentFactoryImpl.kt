/*
 * Builds an ExpressionItemFragment and stores the expression in its arguments Bundle via
 * ExpressionItemFragmentArgs, which can read it back with fromBundle.
 */
package app.expression.item

import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment
import com.belriria.student.model.learning.expression.Expression

class ExpressionItemFragmentFactoryImpl : ExpressionItemFragmentFactory {

    override fun createFragment(expression: Expression): ExpressionItemFragment {
        return ExpressionItemFragment().apply {
            arguments = ExpressionItemFragmentArgs(expression).toBundle()
        }
    }
}
