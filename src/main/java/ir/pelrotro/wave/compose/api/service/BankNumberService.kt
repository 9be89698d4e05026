/*
 * A Retrofit interface that RetrofitBuilder creates and injects. Each suspend method returns the
 * raw Response, so safeApiCall can tell a non-2xx answer from a network error.
 */
package ir.pelrotro.wave.compose.api.service

import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberRequest
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import ir.pelrotro.wave.compose.api.model.BankSmsNumberResponse
import ir.pelrotro.wave.compose.api.model.SmsException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The server's list of banks' SMS sender numbers, and reports of new numbers and unread SMS.
 */
interface BankNumberService {
    @GET("api/bank_sms_numbers")
    suspend fun getAllBankNumbers(): Response<List<BankSmsNumberResponse>>

    /**
     * Same path as the GET above; the HTTP method alone selects adding instead of listing.
     */
    @POST("api/bank_sms_numbers")
    suspend fun addNewBankNumber(@Body request: BankSmsAddNumberRequest): Response<BankSmsAddNumberResponse>

    /**
     * The reply is read into BankSmsAddNumberResponse, the same status and msg shape as adding a
     * number.
     */
    @POST("api/sms_exception")
    suspend fun sendSmsException(@Body request: SmsException): Response<BankSmsAddNumberResponse>
}
