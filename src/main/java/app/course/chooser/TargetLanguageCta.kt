/*
 * Singleton ChooserCta passing 1, the same argument as SourceLanguageCta.
 */
package app.course.chooser

data object TargetLanguageCta : ChooserCta(1)
