package ir.pelrotro.wave.compose.navigation

/** Routes named by constant; their view and id arguments are left out. */
object Route {
    const val CREATE_CUSTOMER = "AddCustomer"
}
