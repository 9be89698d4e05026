/*
 * Shared helpers for the UI layer: date strings and day differences, a card number grouper,
 * rial-to-toman trimming and sharing a view as an image. calendarToString writes a date in the
 * same form getLeftDays parses, so the two work as a pair.
 */
package ir.pelrotro.wave.compose.util

import android.content.Context
import android.view.View
import android.widget.Toast
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.Other.Setting
import java.util.Calendar

/**
 * Calendar.MONTH is zero-based and is written unchanged, zero-padded, so 5 March 2024 becomes
 * "2024-02-05".
 */
fun calendarToString(slctdCal: Calendar = Calendar.getInstance()):String{
    val mo = slctdCal.get(Calendar.MONTH).let {
        if (it>9) "$it" else "0$it"
    }
    val dmo = slctdCal.get(Calendar.DAY_OF_MONTH).let {
        if (it>9) "$it" else "0$it"
    }
    return "${slctdCal.get(Calendar.YEAR)}-${mo}-${dmo}"
}

fun getLeftDays(date:String?):Int{
    var left_date=0
    try{
        val arr = date?.split("-")?.toTypedArray()
        if(arr!=null && arr.isNotEmpty()){
            val calendar1 = Calendar.getInstance()
            // The Kotlin indexed set calls set(year, month, day), and the month goes back in
            // unchanged, so a string from calendarToString maps back to the same date; the time of
            // day stays at the current time.
            calendar1[arr[0].toInt(), arr[1].toInt()]=arr[2].toInt()

            val calendar2= Calendar.getInstance()

            val diff = calendar1.timeInMillis.minus(calendar2.timeInMillis)

            // 86400000 is the number of milliseconds in a day; Long division truncates toward
            // zero, so any partial day is dropped in either direction.
            val dayCount :Long= diff.div(86400000)
            left_date = dayCount.toInt()
        }
    }catch (e:Exception){

    }
    return left_date
}

fun getLeftDaysString(date:String?,showDateForMoreThan1dayDiff:Boolean=false):String{
    val days = getLeftDays(date)

    // Minus one, zero and one map to fixed Persian words. Other counts use a "days more" phrase,
    // and negative counts keep their minus sign there. When the flag is set, those other counts
    // show the converted date instead.
    val ret=if(days==-1) "دیروز" else if(days==0) "امروز" else if(days==1) "فردا" else if(days>0 && !showDateForMoreThan1dayDiff) "$days روز دیگه" else if(days<0 && !showDateForMoreThan1dayDiff) "$days روز دیگه" else Extra.Milady2Persian(date)
    return ret
}

fun Context.screenShot(view: View) {
    view.toBitmap(
        onFailure = {
            Toast.makeText(this, "خطایی رخ داد", Toast.LENGTH_SHORT).show()
        },
        onSuccess = { bmp ->
            ExtraMthd.shareImage(bmp, view.context)
        }
    )
}

fun cardNumberFormatter(card_number: String,rtlRevese:Boolean=true):String{
    // This sentinel marks a transaction with no card and prints nothing.
    if (card_number == "*NOCARD*") return ""
    var cardn = ""
    if (card_number.isBlank()) {
        cardn = "•••• •••• •••• ••••"
    } else {
        val cardList = mutableListOf<String>()
        var sp = ""
        for (i in card_number.indices) {
            val m = card_number[i]
            // A group is pushed before each fourth character, so the first entry is always empty.
            // For "12345678", the list becomes "", "1234", and then "5678" after the loop.
            if (i % 4 == 0) {
                cardList.add(sp)
                sp = ""
            }
            sp += m
        }
        if (sp.isNotBlank()) cardList.add(sp)
        // Reversed, "12345678" gives "   5678   1234   " with the empty first group at the end;
        // unreversed it gives "  1234 5678".
        if(rtlRevese)
            for (num in cardList.reversed()) {
                cardn += "   $num"
            }
        else
            for (num in cardList) {
                cardn += " $num"
            }
    }
    return cardn
}

fun toToman(price:String?,context: Context,showToast:Boolean=true):String{
    var returnPrice = price
    // When the setting value is 1, a non-empty price loses its last digit, so "125000" becomes
    // "12500". A null price becomes "0", and an empty string is returned unchanged.
    if(Setting(context).moneyUnit==1){
        if(returnPrice?.isNotEmpty()==true) {
            if(showToast) Toast.makeText(context,"تبدیل به تومان(رقم آخر حذف شد)",Toast.LENGTH_SHORT).show()
            returnPrice = returnPrice.substring(0, returnPrice.length - 1)
            return returnPrice
        }
    }
    if(returnPrice==null) returnPrice="0"
    return returnPrice
}

/**
 * Same trimming, but the caller decides whether to convert and is notified through onConverted
 * instead of a toast.
 */
fun toToman(price:String?,toToman:Boolean,onConverted:()->Unit):String{
    var returnPrice = price
    if(toToman){
        if(returnPrice?.isNotEmpty()==true) {
            onConverted()
            returnPrice = returnPrice.substring(0, returnPrice.length - 1)
            return returnPrice
        }
    }
    if(returnPrice==null) returnPrice="0"
    return returnPrice
}

/** Draws the view as it is now onto a bitmap; a view not laid out yet (no size) is a failure. */
fun View.toBitmap(onFailure: (Exception) -> Unit, onSuccess: (android.graphics.Bitmap) -> Unit) {
    try {
        val bmp = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        draw(android.graphics.Canvas(bmp))
        onSuccess(bmp)
    } catch (e: Exception) {
        onFailure(e)
    }
}
