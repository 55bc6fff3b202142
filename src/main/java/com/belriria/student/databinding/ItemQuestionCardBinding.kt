/*
 * Data binding for a question card. Setting item marks FLAG_ITEM dirty and requests a rebind, and
 * executeBindings then writes the question text. The answers list is exposed unbound, for other
 * code to fill. The initial invalidateAll uses FLAG_ALL, so the first pass also writes the text,
 * which is empty while item is null.
 */
package com.belriria.student.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import singlechoice.QuestionItem

/**
 * Binding of layout item_question_card: a question (its text) above the list of its answers, which
 * AnswersBinder fills.
 */
class ItemQuestionCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * All bits start set; invalidateAll in init replaces them with FLAG_ALL.
     */
    private var mDirtyFlags = -1L

    @JvmField
    val answersRecyclerView: RecyclerView = bindings[2] as RecyclerView

    private val questionText: TextView = bindings[1] as TextView

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    var item: QuestionItem? = null
        set(value) {
            field = value
            // The bit is or-ed in, so a FLAG_ALL still pending from the first bind is kept.
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_ITEM }
            notifyPropertyChanged(BR_ITEM)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_ITEM) {
            // A value that is not a QuestionItem fails this cast rather than returning false.
            item = value as QuestionItem?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Either bit triggers the write: flags are 0x2 after init, 0x1 after a new item, or 0x3
        // when both are pending.
        if (dirtyFlags and (FLAG_ITEM or FLAG_ALL) != 0L) {
            questionText.text = item?.question
        }
    }

    private companion object {
        const val BR_ITEM = 33
        const val FLAG_ITEM = 0x1L
        const val FLAG_ALL = 0x2L

        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.questionText, 1)
            put(R.id.answersRecyclerView, 2)
        }
    }
}
