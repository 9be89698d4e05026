/*
 * Turns incoming bank SMS texts into personal transactions and stores them. addSms2DB checks the
 * sender against a cached list of bank numbers and looks up the bank name. It then hands the text
 * to convertSmsToModel, which drops OTP and service messages and picks the per-bank pattern list.
 * runRegex fills an ExportDataModel from that list, and convertToTransaction turns it into a
 * PersonalTransaction with a date, sign and card id. A parsed SMS is saved as a BankSms and can
 * raise a save notification; a failed one raises a notification that carries the raw text for
 * reporting. The pattern map is loaded once at construction, and the sender list is loaded on
 * first use.
 */
package ir.pelrotro.wave.regex

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.qualifiers.ApplicationContext

import io.sentry.Sentry

import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.SplashScreenActivity
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate
import ir.pelrotro.wave.Other.Extra.FaArNum2EnNum
import ir.pelrotro.wave.Other.Extra.Persian2Milady
import ir.pelrotro.wave.Other.Extra.getImageBank
import ir.pelrotro.wave.Other.Extra.seRaghmBandi
import ir.pelrotro.wave.Other.ExtraMthd.changeNumber
import ir.pelrotro.wave.Other.persiandatepicker.util.PersianCalendar
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.regex.model.ExportDataModel
import ir.pelrotro.wave.regex.model.RegexModel

import java.lang.reflect.Type
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Hilt-injected ViewModel. Its init block reads the pattern JSON through the application context,
 * so building it touches TinyDB and possibly the assets.
 */
class Parser @Inject constructor(private val cardRepository: CardRepository, private val bankSmsRepository: BankSmsRepository, @ApplicationContext val context: Context) : ViewModel() {


    /**
     * Maps a bank title to its ordered pattern list. Keys are matched against the bank title after
     * letter and space normalization in convertSmsToModel.
     */
    private val listRegexBanks: MutableMap<String, List<RegexModel>>

    init {
        val tinyDB = TinyDB(context)
        var jsonString = tinyDB.getString("regex_patterns_json")

        // If no JSON is stored yet, the bundled asset is copied into TinyDB along with a version
        // number of 5. Later constructions read the stored copy instead of the asset.
        if (jsonString.isNullOrEmpty()) {
            jsonString = loadJSONFromAsset()
            tinyDB.putString("regex_patterns_json", jsonString)
            tinyDB.putLong("regex_patterns_version", 5)
        }

        listRegexBanks = parseRegexs(jsonString)
    }


   /**
    * Returns true when the SMS should be parsed. It returns false for password-style messages or
    * for texts that contain any listed service phrase.
    */
   fun isNotAddOnSms(smsText:String):Boolean{
       // Matches the word at the very start of the text or between whitespace, so the word
       // embedded inside a longer token does not trigger it.
       val isOtpPattern = "(^رمز\\s+|\\s+رمز\\s+)"
       if (smsText.contains(Regex(isOtpPattern))) {
           return false
       }
       val notAddWord=listOf(
           "کد ", "افتتاح گردید", "افتتاح حساب", "ورود", "وارد", "خوش آمدید","محرمانه","تعیین تکلیف حساب مازاد خود،","سفارش بلوکارت شما ثبت شد.",
           "این باکس","  عملیات ثبت چک")
       for (item in notAddWord){
           // Phrases match anywhere and ignore case. Surrounding spaces are part of a phrase, so
           // the first entry needs a trailing space to match.
           if (smsText.contains(item,true)){
               return false
           }
       }
       return true
    }

    /**
     * Stores the parsed values together with the raw text and receive time. The returned row id
     * later serves as the notification id and as the route argument for the save sheet.
     */
    private suspend fun insertSmsToDataBase(
        personalTransaction:PersonalTransaction,
        bankSmsString:String,
        bankName:String,
        reciveTimeStamp: Long,
    ): Long {
        val bankSms=BankSms(
            date = personalTransaction.date,
            time = personalTransaction.time,
            trans_type =personalTransaction.trans_type,
            amount=personalTransaction.price,
            bankName = bankName,
            bankSms = bankSmsString,
            smsReciveTime = reciveTimeStamp
        )
        return bankSmsRepository.addBankSms(bankSms)
    }


    /**
     * Returns null on any exception, and convertSmsToModel treats that as a failed parse. Example:
     * a price of "1,250,000" becomes "1250000", and a missing price becomes "0", which the caller
     * also rejects.
     */
    private suspend fun convertToTransaction(
        exportDataModel: ExportDataModel,
        finedBankName: String,
    ): PersonalTransaction? {
        try {
            val price: String = if (exportDataModel.price != null) {
                exportDataModel.price!!.replace(",", "")
            } else {
                "0"
            }
            // getConvertType only yields "+" or "-" in practice, so the "+" fallback applies only
            // if it returns null.
            val numericType: String = getConvertType(exportDataModel) ?: "+"
            val time = FaArNum2EnNum(exportDataModel.time)
            // Absent parts become "", so getTransactionDate keeps today's value for that part.
            val year: String = FaArNum2EnNum(if (exportDataModel.year != null) exportDataModel.year else "")
            val month: String = FaArNum2EnNum(if (exportDataModel.month != null) exportDataModel.month else "")
            val day: String = FaArNum2EnNum(if (exportDataModel.day != null) exportDataModel.day else "")
            val date = getTransactionDate(year, month, day)
            // Handle account search in suspend mode

            val account = getAccountId(exportDataModel,finedBankName)


            return PersonalTransaction(
               null, account, 0, price, null, numericType, date, time)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Resolves the card row on the IO dispatcher. The result is 0 when no account was captured or
     * no card matches.
     */
    private suspend fun getAccountId(exportDataModel: ExportDataModel,finedBankName: String): Int {
        return withContext(Dispatchers.IO) {
            var account = 0 // Default value for account

            exportDataModel.account?.let { accountStr ->
                val card = if (accountStr.length == 4) {
                    cardRepository.getCardFromBankAndCardNumber("%$finedBankName%", "%$accountStr%")
                } else {
                    val cleanAccountStr = accountStr.replace("/[^0-9]/g".toRegex(), "")
                    cardRepository.getCardFromBankAndAccountNumber("%$finedBankName%", "%$cleanAccountStr%")
                }

                // A missing card or a missing id both yield 0.
                account = card?.id?.toInt() ?: 0
            }

            account
        }
    }

    /**
     * Starts from today's Persian date and overrides each part that was captured. A 4-digit year
     * is used as is, and a 1 or 2 digit year is added to 1400, e.g. "3" gives 1403 and "02" gives
     * 1402. Other lengths keep the current year.
     */
    private fun getTransactionDate(year: String, month: String, day: String): String {
        val persianCalendar = PersianDate()
        var persianYear = persianCalendar.year
        var persianMonth = persianCalendar.month
        var persianDay = persianCalendar.dayOfMonth

        if (year != "") {
            persianYear = when (year.length) {
                4 -> year.toInt()
                2, 1 -> year.toInt() + 1400
                else -> persianYear
            }
        }

        if (month != "") {
            // Non-numeric text throws NumberFormatException here, which makes convertToTransaction
            // return null.
            persianMonth = month.toInt()
        }

        if (day != "") {
            persianDay = day.toInt()
        }
        // Month and day are joined as plain ints, e.g. "05" and "07" give "1403/5/7", before
        // Persian2Milady converts the result.
        val persianDate = "$persianYear/$persianMonth/$persianDay"
        return Persian2Milady(persianDate, -1)
    }

    /**
     * The sign is "+" only when no cost was captured but an income marker was. A captured cost of
     * exactly "+" or "-" is used as is. Anything else, including nothing captured at all, counts
     * as "-".
     */
    private fun getConvertType(exportDataModel: ExportDataModel): String? {
        return try {
            when {
                exportDataModel.is_cost == null && exportDataModel.is_income != null -> "+"
                exportDataModel.is_cost == "+" || exportDataModel.is_cost == "-" -> exportDataModel.is_cost
                else -> "-"
            }
        } catch (e: Exception) {
            "-"
        }
    }

    /**
     * Applies every pattern to the same cleaned text and keeps only the first match of each. A
     * later pattern with the same name overwrites an earlier value.
     */
    private suspend fun runRegex(sms: String, regexList: List<RegexModel>): ExportDataModel {

        val exportDataModel = ExportDataModel()
        try {

            regexList.map {
                val pattern = Pattern.compile(it.regex)
                // Every control character, newlines included, becomes ";" so patterns can treat
                // line breaks as a separator. Leading and trailing characters up to space are then
                // trimmed.
                val newSMS = sms.replace("\\p{C}".toRegex(), ";")
                val modifiedSMS = newSMS.replace("\n", ";")

                val trimmedSMS = modifiedSMS.trim { ch -> ch <= ' ' }

                val matcher = pattern.matcher(trimmedSMS)

                if (matcher.find()) {
                    // The date pattern supplies year, month and day in groups 1 to 3, and empty
                    // groups are skipped. A pattern with fewer groups throws, but the parts
                    // already assigned remain.
                    if (it.name.equals("date", true)) {
                        try {
                            if (matcher.group(1) != null && !matcher.group(1).equals("", true)) {
                                exportDataModel.year = matcher.group(1)
                            }
                            if (matcher.group(2) != null && !matcher.group(2).equals("", true)) {
                                exportDataModel.month = matcher.group(2)
                            }
                            if (matcher.group(3) != null && !matcher.group(3).equals("", true)) {
                                exportDataModel.day = matcher.group(3)
                            }
                        } catch (e: Exception) {
                            Log.e("error:date:", "=> not found")
                        }
                    } else {
                        try {
                            if (matcher.group(1) != null) {
                                // Every other pattern name supplies its value in group 1.
                                when (it.name) {
                                    "balance" -> exportDataModel.balance = matcher.group(1)
                                    "time" -> exportDataModel.time = matcher.group(1)
                                    "price" -> exportDataModel.price = matcher.group(1)
                                    "is_income" -> exportDataModel.is_income = matcher.group(1)
                                    "is_cost" -> exportDataModel.is_cost = matcher.group(1)
                                    "account" -> exportDataModel.account = matcher.group(1)
                                    else -> Log.e("error", "type: " + it.name + " not found")
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("error:", it.name + "=> not found")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An error here, such as an invalid pattern, stops the remaining patterns. The partial
            // model is still returned after the exception is logged and sent to Sentry.
            Log.e("regex", Log.getStackTraceString(e))
            Sentry.captureException(e)
        }

        // Without a captured time, the current device time in HH:mm is used.
        if (exportDataModel.time == null) {
            val date = Calendar.getInstance().time
            val df = SimpleDateFormat("HH:mm", Locale.US)
            exportDataModel.time = df.format(date)
        }
        return exportDataModel
    }

    /**
     * The JSON must be an object keyed by bank title, with an array of RegexModel per key. The
     * TypeToken keeps the generic type for Gson.
     */
    private fun parseRegexs(jsonData: String): MutableMap<String, List<RegexModel>> {
        val type: Type = object : TypeToken<Map<String, List<RegexModel>>>() {}.type
        return Gson().fromJson(jsonData, type)
    }



    /**
     * Sizes the buffer from available(), fills it with a single read and decodes it as UTF-8. Any
     * exception yields null.
     */
    private fun loadJSONFromAsset(): String? {
        return try {
            val inputStream = context.assets.open("regexData.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Tapping the notification or its action opens MainComposeActivity on the save sheet for this
     * stored SMS. The SMS id is used as both the PendingIntent request code and the notification
     * id, so each SMS gets its own entry.
     */
    private fun showNotif(
        smsTrans: PersonalTransaction,
        c: Context,
        smsID: Long,
        finedBankName: String,
    ) {
        smsTrans.id = smsID.toInt()
        val bankImage = getImageBank(finedBankName, R.mipmap.creditcard_c, true)
        val notificationManager = c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifyIntent = Intent(c, MainComposeActivity::class.java)
        notifyIntent.putExtra("Route","AddBankSmsSheetAsScreen/$smsID")
        val pendingIntent =  PendingIntent.getActivity(c, smsID.toInt(),notifyIntent, PendingIntent.FLAG_IMMUTABLE)

        var dateList: PersianCalendar? = null

        // The transaction date is split on "-" into three ints. Any failure leaves dateList null,
        // and the text then omits the date.
        try {
            val stringList = smsTrans.date.split("-")
            dateList = PersianCalendar()
            dateList.set(stringList[0].toInt(), stringList[1].toInt(), stringList[2].toInt())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            dateList = null
        }

        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "اعلان تراکنش های بانکی موج"

            // On Android O and later, the channel is created only on first use. Later calls reuse
            // the existing channel.
            if ( notificationManager.getNotificationChannel(channelId)==null){
                val channelName = "اعلان تراکنش های بانکی موج"
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                channel.description = "برای نمایش اعلان هنگام دریافت پیامکهای بانکی این گزینه باید فعال باشد."
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationManager.createNotificationChannel(channel)
            }
            NotificationCompat.Builder(c, channelId)
            } else {
            val legacyBuilder = NotificationCompat.Builder(c, "اعلان تراکنش های بانکی موج")
            // On Android N and earlier, the priority is set directly on the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                 legacyBuilder.priority = NotificationManager.IMPORTANCE_HIGH
            }
            legacyBuilder
        }
        // The amount is formatted by seRaghmBandi and the digits are converted by changeNumber
        // before display.
        val text: String =
            "مبلغ" + seRaghmBandi("" + smsTrans.price) + " در " + smsTrans.time + " " + (dateList?.persianShortDate
                ?: "") + "\n*در صورت عدم ذخیره و پاک کردن اعلان، پیامک در بخش پیامکهای بانکی موج ذخیره می شود* " + "\n" + "نسخه گوگل پلی موج"
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(bankImage)
        builder.setLargeIcon(BitmapFactory.decodeResource(c.getResources(), R.mipmap.ic_launcher))
        builder.setContentText(changeNumber(text))
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(changeNumber(text)))
        builder.setContentTitle("ذخیره تراکنش جدید بانک $finedBankName")
        builder.setAutoCancel(true)
        val action: NotificationCompat.Action = NotificationCompat.Action.Builder(
            R.drawable.ic_save,
            "ذخیره به عنوان ...",
            pendingIntent
        ).build()
        builder.addAction(action)
        val notification = builder.build()
        notificationManager.notify(smsID.toInt(), notification)
    }

    private fun showExceptionNotif(
            c: Context,
            sms: String,
            finedBankName: String,
            finedBankNumber: String,
    ) {
        // A random id serves as both the request code and the notification id, so failure
        // notifications do not replace one another.
        val notificationId = Random.nextInt()
        val notificationManager = c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifyIntent = Intent(c, SplashScreenActivity::class.java)
        // The bank name, the raw SMS and the sender number travel as extras to
        // SplashScreenActivity for reporting.
        notifyIntent.putExtra("exception_sms_parse_bank_name", finedBankName)
        notifyIntent.putExtra("exception_sms_parse_bank_sms", sms)
        notifyIntent.putExtra("exception_sms_parse_bank_number", finedBankNumber)
        val pendingIntent = PendingIntent.getActivity(c, notificationId, notifyIntent, PendingIntent.FLAG_IMMUTABLE)

        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "خطا در بررسی پیامک بانک "
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channelName = "ارسال پیامک جهت بررسی"
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                channel.description = "برای نمایش اعلان هنگام پیش آمدن مشکل در دریافت پیامکهای بانکی این گزینه باید فعال باشد."
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationManager.createNotificationChannel(channel)
            }
            NotificationCompat.Builder(c, channelId)
        } else {
            // The pre-O builder has no channel, so priority is set directly on it.
            val legacyBuilder = NotificationCompat.Builder(c)
            legacyBuilder.priority = NotificationCompat.PRIORITY_HIGH
            legacyBuilder
        }

        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.logo_mowj)
        builder.setLargeIcon(BitmapFactory.decodeResource(c.resources, R.mipmap.ic_launcher))
        builder.setContentText(changeNumber("\"الگوی پیامک مطابقت ندارد. با کلیک بر روی اعلان، پیامک را به صورت ناشناس برای بررسی به ما ارسال کنید.\""))
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(changeNumber("\"الگوی پیامک مطابقت ندارد. با کلیک بر روی اعلان، پیامک را به صورت ناشناس برای بررسی به ما ارسال کنید.\"")))
        builder.setContentTitle("ارسال پیامک $finedBankName")
        builder.setAutoCancel(true)

        val notification = builder.build()
        notificationManager.notify(notificationId, notification)
    }
    /**
     * Runs on the IO dispatcher, and runBlocking holds that worker thread until parsing and saving
     * finish. Senders that are not in the bank list, or that have no bank name, are ignored.
     */
    fun addSms2DB(bankNumber:String,body:String,reciveTimeStamp: Long,showNotif:Boolean=false){
            viewModelScope.launch(Dispatchers.IO) {
                runBlocking {
                    // The list is loaded only while it is empty. Once filled, numbers added to the
                    // repository later are not seen by this instance.
                    if (bankNumberList.isEmpty()){
                        //updating active bank number list From Database
                        bankNumberList = bankSmsRepository.getAllBankNumbers().map { removeAddonNums(it) }
                    }
                    // Both the stored numbers and the incoming sender are normalized by
                    // removeAddonNums, so "+98…" and "98…" forms compare equal.
                    if (bankNumberList.contains(removeAddonNums(bankNumber))){
                        //get bank name
                        bankSmsRepository.getBankNameByNumber(removeAddonNums(bankNumber))?.let {
                                convertSmsToModel(body,bankNumber,it,reciveTimeStamp,showNotif)
                        }
                    }
                }
            }

    }
    /**
     * Cache of normalized bank sender numbers. An empty list means it has not been loaded yet.
     */
    private var bankNumberList:List<String> = emptyList()

    /**
     * Filters the text, selects patterns, parses, and then either saves the SMS or reports the
     * failure. A bank with no matching pattern list is skipped silently. The raw finedBankName,
     * not the normalized title, is used for the card lookup and the notifications.
     */
    private suspend fun convertSmsToModel(smsText: String, bankNumber:String, finedBankName: String?, reciveTimeStamp: Long,showNotification: Boolean) {
        if (finedBankName==null){
            return
        }

        if (isNotAddOnSms(smsText)){
            // Normalize Arabic letters and double spaces in the bank name
            val finedBankTitle = finedBankName.replace("ك", "ک").replace("ي", "ی").replace("  "," ")
            // Find bank regex
            val regexBank = listRegexBanks[finedBankTitle]
            // Try again to find the regex list by a partial bank name match
            val regexTrans = if (regexBank == null) {
                // Fallback match: the title must contain a normalized key, ignoring case. When
                // several keys match, the last one in map order wins, e.g. both "Bank X" and "X"
                // inside "Bank X Plus".
                var errorTryBankTitle:List<RegexModel>?=null
                //try again Finding
                for (regex in listRegexBanks) {
                    val errorBankTitle = finedBankTitle.contains(regex.key.replace("ك", "ک").replace("ي", "ی").replace("  "," "),true)
                    if (errorBankTitle) errorTryBankTitle=regex.value
                }
                errorTryBankTitle
            } else {
                regexBank
            }
            if (regexTrans==null) return

            val dataFromSMS = runRegex(smsText, regexTrans)
            val personalTransaction = convertToTransaction(dataFromSMS, finedBankName)
            // A zero price counts as a parse failure even when conversion succeeded. The exception
            // notification is always posted, and the toast only appears when showNotification is
            // set.
            if (personalTransaction==null || personalTransaction.price=="0"){
                showExceptionNotif(context, smsText, finedBankName, bankNumber)
                if (showNotification){
                    // The toast is shown on the main dispatcher because this code runs on an IO
                    // thread.
                    withContext(Dispatchers.Main){
                        Toast.makeText(context,"خطا در تشخیص پیامک \u200cبانک $finedBankName، برای تصحیح به پشتیبانی موج اطلاع دهید.",Toast.LENGTH_SHORT).show()
                    }
                }
            }else{
                // The SMS is saved first so its row id can key the notification and the route.
                val smsId = insertSmsToDataBase(
                    personalTransaction,
                    smsText,
                    finedBankName,
                    reciveTimeStamp)
                if (showNotification){
                    showNotif(
                        personalTransaction,
                        context,
                        smsId,
                        finedBankName)
                }
            }

        }
    }
    /**
     * Removes a leading "98", or the "+98" country code, then lowercases and trims the number.
     * Example: "989121234567" gives "9121234567". If stripping leaves nothing, as for "98", the
     * original is kept.
     */
    private fun removeAddonNums(num:String):String{
        var number: String? = null
        if (num.startsWith("98")) {
            number = num.drop(2)
        }
        // Runs after the "98" check. A number starting with "+98" does not start with "98", so
        // only this branch applies to it.
        if (num.startsWith("+98")) {
            number = num.replace("+98", "")
        }
        if (number.isNullOrEmpty()) number = num
        return number.lowercase().trim()
    }
}
