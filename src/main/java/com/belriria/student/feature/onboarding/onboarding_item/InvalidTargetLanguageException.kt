package com.belriria.student.feature.onboarding.onboarding_item

/** Thrown when the onboarding has no chooser content for the selected target language. */
class InvalidTargetLanguageException : IllegalStateException("No onboarding content for the selected target language")
