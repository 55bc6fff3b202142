package com.belriria.student.custom_view.table

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The text view of a lesson table's cell, declared in table_cell as com.belriria.student.custom_view.table.TableCellTextView. */
class TableCellTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr)
