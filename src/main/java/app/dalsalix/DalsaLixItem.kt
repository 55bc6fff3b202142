/*
 * Sealed root of the item kinds; Gap is one subtype.
 */
package app.dalsalix

sealed class DalsaLixItem
