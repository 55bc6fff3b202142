/*
 * Stores gate keepers per app id, with each app's gate keepers keyed by name.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val gateKeepers: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    fun getGateKeepers(appId: String): ArrayList<GateKeeper>? {
        // Returns a new list copied from the stored values, or null when the app id has no entry;
        // the order follows map iteration, not insertion.
        return gateKeepers[appId]?.values?.let {
            ArrayList<GateKeeper>(it.size).apply {
                it.forEach { gateKeeper ->
                    add(gateKeeper)
                }
            }
        }
    }

    fun putGateKeepers(appId: String, gateKeeperList: ArrayList<GateKeeper>) {
        // Replaces the whole set for the app id. When names repeat in the list, the last gate
        // keeper with that name wins.
        gateKeepers.put(appId, ConcurrentHashMap<String, GateKeeper>().apply {
            gateKeeperList.forEach { put(it.name, it) }
        })
    }
}
