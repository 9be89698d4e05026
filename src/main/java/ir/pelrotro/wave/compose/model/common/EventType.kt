/*
 * Closed set of event kinds, each object carrying its lowercase string name.
 */
package ir.pelrotro.wave.compose.model.common

sealed class EventType(val name:String) {
    object CHK :  EventType("chk")
    object PLOAN : EventType("ploan")
    object NOTE : EventType("note")
    object INSTALLMENT : EventType("installment")
}
