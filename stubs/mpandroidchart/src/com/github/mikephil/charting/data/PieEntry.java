// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry: one slice's value, with an object attached.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private Object data;

    public PieEntry(float value, Object data) {
        super(0f, value);
        this.data = data;
    }

    public float getValue() {
        return getY();
    }
}
