/*
 * Shows the placement test only outside SelectLevel mode and never for public-administration
 * members. It is also hidden when the target language is a special course with a learned course.
 */
package com.belriria.student.feature.dashboard.level_chooser

import com.belriria.student.model.user.User

class ShowPlacementTestTransform : suspend (RendaToMode, User) -> Boolean {

    override suspend fun invoke(mode: RendaToMode, user: User) =
        when {
            user.isPublicAdministrationMember -> false
            mode is RendaToMode.SelectLevel -> false
            else -> !(user.targetLanguage?.learnedCourse != null && user.targetLanguage!!.isSpecialCourse)
        }
}
