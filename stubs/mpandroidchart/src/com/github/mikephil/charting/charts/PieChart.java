// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: one slice per entry in its
// colour, labelled with its value (or its share of the total) through the data's formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart {

    private PieData data;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas, int width, int height) {
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> values = set.getValues();
        float total = 0;
        for (PieEntry e : values) {
            total += e.getValue();
        }
        if (total <= 0) {
            return;
        }
        float radius = Math.min(width, height) * 0.45f;
        float cx = width / 2f;
        float cy = height / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 8);
        float start = 270f;
        for (int i = 0; i < values.size(); i++) {
            float sweep = values.get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            // Slices are filled to the centre, where MPAndroidChart draws a hole in the middle by
            // default.
            canvas.drawArc(oval, start, sweep, true, paint);
            if (sweep > 0) {
                double middle = Math.toRadians(start + sweep / 2);
                float value = usePercentValues ? values.get(i).getValue() / total * 100f : values.get(i).getValue();
                paint.setColor(data.getValueTextColor());
                canvas.drawText(data.getFormattedValue(value), cx + (float) Math.cos(middle) * radius * 0.65f,
                        cy + (float) Math.sin(middle) * radius * 0.65f, paint);
            }
            start += sweep;
        }
    }
}
