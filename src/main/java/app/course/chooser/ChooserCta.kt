package app.course.chooser

/** The call to action at the end of a chooser list ([ctaId] tells the calls to action apart). */
abstract class ChooserCta(val ctaId: Int) : ChooserItem
