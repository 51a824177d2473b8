// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData: the data set of a pie chart and its value labels.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    private PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * This takes only a PercentFormatter, where MPAndroidChart accepts any value formatter.
     */
    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public String getFormattedValue(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}
