/*
 * Returns null for any item, so no key is produced.
 */
package ir.pelrotro.wave.compose.screen.common

object NumbersItemEmptyKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
