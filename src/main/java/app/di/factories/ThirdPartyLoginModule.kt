/*
 * Empty module type held by ThirdPartyLoginViewModelFactory.
 */
package app.di.factories

class ThirdPartyLoginModule
