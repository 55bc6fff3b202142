package fragmentfactory

/** Makes the flash card pages of the flash cards pager (the pager builds each FlashCardFragment in its scope). */
class FlashCardFragmentFactory
