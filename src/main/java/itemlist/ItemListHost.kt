package itemlist

/** A screen showing an item list (rows of layout item_accordion); it is told of the rows tapped. */
interface ItemListHost {
    fun onItemClicked(item: Any?, source: ItemListSource)
}
