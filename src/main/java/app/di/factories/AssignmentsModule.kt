/*
 * An empty class: no members, no bindings, nothing to configure.
 */
package app.di.factories

class AssignmentsModule
