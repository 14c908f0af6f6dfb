/*
 * One chart data point: the text shown as its X-axis label and the value plotted.
 */
package com.galsabex.vms.ui

interface ChartValue {
    val chartTitle: String

    val chartValue: Float
}
