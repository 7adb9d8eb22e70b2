// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting): nothing is drawn, so there is no drawing area to keep.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
