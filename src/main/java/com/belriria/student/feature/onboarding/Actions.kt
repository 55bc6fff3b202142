package com.belriria.student.feature.onboarding

/** Implicit-intent actions of the screens [OnboardingActivity] starts; the manifest's intent filters declare them. */
object Actions {
    /** The DKT school account login. */
    const val DKT_LOGIN = "com.belriria.student.action.DKT_LOGIN"

    /** The DKT app, to log in there. */
    const val DKT = "com.belriria.student.action.DKT"

    /** A lesson. */
    const val LESSON = "com.belriria.student.action.LESSON"
}
