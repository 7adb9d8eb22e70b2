// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting): the settings shared by axes, legend and description.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected Typeface mTypeface = null;
    protected float mTextSize = 10f;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /**
     * MPAndroidChart clamps this to 6..24 and converts dp to pixels; the stub stores it unchanged.
     */
    public void setTextSize(float size) {
        mTextSize = size;
    }
}
