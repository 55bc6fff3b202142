/*
 * Singleton ChooserCta; its only configuration is the constructor argument 1.
 */
package app.course.chooser

data object SourceLanguageCta : ChooserCta(1)
