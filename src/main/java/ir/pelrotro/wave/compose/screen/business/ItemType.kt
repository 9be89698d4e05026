package ir.pelrotro.wave.compose.screen.business

class ItemType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * Items must be the list the lazy list was sized from.
     */
    override fun invoke(index: Int): Any? {
        // The item is only accessed; every entry shares the default (null) content type.
        items[index]
        return null
    }
}
