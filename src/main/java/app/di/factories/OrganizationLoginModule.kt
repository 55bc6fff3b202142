/*
 * An empty class: no members, so no bindings come from it.
 */
package app.di.factories

class OrganizationLoginModule
