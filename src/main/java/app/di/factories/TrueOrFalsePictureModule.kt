/*
 * Empty class with no members, passed to the true-or-false picture factories as their module.
 */
package app.di.factories

class TrueOrFalsePictureModule {
}
