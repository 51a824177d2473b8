// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: lines of points within
// the axis ranges, with the left axis's limit lines and the x labels through the axis formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart {

    private LineData data;
    private YAxis axisLeft = new YAxis();
    private YAxis axisRight = new YAxis();
    private XAxis xAxis = new XAxis();
    private int gridBackgroundColor = Color.rgb(240, 240, 240);

    public LineChart(Context context) {
        super(context);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    @Override
    protected void drawChart(Canvas canvas, int width, int height) {
        float dataMinX = 0, dataMaxX = 1, dataMinY = 0, dataMaxY = 1;
        boolean first = true;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    dataMinX = first ? e.getX() : Math.min(dataMinX, e.getX());
                    dataMaxX = first ? e.getX() : Math.max(dataMaxX, e.getX());
                    dataMinY = first ? e.getY() : Math.min(dataMinY, e.getY());
                    dataMaxY = first ? e.getY() : Math.max(dataMaxY, e.getY());
                    first = false;
                }
            }
        }
        float minX = xAxis.getAxisMinimum(dataMinX);
        float maxX = xAxis.getAxisMaximum(dataMaxX);
        // The y range comes from the left axis alone, and without a set minimum or maximum it is
        // the exact data range, where MPAndroidChart widens it by the axis's top and bottom space.
        float minY = axisLeft.getAxisMinimum(dataMinY);
        float maxY = axisLeft.getAxisMaximum(dataMaxY);
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }

        float xTextSize = xAxis.getTextSize();
        float yTextSize = axisLeft.getTextSize();
        boolean rotated = xAxis.getLabelRotationAngle() != 0;
        float xLabelSpace = rotated ? 6 * xTextSize : 2 * xTextSize;
        float left = 4 * yTextSize;
        float right = width - (axisRight.isEnabled() ? 4 * axisRight.getTextSize() : yTextSize);
        boolean bottomLabels = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = bottomLabels ? yTextSize : xLabelSpace;
        float bottom = height - (bottomLabels ? xLabelSpace : yTextSize);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);

        // y grid and labels, evenly from the minimum to the maximum
        paint.setStrokeWidth(1f);
        int yCount = Math.max(2, axisLeft.getLabelCount());
        for (int i = 0; i < yCount; i++) {
            float value = minY + i * (maxY - minY) / (yCount - 1);
            float y = bottom - (value - minY) / (maxY - minY) * (bottom - top);
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.BLACK);
            // Labels are rounded to whole numbers, where MPAndroidChart's default formatter keeps
            // as many decimals as the range needs.
            String label = String.valueOf(Math.round(value));
            if (axisLeft.isEnabled()) {
                paint.setTextSize(yTextSize);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, left - 4, y + yTextSize / 3, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextSize(axisRight.getTextSize());
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, right + 4, y + axisRight.getTextSize() / 3, paint);
            }
        }

        // x grid and labels through the axis formatter
        int xCount = Math.max(1, xAxis.getLabelCount());
        paint.setTextSize(xTextSize);
        // There are xCount + 1 labels, evenly spaced from the minimum to the maximum, where
        // MPAndroidChart places them at rounded intervals.
        for (int i = 0; i <= xCount; i++) {
            float value = minX + i * (maxX - minX) / xCount;
            float x = left + (value - minX) / (maxX - minX) * (right - left);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (xAxis.isEnabled()) {
                paint.setColor(Color.BLACK);
                float y = bottomLabels ? bottom + 4 : top - 4;
                String label = xAxis.getFormattedLabel(value);
                if (rotated) {
                    canvas.save();
                    canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
                    paint.setTextAlign(bottomLabels ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(label, x, y + xTextSize / 3, paint);
                    canvas.restore();
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, x, bottomLabels ? y + xTextSize : y, paint);
                }
            }
        }

        // limit lines across the chart
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = bottom - (line.getLimit() - minY) / (maxY - minY) * (bottom - top);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(left, y, right, y, paint);
        }

        // the lines and their points
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                float lastX = 0, lastY = 0;
                boolean firstPoint = true;
                for (Entry e : set.getValues()) {
                    float x = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                    float y = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                    if (!firstPoint) {
                        paint.setColor(set.getColor());
                        paint.setStrokeWidth(Math.max(1f, set.getLineWidth()));
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                    paint.setColor(set.getCircleColor());
                    // Each point is a filled 4-pixel circle with no hole, where MPAndroidChart
                    // uses the data set's circle radius and hole settings.
                    canvas.drawCircle(x, y, 4f, paint);
                    lastX = x;
                    lastY = y;
                    firstPoint = false;
                }
            }
        }
    }
}
