package app.di.factories

import com.belriria.student.model.core.LanguageRes
import java.util.Locale

/*
* Maps the locale's language to a supported LanguageRes code:
* "in" is replaced with the ID code, and unsupported languages fall back to EN.
* */
fun Locale.getSupportedLanguageCode(): String = language
    .replace("in", LanguageRes.ID.code)
    .let { langCode -> LanguageRes.entries.find { it.code == langCode } }
    ?.code
    ?: LanguageRes.EN.code
