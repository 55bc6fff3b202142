/*
 * An empty class; nothing in it is provided or configured.
 */
package app.di.factories

class ExpressionListModule
