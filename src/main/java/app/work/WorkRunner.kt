package app.work

/** Runs blocks of work; [Block] is the unit it calls (DrariRiaHandler, ReviewFlowListener implement it). */
interface WorkRunner {

    fun interface Block {
        fun call(): Any?
    }
}
