/*
 * Maps a grid index to the key that the supplied key function computes from items[index].
 */
package ir.pelrotro.wave.compose.screen.common

class NumbersItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
