/*
 * Mutable row of string fields; addDate defaults to calendarToString(), evaluated each time an
 * instance is built.
 */
package ir.pelrotro.wave.compose.model.common

import ir.pelrotro.wave.compose.util.calendarToString

data class ReceiveRow(
    var id: Int? = null,
    var price:String = "",
    var chkNumber: String = "",
    var addDate: String = calendarToString(),
    var expireDate: String = ""
)
