/*
 * Empty class with no members, passed to ExpressionItemViewModelFactory as its module.
 */
package app.di.factories

class ExpressionItemModule {
}
