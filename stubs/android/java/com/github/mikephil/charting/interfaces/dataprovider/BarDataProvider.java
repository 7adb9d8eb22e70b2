// Stand-in for MPAndroidChart's BarDataProvider (com.github.mikephil.charting): a chart that hands its bar data to a renderer.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider {

    BarData getBarData();
}
