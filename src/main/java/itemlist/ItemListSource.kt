package itemlist

/** The list an item list's rows come from; handed back to the [ItemListHost] with each tapped row. */
interface ItemListSource
