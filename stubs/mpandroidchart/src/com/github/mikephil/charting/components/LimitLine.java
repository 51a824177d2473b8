// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.LimitLine: a line across the chart at one axis value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {

    float limit;
    int lineColor = Color.RED;
    float lineWidth = 2f;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    // Limit lines are always drawn solid here.
    public void disableDashedLine() {
    }

    public float getLimit() {
        return limit;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
