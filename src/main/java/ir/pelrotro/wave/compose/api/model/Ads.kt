package ir.pelrotro.wave.compose.api.model

/**
 * An advert entry of the server's online tools; the app reads none of its fields.
 */
class Ads
