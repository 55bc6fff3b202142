/*
 * Catalogue of supported languages, with each entry carrying its code, optional
 * speech-recognition-style locale, string and drawable resources and an optional numeric id. The
 * companion holds fixed EnumSet groups of entries under per-language names and resolves an entry
 * from its code. Entries are positional, so the parameter order below decides which resource lands
 * in which field.
 */
package com.belriria.student.model.core

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.model.Marker
import com.belriria.student.R
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.EnumSet

/**
 * Only ES and FR set disabledImageResId, only EN, DE, ES, FR and HU set languageId (1, 2, 3, 4,
 * 16), and only ZH, KY and UZ set descriptionResId; every other entry leaves these null.
 */
@Parcelize
enum class LanguageRes(
        val code: String,
        val srLanguageCode: String?,
        @StringRes val nameResId: Int,
        val originalNameResId: Int,
        @DrawableRes val imageResId: Int,
        @DrawableRes val disabledImageResId: Int? = null,
        val languageId: Int?  = null,
        @StringRes val descriptionResId: Int? = null
) : Serializable, Marker, Parcelable {
    /**
     * The sixth argument is disabledImageResId, so EN passes null there to reach languageId as the
     * seventh.
     */
    EN("en", "en-US", R.string.country_en, R.string.country_en_original, R.drawable.ic_en, null, 1),
    DE("de", "de-DE", R.string.country_de, R.string.country_de_original, R.drawable.ic_de, null, 2),
    ES("es", "es-ES", R.string.country_es, R.string.country_es_original, R.drawable.ic_es, R.drawable.ic_star_disabled_es, 3),
    FR("fr", "fr-FR", R.string.country_fr, R.string.country_fr_original, R.drawable.ic_fr, R.drawable.ic_star_disabled_fr, 4),
    HU("hu", "hu-HU", R.string.country_hu, R.string.country_hu_original, R.drawable.ic_hu, null, 16),
    /**
     * From here on srLanguageCode is null and languageId keeps its null default.
     */
    HI("hi", null, R.string.country_hi, R.string.country_hi_original, R.drawable.ic_hi),
    JA("ja", null, R.string.country_ja, R.string.country_ja_original, R.drawable.ic_ja),
    KO("ko", null, R.string.country_ko, R.string.country_ko_original, R.drawable.ic_ko),
    PT("pt", null, R.string.country_pt, R.string.country_pt_original, R.drawable.ic_pt),
    IT("it", null, R.string.country_it, R.string.country_it_original, R.drawable.ic_it),
    TR("tr", null, R.string.country_tr, R.string.country_tr_original, R.drawable.ic_tr),
    RU("ru", null, R.string.country_ru, R.string.country_ru_original, R.drawable.ic_ru),
    AR("ar", null, R.string.country_ar, R.string.country_ar_original, R.drawable.ic_ar),
    ID("id", null, R.string.country_id, R.string.country_id_original, R.drawable.ic_id),
    VI("vi", null, R.string.country_vi, R.string.country_vi_original, R.drawable.ic_vi),
    PL("pl", null, R.string.country_pl, R.string.country_pl_original, R.drawable.ic_pl),
    RO("ro", null, R.string.country_ro, R.string.country_ro_original, R.drawable.ic_ro),
    /**
     * Passed by name so that disabledImageResId and languageId keep their null defaults.
     */
    ZH("zh", null, R.string.country_zh, R.string.country_zh_original, R.drawable.ic_zh, descriptionResId = R.string.country_zh_description),
    KY("ky", null, R.string.country_ky, R.string.country_ky_original, R.drawable.ic_ky, descriptionResId = R.string.country_ky_description),
    UZ("uz", null, R.string.country_uz, R.string.country_uz_original, R.drawable.ic_uz, descriptionResId = R.string.country_uz_description),
    /**
     * The code is "fil", not "tl", so fromCode("tl") finds no match and returns EN.
     */
    TL("fil", null, R.string.country_tl, R.string.country_tl_original, R.drawable.ic_tl);

    companion object {

        /**
         * Holds 17 entries, everything except ZH, KY, UZ and TL, and includes EN itself. Declared
         * internal, so it is visible only inside this module.
         */
        internal val sourceLanguagesForEN = EnumSet.of(
                    EN,
                    DE,
                    ES,
                    FR,
                    HU,
                    HI,
                    JA,
                    KO,
                    PT,
                    IT,
                    TR,
                    RU,
                    AR,
                    ID,
                    VI,
                    PL,
                    RO
            )

        /**
         * EnumSet iterates in declaration order, not listing order, so this set yields EN, DE, ES,
         * FR, HU, PT, IT, TR, RU even though FR is written first.
         */
        internal val sourceLanguagesForDE = EnumSet.of(
            FR,
            IT,
            EN,
            HU,
            ES,
            PL,
            TR,
            RU,
            PT
        )

        /**
         * Has the same two members as the ES set below.
         */
        internal val sourceLanguagesForFR = EnumSet.of(
            HU,
            EN
        )

        internal val sourceLanguagesForES = EnumSet.of(
            HU,
            EN
        )

        /**
         * Contains all 20 entries other than HU itself.
         */
        internal val sourceLanguagesForHU = EnumSet.of(
            EN,
            DE,
            ES,
            FR,
            HI,
            JA,
            KO,
            PT,
            IT,
            TR,
            RU,
            AR,
            ID,
            VI,
            PL,
            RO,
            ZH,
            KY,
            UZ,
            TL
        )

        internal val sourceLanguagesForEN_PA = EnumSet.of(
            HU
        ) //csak ez van

        /**
         * Nine entries, and, unlike the EN and DE sets, it includes ZH.
         */
        internal val sourceLanguagesForESP = EnumSet.of(
            HU,
            EN,
            DE,
            ES,
            FR,
            IT,
            PT,
            RU,
            ZH
        )

        // Falls back to EN when no language has the given code.
        fun fromCode(languageCode: String): LanguageRes {
            // Linear scan in declaration order with an exact, case-sensitive match, so "de" gives
            // DE but "DE" gives EN. Codes are unique, so at most one entry can match.
            return LanguageRes.entries.firstOrNull { it.code == languageCode } ?: LanguageRes.EN
        }
    }
}
