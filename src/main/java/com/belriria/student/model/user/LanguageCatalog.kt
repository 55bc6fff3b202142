/*
 * Builds the default user and a catalog of target languages, and looks up source and target
 * languages by a language or course code. getTargetLanguages picks a fixed list from the
 * membership flags and a source language code. resolveTargetLanguage searches that list's courses
 * and their direct sub-courses, then the parent languages. It returns the owning language with
 * learnedCourse set. The User extension and the LanguageCatalog object only forward to these
 * top-level functions, so the lookup rules live in one place.
 */
package com.belriria.student.model.user

import com.belriria.student.model.core.Course
import com.belriria.student.model.core.CourseRes
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage

const val DEFAULT_VALUE = 0

/**
 * This is a getter, not a stored value, so each read builds a new User with id 0, empty strings,
 * false flags, level 0 and a subscription with no best-deal product and no earlier trial.
 */
val User.Companion.DEFAULT: User
    get() = User(
        id = DEFAULT_VALUE.toLong(),
        isDktMember = false,
        isNeptunMember = false,
        isPublicAdministrationMember = false,
        isClassroomMember = false,
        isOrganizationMember = false,
        isMarketingConsentAccepted = false,
        email = "",
        isPro = false,
        isNeedToShowChangeNameScreen = false,
        currentLevel = DEFAULT_VALUE,
        currentLevelNameDetails = LevelNameDetails(0, "", "", ""),
        subscriptionState = SubscriptionState(
            Payment(
                false,
                subscriptionProvider = SubscriptionProvider.BELRIRIA,
                proStatusText = "",
            ),
            Promotion(bestDealProduct = null, isUsedTrialBefore = false),
        ),
        fullName = "",
    )

/** The fresh local user, saved before any login. */
fun User.Companion.createDefaultUser(): User = DEFAULT

/**
 * One shared instance, built once and placed first in both the HU-source list and the default
 * list. EN has no sub-courses, while EN_SP holds ten, which resolveTargetLanguage can also match
 * by code.
 */
private val ENSPTargetLanguage = TargetLanguage(
    parentLanguageRes = LanguageRes.EN,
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

/**
 * Matches the code only against LanguageRes codes, never course codes, and takes the first entry
 * that matches; a null or unknown code gives null instead of throwing.
 */
fun findSourceLanguage(
    languageOrCourseCode: String?
): SourceLanguage? {
    val parentLanguageRes = LanguageRes.entries.find { it.code == languageOrCourseCode }
        ?: return null
    return SourceLanguage(
        languageRes = parentLanguageRes,
    )
}

/**
 * Only the user's isPublicAdministrationMember, isDktMember and isNeptunMember flags feed the
 * lookup; the classroom and organization flags and other fields do not change the result.
 */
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
    // A null code gives null, while a non-null code that matches nothing throws at the end, so
    // callers must handle both outcomes.
    if (languageOrCourseCode == null) return null

    // Searches the same catalog getTargetLanguages offers for these flags, built with an empty
    // source code rather than the user's own.
    val targetLanguages = getTargetLanguages(
        currentSourceLanguageCode = "",
        isPublicAdministrationMember = isPublicAdministrationMember,
        isDktMember = isDktMember,
        isNeptunMember = isNeptunMember,
    )

    // Flattens each language's courses with their direct sub-courses, one level only; for the
    // default list this yields EN, EN_SP and its ten sub-courses.
    val allCourses = targetLanguages.flatMap { targetLang ->
        targetLang.courses.flatMap { course ->
            listOf(course) + (course.subCourses.orEmpty())
        }
    }

    // Courses are checked before languages, so a code that names both a course and a language
    // resolves as the course.
    val matchingCourse = allCourses.find { it.courseRes.code == languageOrCourseCode }

    if (matchingCourse != null) {
        // Finds the language that owns the match, either as a top-level course or as a direct
        // sub-course; the match came from this same list, so an owner exists.
        val parentLanguage = targetLanguages.find { lang ->
            lang.courses.any { course ->
                course == matchingCourse || course.subCourses?.contains(matchingCourse) == true
            }
        }
        // Returns a copy, so shared entries such as ENSPTargetLanguage stay unchanged; with all
        // flags false, the code of EN_SP_IT gives the first default entry with learnedCourse
        // EN_SP_IT.
        return parentLanguage?.copy(learnedCourse = matchingCourse)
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
    // Branches are tried in order and the first true one wins: public administration overrides
    // everything, and a Dkt member who is also a Neptun member falls through to the source-code
    // check.
    return when {
        // The only list with an EN_PA course and the only one without HU; its EN is built here, so
        // EN_SP and its sub-courses are absent.
        isPublicAdministrationMember -> listOf(
            TargetLanguage(
                parentLanguageRes = LanguageRes.EN,
                courses = listOf(
                    Course(courseRes = CourseRes.EN),
                    Course(courseRes = CourseRes.EN_PA),
                ),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.DE,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.ES,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.FR,
                courses = emptyList(),
                true,
            ),
        )
        // All five languages have empty course lists, so resolveTargetLanguage can match only
        // parent language codes here.
        isDktMember && !isNeptunMember -> listOf(
            TargetLanguage(
                parentLanguageRes = LanguageRes.EN,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.DE,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.ES,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.FR,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.HU,
                courses = emptyList(),
                true,
            ),
        )
        // Same five languages as the default list, only ordered DE, ES, FR instead of ES, FR, DE
        // after the shared first entry.
        currentSourceLanguageCode == LanguageRes.HU.code -> listOf(
            ENSPTargetLanguage,
            TargetLanguage(
                parentLanguageRes = LanguageRes.DE,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.ES,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.FR,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.HU,
                courses = emptyList(),
                true,
            )
        )
        else -> listOf(
            ENSPTargetLanguage,
            TargetLanguage(
                parentLanguageRes = LanguageRes.ES,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.FR,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.DE,
                courses = emptyList(),
                true,
            ),
            TargetLanguage(
                parentLanguageRes = LanguageRes.HU,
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

    /**
     * Qualified by package because inside the object the bare name would resolve to this member
     * and call itself.
     */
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
