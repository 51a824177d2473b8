// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    private List<LimitLine> limitLines = new ArrayList<>();

    // Labels always run evenly from the minimum to the maximum here, so force changes nothing.
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
