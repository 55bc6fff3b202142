/*
 * Declares the expression list presenter contract, which adds nothing to ViewModelContract.
 */
package app.expressionlist

import app.base.ViewModelContract

interface ExpressionListPresenter : ViewModelContract
