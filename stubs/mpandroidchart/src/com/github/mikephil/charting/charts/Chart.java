// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart: the View that the charts share.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public class Chart extends View {

    private Legend legend = new Legend();
    private Description description = new Description();

    public Chart(Context context) {
        super(context);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    // The chart drawn on white into a bitmap of its measured size (300 x 200 if it has none).
    public Bitmap getChartBitmap() {
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : 300;
        int height = getMeasuredHeight() > 0 ? getMeasuredHeight() : 200;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawChart(canvas, width, height);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawChart(canvas, getWidth(), getHeight());
    }

    protected void drawChart(Canvas canvas, int width, int height) {
    }
}
