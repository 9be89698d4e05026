/*
 * Carries three code values as strings, each starting at "0" when not supplied.
 */
package ir.pelrotro.wave.compose.model.business

data class ProductCodeStatus(
    var lastProductCode: String = "0",
    var lastCode: String = "0",
    var firstCode: String = "0"
)
