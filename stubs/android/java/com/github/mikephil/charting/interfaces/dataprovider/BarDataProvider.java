// Stand-in for MPAndroidChart's BarDataProvider (com.github.mikephil.charting): the chart a bar renderer is built with.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface BarDataProvider {
}
