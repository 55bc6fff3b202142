package com.belriria.student.feature.dashboard.practice.expression_list.parent

import android.os.Parcelable
import com.belriria.student.model.practice.ExpressionCategory
import kotlinx.parcelize.Parcelize

/** Which expressions a list shows: the passive, active or favourite ones, or those of a [Category]. */
sealed class ExpressionListType : Parcelable {

    /**
     * Every case is Parcelable, so the type can travel as a navigation argument of the list
     * screens.
     */
    @Parcelize
    data object Passive : ExpressionListType()

    @Parcelize
    data object Active : ExpressionListType()

    @Parcelize
    data object Favourite : ExpressionListType()

    /** The expressions of [category] (fetched by its id, titled with its name). */
    @Parcelize
    data class Category(val category: ExpressionCategory) : ExpressionListType()
}
