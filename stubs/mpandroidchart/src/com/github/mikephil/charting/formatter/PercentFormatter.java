// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.PercentFormatter: a value as "12.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    /**
     * No thousands separators, unlike the library.
     */
    private DecimalFormat format = new DecimalFormat("0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
