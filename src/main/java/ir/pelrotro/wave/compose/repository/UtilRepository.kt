/*
 * Holds the injected UtilService and declares no members.
 */
package ir.pelrotro.wave.compose.repository

import ir.pelrotro.wave.compose.api.service.UtilService
import javax.inject.Inject

class UtilRepository @Inject constructor(private val utilService: UtilService)
