package com.belriria.student.model.user

import com.belriria.student.model.core.Course
import com.belriria.student.model.core.CourseRes
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage

const val DEFAULT_VALUE = 0

val User.Companion.DEFAULT: User
    get() = User(
        id = DEFAULT_VALUE.toLong(),
        maxHeartsNumber = 100L,
        isOnboardingFinished = false,
        isPlacementTestFinished = false,
        isTrialUsed = false,
        isAnonymous = false,
        isMarketingAllowed = false,
        email = "",
        isEmailVerified = false,
        isSoundEnabled = true,
        streak = 0,
        levelName = LevelNameDetails(0, "", "", ""),
        state = SubscriptionState(
            Payment(
                false,
                provider = SubscriptionProvider.BELRIRIA,
                productId = "",
            ),
            Promotion(isActive = false),
        ),
        name = "",
    )

private val ENSPTargetLanguage = TargetLanguage(
    languageRes = LanguageRes.EN,
    courses = listOf(
        Course(courseRes = CourseRes.EN),
        Course(
            courseRes = CourseRes.EN_SP,
            subCourses = listOf(
                Course(CourseRes.EN_SP_BUSINESS),
                Course(CourseRes.EN_SP_MEDICAL),
                Course(CourseRes.EN_SP_LEGAL),
                Course(CourseRes.EN_SP_ACADEMY),
                Course(CourseRes.EN_SP_TOURISM),
                Course(CourseRes.EN_SP_IT),
                Course(CourseRes.EN_SP_TECHNICAL),
                Course(CourseRes.EN_SP_CATERING),
                Course(CourseRes.EN_SP_ENGINEERING),
                Course(CourseRes.EN_SP_VETERINARY),
            )
        )
    ),
    true,
)

fun findSourceLanguage(
    languageOrCourseCode: String?
): SourceLanguage? {
    val languageRes = LanguageRes.entries.find { it.code == languageOrCourseCode }
        ?: return null
    return SourceLanguage(
        languageRes = languageRes,
    )
}

fun User.findTargetLanguageForUser(
    languageOrCourseCode: String?,
) = resolveTargetLanguage(
    languageOrCourseCode = languageOrCourseCode,
    isPublicAdministrationMember = isPublicAdministrationMember,
    isDktMember = isDktMember,
    isNeptunMember = isNeptunMember
)

fun resolveTargetLanguage(
    languageOrCourseCode: String?,
    isPublicAdministrationMember: Boolean,
    isDktMember: Boolean,
    isNeptunMember: Boolean
): TargetLanguage? {
    if (languageOrCourseCode == null) return null

    val targetLanguages = getTargetLanguages(
        currentSourceLanguageCode = "",
        isPublicAdministrationMember = isPublicAdministrationMember,
        isDktMember = isDktMember,
        isNeptunMember = isNeptunMember,
    )

    val allCourses = targetLanguages.flatMap { targetLang ->
        targetLang.courses.flatMap { course ->
            listOf(course) + (course.subCourses.orEmpty())
        }
    }

    val matchingCourse = allCourses.find { it.courseRes.code == languageOrCourseCode }

    if (matchingCourse != null) {
        val parentLanguage = targetLanguages.find { lang ->
            lang.courses.any { course ->
                course == matchingCourse || course.subCourses?.contains(matchingCourse) == true
            }
        }
        return parentLanguage?.copy(course = matchingCourse)
    }

    val matchingLanguage = targetLanguages.find { targetLang ->
        targetLang.parentLanguageRes.code == languageOrCourseCode
    }

    return matchingLanguage ?: throw IllegalArgumentException("Can't find target language for this language or course code: $languageOrCourseCode")
}

fun getTargetLanguages(
    currentSourceLanguageCode: String,
    isPublicAdministrationMember: Boolean,
    isDktMember: Boolean,
    isNeptunMember: Boolean,
): List<TargetLanguage> {
    return when {
        isPublicAdministrationMember -> listOf(
            TargetLanguage(
                languageRes = LanguageRes.EN,
                courses = listOf(
                    Course(courseRes = CourseRes.EN),
                    Course(courseRes = CourseRes.EN_PA),
                ),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.DE,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.ES,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.FR,
                courses = emptyList(),
                true,
            ),
        )
        isDktMember && !isNeptunMember -> listOf(
            TargetLanguage(
                languageRes = LanguageRes.EN,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.DE,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.ES,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.FR,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.HU,
                courses = emptyList(),
                true,
            ),
        )
        currentSourceLanguageCode == LanguageRes.HU.code -> listOf(
            ENSPTargetLanguage,
            TargetLanguage(
                languageRes = LanguageRes.DE,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.ES,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.FR,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.HU,
                courses = emptyList(),
                true,
            )
        )
        else -> listOf(
            ENSPTargetLanguage,
            TargetLanguage(
                languageRes = LanguageRes.ES,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.FR,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.DE,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                languageRes = LanguageRes.HU,
                courses = emptyList(),
                true,
            )
        )
    }
}

/**
 * The languages and courses the app offers, under the names its callers use.
 */
object LanguageCatalog {

    fun findSourceLanguage(languageOrCourseCode: String?): SourceLanguage? =
        com.belriria.student.model.user.findSourceLanguage(languageOrCourseCode)

    fun resolveTargetLanguage(
        languageOrCourseCode: String?,
        isPublicAdministrationMember: Boolean,
        isDktMember: Boolean,
        isNeptunMember: Boolean,
    ): TargetLanguage? = com.belriria.student.model.user.resolveTargetLanguage(
        languageOrCourseCode,
        isPublicAdministrationMember,
        isDktMember,
        isNeptunMember,
    )

    /** The target language (or course) of the given code, as the [user] can learn it. */
    fun findTargetLanguageForUser(user: User, targetLanguageCode: String): TargetLanguage? =
        user.findTargetLanguageForUser(targetLanguageCode)

    /** The target language (or course) a classroom learns, as the [user] can learn it. */
    @JvmName("findTargetLanguageForUserByLearnedLanguage")
    fun findTargetLanguageForUser(user: User, learnedLanguage: String?): TargetLanguage? =
        user.findTargetLanguageForUser(learnedLanguage)

    fun getTargetLanguages(
        defaultSourceLanguageCode: String,
        isPublicAdministrationMember: Boolean,
        isDktMember: Boolean,
        isNeptunMember: Boolean,
    ): List<TargetLanguage> = com.belriria.student.model.user.getTargetLanguages(
        defaultSourceLanguageCode,
        isPublicAdministrationMember,
        isDktMember,
        isNeptunMember,
    )
}
