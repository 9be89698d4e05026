/*
 * Exposes three BankNumberService calls as cold flows: listing bank numbers, registering a bank
 * number with a sample SMS, and reporting an SMS exception. Each call runs inside
 * RetrofitBuilder.safeApiCall, and the flow emits the data of the result. flowOn(Dispatchers.IO)
 * moves that work off the collector's dispatcher. The methods share no state and need no call
 * order.
 */
package ir.pelrotro.wave.compose.repository

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import ir.pelrotro.wave.compose.api.builder.RetrofitBuilder
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberRequest
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import ir.pelrotro.wave.compose.api.model.BankSmsNumberResponse
import ir.pelrotro.wave.compose.api.model.SmsException
import ir.pelrotro.wave.compose.api.service.BankNumberService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Module
@InstallIn(ViewModelComponent::class)
class BankNumberRepository @Inject constructor(
    private val bankNumberService: BankNumberService
) {

    suspend fun getAllBankNumbers(
    ): Flow<List<BankSmsNumberResponse>?> {
        // The flow is cold, so no request is sent until it is collected, and each new collection
        // sends the request again.
        return flow<List<BankSmsNumberResponse>?> {
            // Emits exactly one value, which is nullable because data may be null.
            emit(RetrofitBuilder.safeApiCall {
                bankNumberService.getAllBankNumbers()
            }.data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun addNewBankNumber(
        bankName: String,
        bankNumber: String,
        sampleSms: String
    ): Flow<BankSmsAddNumberResponse?> {
        return flow<BankSmsAddNumberResponse?> {
            emit(
                RetrofitBuilder.safeApiCall {
                    // The three arguments are passed unchanged into the request body.
                    bankNumberService.addNewBankNumber(
                        BankSmsAddNumberRequest(
                            bankName = bankName,
                            bankNumber = bankNumber,
                            sampleSms = sampleSms
                        )
                    )
                }.data
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun sendSmsException(
        bankName: String,
        bankNumber: String,
        sms: String
    ): Flow<BankSmsAddNumberResponse?> {
        return flow<BankSmsAddNumberResponse?> {
            emit(
                RetrofitBuilder.safeApiCall {
                    // The bankNumber argument is sent in the field named number, not bankNumber.
                    bankNumberService.sendSmsException(
                        SmsException(
                            bankName = bankName,
                            number = bankNumber,
                            sms = sms
                        )
                    )
                }.data
            )
        }.flowOn(Dispatchers.IO)
    }

}
