// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase: what the x and y axes share.
package com.github.mikephil.charting.components;

public class AxisBase {

    float textSize = 10f;
    boolean drawGridLines = true;
    boolean enabled = true;
    Float axisMinimum;
    Float axisMaximum;
    int labelCount = 6;

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    // Text sizes are kept between 6 and 24 so labels stay readable.
    public float getTextSize() {
        return Math.max(6f, Math.min(24f, textSize));
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // The axis range, or the given data range when none was set.
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public int getLabelCount() {
        return labelCount;
    }
}
