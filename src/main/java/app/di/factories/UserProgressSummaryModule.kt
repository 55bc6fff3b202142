/*
 * No members: an empty type with no state or bindings.
 */
package app.di.factories

class UserProgressSummaryModule
