// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData: the line data sets of a chart.
// Value texts are not drawn by this stand-in.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private List<ILineDataSet> dataSets;
    private int valueTextColor;
    private float valueTextSize;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }
}
