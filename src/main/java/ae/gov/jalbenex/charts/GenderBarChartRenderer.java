/*
 * Adds no drawing of its own: every call goes to MPAndroidChart's BarChartRenderer, so this gives
 * the gender chart a renderer type of its own to be set on it.
 */
package ae.gov.jalbenex.charts;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renders the male and female bars of the gender chart.
 */
public class GenderBarChartRenderer extends BarChartRenderer {

    public GenderBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
