// Stands in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight): which value was selected.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
