package app.course.chooser

import com.belriria.student.R
import com.belriria.student.model.core.CourseRes

/**
 * A special course (see [CourseRes.isSpecial]) by its [languageCode] (the target language code while it is
 * learned), with the [modules] the user starts it at in place of the levels of a general course.
 */
enum class SpecialCourse(val languageCode: String, val modules: List<OtherLevelResource>) {
    EN_PA(CourseRes.EN_PA.code),
    EN_SP(CourseRes.EN_SP.code),
    EN_SP_BUSINESS(CourseRes.EN_SP_BUSINESS.code),
    EN_SP_MEDICAL(CourseRes.EN_SP_MEDICAL.code),
    EN_SP_LEGAL(CourseRes.EN_SP_LEGAL.code),
    EN_SP_ACADEMY(CourseRes.EN_SP_ACADEMY.code),
    EN_SP_TOURISM(CourseRes.EN_SP_TOURISM.code),
    EN_SP_IT(CourseRes.EN_SP_IT.code),
    EN_SP_TECHNICAL(CourseRes.EN_SP_TECHNICAL.code),
    EN_SP_CATERING(CourseRes.EN_SP_CATERING.code),
    EN_SP_ENGINEERING(CourseRes.EN_SP_ENGINEERING.code),
    EN_SP_VETERINARY(CourseRes.EN_SP_VETERINARY.code),
    ;

    constructor(languageCode: String) : this(
        languageCode,
        listOf(
            OtherLevelResource(1, R.drawable.ic_module1_default, R.string.special_course_module_1_title, null),
            OtherLevelResource(2, R.drawable.ic_module2_default, R.string.special_course_module_2_title, null),
            OtherLevelResource(3, R.drawable.ic_module3_default, R.string.special_course_module_3_title, null),
        ),
    )
}
