/*
 * Adapts an item-based content-type function into an index-based one by looking up items[index];
 * an out-of-range index throws.
 */
package ir.pelrotro.wave.compose.screen.common

class NumbersItemContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
