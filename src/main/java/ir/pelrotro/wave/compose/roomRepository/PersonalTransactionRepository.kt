/*
 * Takes the application context and PersonalTransactionDbDAO by injection and declares no methods.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO
import javax.inject.Inject

class PersonalTransactionRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val personalTransactionDbDAO: PersonalTransactionDbDAO
)
