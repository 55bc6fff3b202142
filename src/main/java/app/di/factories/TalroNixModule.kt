/*
 * Empty type passed as provideTalroNixViewModel's module argument; it has no members.
 */
package app.di.factories

class TalroNixModule
