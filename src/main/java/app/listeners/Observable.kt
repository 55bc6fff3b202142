/*
 * Declares listener removal and notification; listeners receive the changed list.
 */
package app.listeners

interface Observable {

    interface Listener {
        fun onListChanged(list: ArrayList<*>)
    }

    fun removeListener(listener: Observable.Listener)
    fun notifyListeners()
}
