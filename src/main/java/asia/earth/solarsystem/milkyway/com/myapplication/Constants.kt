/*
 * Shared top-level helpers for the calculator screens. They cover calculator labels used as
 * history types, US-style number formatting, toast-and-vibrate feedback, recording non-zero
 * results through DBHelper, and sizing text from the physical screen diagonal. The only mutable
 * shared state is numberFormat, which every formatting helper reads.
 */
package asia.earth.solarsystem.milkyway.com.myapplication

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import java.net.URL
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Vibration lengths in milliseconds for Vibrator: 50 for invalid input, 100 for over-length input.
 */
const val long50 = 50L
const val long100 = 100L

const val RESULT = "RESULT"

/**
 * Display names for each calculator; history receives them as the type stored with a result, such
 * as QRCODE for scans.
 */
const val SCIENTIFIC_CALC = "Scientific Calculator"
const val STANDARD_CALC = "Standard Calc"
const val QRCODE = "Barcode Scanner"
const val RPCALC = "Retirement Planner"
const val RDCALC = "Recurring Deposit"
const val BMICALC = "Body Mass Index"
const val FDCALC = "Fixed Deposit Calculator"
const val SIPCALC = "Systematic Investment Plan"
const val EMICALC = "Equated Monthly Installment"
const val GSTCALC = "Goods and Services Tax"

const val ENTER_ALL_FIELDS = "Enter All Fields"
const val BY_ONECALC = "By OneCalc"

const val mypreference = "mypref"
const val currency = "currency"

/**
 * Re-evaluated on every read, so each access gives the current date and time in the device's
 * default format.
 */
val date: String get() = DateFormat.getDateTimeInstance().format(Calendar.getInstance().time)
/**
 * The US locale fixes the separators, so 1234567.891 formats as "1,234,567.891" on any device
 * locale.
 */
var numberFormat = NumberFormat.getNumberInstance(Locale.US)

fun test(string: String): String {
    Log.d("Test", string)
    return string;
}

/**
 * With lenght 10, an 11-character string shows the toast, vibrates for 100 ms and returns false;
 * exactly 10 characters passes.
 */
fun StringLenghtChecker(context: Context,string: String, lenght: Int): Boolean {
    if (string.length > lenght) {
        Toast.makeText(context,"Maximum " + lenght + " characters are allowed", Toast.LENGTH_SHORT).show()
        Vibrator(context, long100)
        return false
    } else {
        return true
    }
}

fun Vibrator(context: Context, timer: Long) {
    var v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= 26) {
        v.vibrate(VibrationEffect.createOneShot(timer, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        v.vibrate(timer)
    }
}

fun easyToast(context: Context,string: String) {
    Toast.makeText(context,string, Toast.LENGTH_LONG).show()
}

fun allFieldCheckerToast(context: Context) {
    easyToast(context,ENTER_ALL_FIELDS)
    Vibrator(context, long50)
}

fun returnNumberFormatD(number: Double): String {
    return numberFormat.format(number)
}
fun returnNumberFormatS(string: String): String {
    val number = string.toDouble()
    return numberFormat.format(number)
}

fun setCustomTypeFace(context: Context, textView: TextView) {
    val type = Typeface.createFromAsset(context.assets,"fonts/rubik.ttf")
    textView.setTypeface(type)
}

fun returnCurrency(context: Context): String {
    val sharedpreference :SharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    return sharedpreference.getString("currency","")?:"$"
}

fun returnDate(): String {
    return date
}

fun history(context: Context, string: String, type: String) {
    var db = DBHelper(context)
    // A result of exactly "0.0" is not stored; any other string is inserted under the given type.
    if (string!="0.0") { db.insert(type,string) }
}

fun isValid(url: String): Boolean {
    try {
        URL(url).toURI()
        return true
    } catch (e: Exception) {
        return false
    }
}

fun shakeTextview(textView: TextView) {
    YoYo.with(Techniques.Shake).duration(800).repeat(0).playOn(textView)
}

fun onInvalidExperssion(context: Context, textView: TextView) {
    setTextviewColor(textView,Color.RED)
    textView.text = context.getString(R.string.Invalid_Experssion)
    shakeTextview(textView)
    Vibrator(context, long50)
}

fun setTextviewColor(textView: TextView, color: Int) {
    textView.setTextColor(color)
}

/**
 * Size is a diagonal in inches; sizes between the ranges, such as 3.0, 4.75 or anything above 5.0
 * up to 6.1, leave the text size unchanged.
 */
fun setFontSize(size: Double, output: TextView) {
    if(size in 3.1..3.9) {
        output.setTextSize(TypedValue.COMPLEX_UNIT_SP,8F)
    } else if(size in 4.8..5.0) {
        output.setTextSize(TypedValue.COMPLEX_UNIT_SP,15F)
    } else if(size in 4.0..4.7) {
        output.setTextSize(TypedValue.COMPLEX_UNIT_SP,12F)
    } else if(size>6.1) {
        output.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F)
    }
}

fun checkScreenSize(activity: Activity, output: TextView) {
    val dm = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(dm)

    // Pixels divided by dots per inch gives each side in inches, e.g. 1080 px at 420 dpi is about
    // 2.57.
    val Xdensity = dm.widthPixels / dm.xdpi // width
    val XTwo = Math.pow(Xdensity.toDouble(), 2.0)

    val Ydensity = dm.heightPixels / dm.ydpi // height
    val YTwo = Math.pow(Ydensity.toDouble(), 2.0)

    // Continuing the example, a height of 1920 px at 420 dpi is about 4.57, giving a diagonal near
    // 5.24, which matches no range in setFontSize.
    val screenInches = Math.sqrt(XTwo + YTwo)     // sqrt of (x^2+y^2)

    setFontSize(screenInches,output)

    Log.d("debug1", "Screen inches  : $screenInches"+
            "       Text Size   : ${output.textSize}")
}
