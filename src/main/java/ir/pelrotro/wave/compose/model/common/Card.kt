package ir.pelrotro.wave.compose.model.common

/**
 * Mutable holder for one card's details; every field except id and name has a default, so a card
 * can be built from those two alone.
 */
data class Card(
    var id: Long,
    var name: String,
    var card_number: String = "",
    var cvv2: Int = 0,
    var expire_date: String? = null,
    var pass: String? = null,
    var accountnumber: String? = null,
    var firstCharge: String? = "0",
    var haveDasteChk: Int = 1,
    var shaba: String? = null,
    var bankName: String = "دیگر",
    var cardOrder: Int = 0
)
