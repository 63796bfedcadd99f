/*
 * Shared Android helpers that set up MPAndroidChart line and bar charts and their axes from a
 * ChartAxisConfig, size views from the screen width, and wrap TabLayout and EditText listeners.
 * They also look up app names and icons through the package manager, turn icons into Base64 PNG
 * text, sort network errors into write and ignore flags, keep enums in a Bundle by ordinal, and
 * set a Cicerone launch screen. drawEqualWidthView and drawSquareView both use
 * calculateEqualWidth, getBase64Icon passes the icon through getBitmapFromDrawable and then
 * getBase64, and shouldWriteToDBAndIgnore relies on isUnauthorized.
 */
package com.zenratec.antisocial_personal.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.google.android.material.tabs.TabLayout
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.ui.global.charts.ChartAxisConfig

import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.UnknownHostException
import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Replace

import retrofit2.HttpException

/**
 * Makes the line chart static: no double-tap or pinch zoom, no axis scaling and no drag
 * highlighting. Tap highlighting and the legend are left untouched, unlike the bar chart version.
 */
fun LineChart.setDefaultState(extraBottomOffset: Float) {
    this.setDoubleTapToZoomEnabled(false)
    this.setHighlightPerDragEnabled(false)
    this.setScaleXEnabled(false)
    this.setScaleYEnabled(false)

    this.description.isEnabled = false
    this.axisRight.isEnabled = false
    this.setPinchZoom(false)
    this.extraBottomOffset = extraBottomOffset
}

/**
 * Does the same as the line chart version, and also turns off tap highlighting and hides the
 * legend.
 */
fun BarChart.setDefaultState(extraBottomOffset: Float) {
    this.setDoubleTapToZoomEnabled(false)
    this.setHighlightPerDragEnabled(false)
    this.setHighlightPerTapEnabled(false)
    this.setScaleXEnabled(false)
    this.setScaleYEnabled(false)

    this.legend.isEnabled = false
    this.description.isEnabled = false
    this.axisRight.isEnabled = false
    this.setPinchZoom(false)
    this.extraBottomOffset = extraBottomOffset
}

/**
 * Puts the labels below the chart and copies each setting from the config; the text colour is a
 * colour resource id resolved through the context.
 */
fun XAxis.fillXAxis(
    context: Context,
    chartAxisConfig: ChartAxisConfig
) {
    this.position = XAxis.XAxisPosition.BOTTOM
    this.valueFormatter = chartAxisConfig.valueFormatter
    this.textColor = ContextCompat.getColor(context, chartAxisConfig.textColorId)
    this.setDrawGridLines(chartAxisConfig.drawGridLines)
    this.setDrawAxisLine(chartAxisConfig.drawAxisLine)
    this.axisMinimum = chartAxisConfig.axisMin
    this.typeface = chartAxisConfig.typeface
}

fun YAxis.fillYAxis(
    context: Context,
    chartAxisConfig: ChartAxisConfig
) {
    // Takes the same config fields as fillXAxis but leaves the axis position unchanged.
    this.axisMinimum = chartAxisConfig.axisMin
    this.textColor = ContextCompat.getColor(context, chartAxisConfig.textColorId)
    this.valueFormatter = chartAxisConfig.valueFormatter
    this.setDrawAxisLine(chartAxisConfig.drawAxisLine)
    this.setDrawGridLines(chartAxisConfig.drawGridLines)
    this.typeface = chartAxisConfig.typeface
}

fun View.drawEqualWidthView(
    paddingStartRes: Int,
    paddingEndRes: Int,
    places: Int,
) {
    // Changes the existing layoutParams in place, so the view must already have layout params.
    this.layoutParams.width =
        calculateEqualWidth(this.resources, paddingStartRes, paddingEndRes, places)
}

fun View.drawSquareView(
    paddingStartRes: Int,
    paddingEndRes: Int,
    places: Int,
) {
    // Example: a 1080 px screen, 3 places, 16 px start padding and no end padding gives 1080 / 3 -
    // 16 = 344, which is used for both width and height.
    val width =
        calculateEqualWidth(this.resources, paddingStartRes, paddingEndRes, places)
    this.layoutParams.width = width
    this.layoutParams.height = width
}

// Screen width divided into equal places, minus the given dimension resources (0 means none)
private fun calculateEqualWidth(resources: Resources, paddingStartRes: Int, paddingEndRes: Int, places: Int): Int {
    // Uses the full display width, not the parent's width. Integer division drops the remainder,
    // places of 0 throws ArithmeticException, and the result is negative when the paddings are
    // larger than one share.
    val windowSize = resources.displayMetrics.widthPixels
    val paddingStart = if (paddingStartRes != 0) resources.getDimensionPixelOffset(paddingStartRes) else 0
    val paddingEnd = if (paddingEndRes != 0) resources.getDimensionPixelOffset(paddingEndRes) else 0
    return (windowSize / places - paddingStart - paddingEnd)
}

inline fun View.visible(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes up no layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

inline fun View.isVisible(): Boolean {
    // Both INVISIBLE and GONE count as not visible.
    return this.visibility == View.VISIBLE
}

inline fun TabLayout.onTabSelected(
    noinline onTabSelected: (TabLayout.Tab) -> Unit
) {
    // Only a new selection fires the callback; reselecting the current tab does not. Each call
    // adds another listener.
    val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelected.invoke(tab)
        }
    }
    this.addOnTabSelectedListener(onTabSelectedListener)
}

inline fun EditText.onTextChanged(crossinline onTextChanged: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Runs on every change with the whole current text. The watcher is never removed.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
            onTextChanged.invoke(s)

        override fun afterTextChanged(s: Editable?) {}
    })
}

inline fun EditText.setOnEditorActionCustomListener(
    crossinline onEditorActionListener: () -> Unit,
    actionType: Int
) {
    this.setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Returning true only for the matching action consumes it; any other action returns
            // false, so default handling still runs.
            if (actionId == actionType) {
                onEditorActionListener.invoke()
                return true
            }
            return false
        }
    })
}

@SuppressLint("ClickableViewAccessibility")
inline fun EditText.setOnRightIconClickListener(crossinline onIconClickListener: () -> Unit) {
    this.setOnTouchListener { _, event ->
        if (event != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // compoundDrawables[2] is the right-hand drawable. A release at or past its left
                // edge counts as an icon click and is consumed; any other touch returns false so
                // normal editing continues.
                if (event.rawX >= (this.right - this.compoundDrawables[2].bounds.width())) {
                    onIconClickListener()
                    return@setOnTouchListener true
                }
            }
        }
        false
    }
}

fun Context.getAppName(packageName: String): String? {
    return try {
        packageManager
            .getApplicationInfo(packageName, 0)
            .let { packageManager.getApplicationLabel(it).toString() }
    } catch (e: PackageManager.NameNotFoundException) {
        // Returns null when the package cannot be found.
        null
    }
}

fun ImageView.setImageIconByPackageName(packageName: String) {
    try {
        setImageDrawable(this.context.packageManager.getApplicationIcon(packageName))
    } catch (exception: PackageManager.NameNotFoundException) {
        // Shows the app's default_app drawable when the package is not found.
        setImageDrawable(this.context.getDrawable(R.drawable.default_app))
    }
}

/**
 * Unlike the two lookups above, NameNotFoundException is not caught here and reaches the caller.
 */
fun Context.getBase64Icon(packageName: String): String =
    packageManager
        .getApplicationIcon(packageName)
        .let { getBase64(getBitmapFromDrawable(it)) }

private fun getBase64(image: Bitmap): String {
    val bytesBitmap = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 has no effect. NO_WRAP gives one line with no
    // newline characters.
    image.compress(Bitmap.CompressFormat.PNG, 100, bytesBitmap)
    return Base64.encodeToString(bytesBitmap.toByteArray(), Base64.NO_WRAP)
}

/**
 * From Android O on, the drawable is drawn into an ARGB_8888 bitmap of its intrinsic size, so
 * icons that are not BitmapDrawable still work. Older versions cast the drawable directly.
 */
private fun getBitmapFromDrawable(drawable: Drawable) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        drawable.let { img ->
            Bitmap.createBitmap(
                img.intrinsicWidth, img.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
                .apply {
                    val canvas = Canvas(this)
                    img.setBounds(0, 0, canvas.width, canvas.height)
                    img.draw(canvas)
                }
        }
    else (drawable as BitmapDrawable).bitmap

inline fun View.hideKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The root view's window token hides the keyboard for the whole window, whichever view calls
    // this.
    imm.hideSoftInputFromWindow(this.rootView?.windowToken, 0)
}

fun Any.objectScopeName(): String =
    javaClass.simpleName + "_" + hashCode()

inline fun Disposable?.isNullOrLoaded() =
    this == null || this.isDisposed

// UTC offset of the system time zone, in hours
fun getTimeZone() =
    (
        ZoneId.systemDefault()
            .getRules()
            .getOffset(Instant.ofEpochMilli(System.currentTimeMillis()))
            .totalSeconds
            .toFloat() / 3600
        )

fun Throwable.testLog() {
    // Logs at error level under a fixed tag, using the throwable's toString.
    Log.e("TEST_TAG", "error: ${this}")
}

fun <T> List<T?>.calculateHash() =
    fold(1) { hash: Int, s: T? -> hash * 31 + (s?.hashCode() ?: 0) }

fun Throwable.isUnauthorized() =
    this is HttpException && this.code() == 401

// first: write to DB, second: ignore
fun Throwable.shouldWriteToDBAndIgnore() =
    when {
        // Order matters. A 401 gives (true, false), the only pair with ignore false. A 400 gives
        // (false, true), 500 and above give (true, true), and any other HTTP code, such as 404,
        // falls to else. UnknownHostException is an IOException, so both of those lines give the
        // same pair.
        this.isUnauthorized() -> Pair(true, false)
        this is HttpException && this.code() == 400 -> Pair(false, true)
        this is HttpException && this.code() >= 500 -> Pair(true, true)
        this is UnknownHostException -> Pair(true, true)
        this is IOException -> Pair(true, true)
        else -> Pair(false, true)
    }

fun <T : Enum<T>> Bundle.putEnum(key: String, enum: T) {
    // Only the ordinal is stored, so reordering the enum's constants changes what stored values
    // mean.
    this.putInt(key, enum.ordinal)
}

inline fun <reified T : Enum<T>> Bundle.getEnum(key: String) =
    if (this.containsKey(key)) {
        // A missing key or an ordinal outside the enum's range gives null rather than throwing.
        enumValues<T>().getOrNull(this.getInt(key))
    } else null

inline fun String.capitalize(locale: Locale): String {
    // An empty string, or one that starts with a character that is not lowercase, is returned
    // unchanged.
    return if (this.isNotEmpty()) {
        val firstChar = this[0]
        if (Character.isLowerCase(firstChar)) {
            return StringBuilder().apply {
                val titleChar = Character.toTitleCase(firstChar)
                // Title case wins only where it differs from upper case: "ǆemo" becomes "ǅemo".
                // Otherwise the first character is uppercased with the locale, so in a Turkish
                // locale "istanbul" becomes "İstanbul".
                if (titleChar != Character.toUpperCase(firstChar)) {
                    append(titleChar)
                } else {
                    append(
                        this@capitalize.substring(0, 1)
                            .uppercase(locale)
                    )
                }
                append(this@capitalize.substring(1))
            }.toString()
        } else this
    } else this
}

/**
 * Checks containsKey first because getInt returns 0 for a missing key, which could not be told
 * apart from a stored 0.
 */
fun Bundle.getNullableInt(key: String): Int? = if (this.containsKey(key)) this.getInt(key) else null

inline fun Navigator.setLaunchScreen(screen: SupportAppScreen) {
    // BackTo(null) returns to the root, then Replace swaps the root for the screen, which leaves
    // it as the only screen in the stack.
    this.applyCommands(
        arrayOf(
            BackTo(null),
            Replace(screen)
        )
    )
}
