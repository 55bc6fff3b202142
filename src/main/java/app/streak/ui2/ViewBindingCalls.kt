package app.streak.ui2

import android.view.View
import android.widget.TextView

// The binding adapters of ViewBindingsKt in the static form the generated bindings call them in (view first).

fun setVisibleIf(view: View, visible: Boolean) = view.setVisibleIf(visible)

fun setVisibleIfNotNull(view: View, isNotNull: Any?) = view.setVisibleIfNotNull(isNotNull)

fun setTextResource(view: TextView, stringRes: Int?) = view.setTextResource(stringRes)
