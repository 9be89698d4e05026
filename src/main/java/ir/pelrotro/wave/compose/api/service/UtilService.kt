package ir.pelrotro.wave.compose.api.service

/**
 * The server's utility calls; the app calls none yet.
 */
interface UtilService
