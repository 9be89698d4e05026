/*
 * Turns an (index, item) key function into the index-only key lambda that lazy lists take.
 */
package ir.pelrotro.wave.compose.screen.business

class ItemKey<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
