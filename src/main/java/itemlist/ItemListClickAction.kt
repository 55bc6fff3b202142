package itemlist

/** Click on a row of an item list (the row's item, its position): hands the item over to the [host]. */
class ItemListClickAction(private val host: ItemListHost, private val source: ItemListSource) : (Any?, Any?) -> Unit {
    override fun invoke(item: Any?, position: Any?) {
        host.onItemClicked(item, source)
    }
}
