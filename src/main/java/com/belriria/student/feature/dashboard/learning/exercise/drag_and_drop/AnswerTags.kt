package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import android.view.View
import android.widget.TextView
import app.quiz.PotentialAnswer
import com.google.android.flexbox.FlexboxLayout

/**
 * Shows [items] as the words left to drag: one text view per word, tagged with its position (the drag listener reads
 * the dragged view's tag). A click calls [clickHandlers] with the word and its position; a long press starts dragging it.
 */
fun FlexboxLayout.setTags(items: List<PotentialAnswer>, clickHandlers: (PotentialAnswer, Int) -> Unit) {
    // Rebuilds every view on each call, so each tag always equals the word's current position.
    removeAllViews()
    items.forEachIndexed { index, item ->
        addView(TextView(context).apply {
            text = item.text
            tag = index
            isSelected = item.isSelected
            // INVISIBLE rather than GONE, so a selected word keeps its space and the other words
            // don't shift.
            visibility = if (item.isSelected) View.INVISIBLE else View.VISIBLE
            setOnClickListener { clickHandlers(item, index) }
            // The view itself is the drag's local state. The listener returns whether dragging
            // started.
            setOnLongClickListener { view -> view.startDragAndDrop(null, View.DragShadowBuilder(view), view, 0) }
        })
    }
}
