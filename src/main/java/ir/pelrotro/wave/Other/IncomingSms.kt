/*
 * Receives incoming SMS broadcasts and, when SMS reading is enabled in Setting, rebuilds the
 * message from its PDUs. It hands the sender, text and timestamp to Parser.addSms2DB with
 * notifications on. Parser is built from card and bank-SMS repositories backed by the app
 * database. The companion function gives messages read from the inbox the same hand-off, with the
 * caller choosing whether to notify.
 */
package ir.pelrotro.wave.Other

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.SmsMessage
import android.util.Log
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.regex.Parser

class IncomingSms : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val setting = Setting(context)

        if (setting.activeSmsReceive) {
            iniSms(context, intent)
        }

    }

    private fun iniSms(context: Context, intent: Intent) {
        val bundle = intent.extras ?: return

        // The pdus extra holds one raw PDU per message part; without it there is nothing to parse.
        val pdus = bundle["pdus"] as Array<Any>?
            ?: return

        val msgs = arrayOfNulls<SmsMessage>(pdus.size)

        for (i in pdus.indices) {
            msgs[i] = getIncomingMessage(pdus[i], bundle)
        }

        // The first part supplies the sender and timestamp for the whole message.
        val currentMessage: SmsMessage = msgs[0]!!

        var sms_text = try {
            // A single part, or a replace-type message, is read from its display body alone.
            if (msgs.size == 1 || currentMessage.isReplace)
                currentMessage.displayMessageBody
            else {
                // multi-part message: join the bodies of all parts
                val text = StringBuilder()
                for (curr_msg in msgs)
                    text.append(curr_msg!!.messageBody)
                text.toString()
            }
        } catch (e: Exception) {
            Log.e("err", Log.getStackTraceString(e))
            ""
        }

        val fromNumber = currentMessage.displayOriginatingAddress

        val cardRepository = CardRepository(
            context,
            AppModule.provideAppDatabase(context).cardDao()
        )
        val bankRepository = BankSmsRepository(
            context,
            AppModule.provideAppDatabase(context).bankSmsDbDAO()
        )
        Parser(cardRepository, bankRepository, context).addSms2DB(
            fromNumber,
            sms_text,
            currentMessage.timestampMillis,
            true
        )
    }

    companion object {
        /** An old inbox SMS (BankSmsActivity's "read old SMS") goes through the same parser. */
        @JvmStatic
        fun addSms2Db(context: Context, from: String, body: String, time: Long, showNotif: Boolean) {
            val db = AppModule.provideAppDatabase(context)
            Parser(CardRepository(context, db.cardDao()), BankSmsRepository(context, db.bankSmsDbDAO()), context)
                .addSms2DB(from, body, time, showNotif)
        }
    }

    private fun getIncomingMessage(aObject: Any?, bundle: Bundle): SmsMessage {
        val currentSMS: SmsMessage
        // From API 23 the PDU is decoded with the format string the broadcast carries in its
        // format extra; older releases use the overload without a format.
        currentSMS = if (Build.VERSION.SDK_INT >= 23) {
            val format = bundle.getString("format")
            SmsMessage.createFromPdu(aObject as ByteArray, format)
        } else {
            SmsMessage.createFromPdu(aObject as ByteArray)
        }
        return currentSMS
    }
}
