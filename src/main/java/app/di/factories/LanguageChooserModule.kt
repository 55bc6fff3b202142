/*
 * Empty class; its body is absent and it provides nothing.
 */
package app.di.factories

class LanguageChooserModule
