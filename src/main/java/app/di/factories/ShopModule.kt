/*
 * Empty type passed as provideShopViewModel's module argument; it has no members.
 */
package app.di.factories

class ShopModule
