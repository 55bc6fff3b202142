/*
 * Maps a target language's code to its list of source languages or to an analytics event, and
 * orders source languages for display. Because TargetLanguage.code prefers the learned course's
 * code, course codes appear as cases beside plain language codes.
 */
package com.belriria.student.model.core

import analytics.AnalyticsEvent
import resources.ResourceProvider

fun TargetLanguage.sourceLanguagesFor(): ArrayList<SourceLanguage> {
    // The ten EN_SP course codes share one list; an unmatched code yields an empty list rather
    // than an error.
    val languageRes = when (code) {
        LanguageRes.DE.code -> LanguageRes.sourceLanguagesForDE
        LanguageRes.EN.code -> LanguageRes.sourceLanguagesForEN
        LanguageRes.ES.code -> LanguageRes.sourceLanguagesForES
        LanguageRes.FR.code -> LanguageRes.sourceLanguagesForFR
        LanguageRes.HU.code -> LanguageRes.sourceLanguagesForHU

        CourseRes.EN_PA.code ->
            LanguageRes.sourceLanguagesForEN_PA

        CourseRes.EN_SP_BUSINESS.code,
        CourseRes.EN_SP_MEDICAL.code,
        CourseRes.EN_SP_LEGAL.code,
        CourseRes.EN_SP_ACADEMY.code,
        CourseRes.EN_SP_TOURISM.code,
        CourseRes.EN_SP_IT.code,
        CourseRes.EN_SP_TECHNICAL.code,
        CourseRes.EN_SP_CATERING.code,
        CourseRes.EN_SP_ENGINEERING.code,
        CourseRes.EN_SP_VETERINARY.code ->
            LanguageRes.sourceLanguagesForESP

        else -> listOf()
    }

    // Each resource is wrapped in a SourceLanguage inside a new ArrayList.
    return languageRes.mapTo(ArrayList()) {
        SourceLanguage(it)
    }
}

fun List<SourceLanguage>.sortSourceLanguages(
    resourceProvider: ResourceProvider,
    selectedLanguageRes: LanguageRes?,
    systemLanguageRes: LanguageRes,
): List<SourceLanguage> {
    // The sorts are stable, so the last one wins and earlier ones break ties: selected first, then
    // system language, then English, then by original name. With FR selected and DE as system: FR,
    // DE, EN, then the rest alphabetically. A null selection matches nothing.
    return sortedBy {
        resourceProvider.getString(it.languageRes.originalNameResId)
    }.sortedByDescending {
        it.languageRes == LanguageRes.EN
    }.sortedByDescending {
        it.languageRes == systemLanguageRes
    }.sortedByDescending { language ->
        language.languageRes == selectedLanguageRes
    }
}

fun TargetLanguage.analyticsEventFor(): AnalyticsEvent {
    // Only the five plain language codes are handled; any course code, special courses included,
    // throws IllegalStateException through error.
    return when (code) {
        LanguageRes.DE.code -> AnalyticsEvent.German
        LanguageRes.EN.code -> AnalyticsEvent.English
        LanguageRes.ES.code -> AnalyticsEvent.Spanish
        LanguageRes.FR.code -> AnalyticsEvent.French
        LanguageRes.HU.code -> AnalyticsEvent.Hungarian
        else -> error("Courses are not supported in onboarding language analytics event yet")
    }
}
