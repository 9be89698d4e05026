package ir.pelrotro.wave.compose.api.model

/**
 * The signed-in user as the server sends it; kept as JSON under "jUser".
 */
class User
