/*
 * An empty class with no constructor parameters, members or behavior.
 */
package app.di.factories

class BillingModule
