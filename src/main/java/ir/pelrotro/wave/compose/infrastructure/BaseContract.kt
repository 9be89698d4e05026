/*
 * Defines person selection modes, each paired with a fixed integer from 0 to 2.
 */
package ir.pelrotro.wave.compose.infrastructure

class BaseContract {
     enum class PersonSelectMode(val value: Int) {
        NONE(0), SINGLE(1), MULTIPLE(2)
    }
}
