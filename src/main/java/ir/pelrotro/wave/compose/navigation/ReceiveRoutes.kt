package ir.pelrotro.wave.compose.navigation

/**
 * Route names for receive screens; callers must use these exact strings.
 */
object ReceiveRoutes {
    const val AllReceive = "AllReceive"
    const val AddEditReceive = "AddEditReceive"
    const val EditReceiveById = "EditReceiveById"
    const val SearchReceive = "SearchReceive"
}
