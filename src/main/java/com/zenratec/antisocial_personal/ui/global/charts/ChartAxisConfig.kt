package com.zenratec.antisocial_personal.ui.global.charts

import android.graphics.Typeface

import androidx.annotation.ColorRes

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * The axis settings fillXAxis and fillYAxis apply; a null formatter keeps the chart's number labels.
 */
class ChartAxisConfig(
    val valueFormatter: ValueFormatter?,
    @ColorRes val textColorId: Int,
    val drawGridLines: Boolean,
    val drawAxisLine: Boolean,
    val axisMin: Float,
    val typeface: Typeface? = null
)
