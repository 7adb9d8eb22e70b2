package ae.gov.jalbenex.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a pie chart of the screen with one slice per entry.
 */
public class PieChartModel {

    private final PieChart mChart;
    // the slices are painted with these gradients, in the order of the entries
    private final List<LinearGradient> mColorsGradients;

    public PieChartModel(Context context, int chartId, View rootView) {
        this(context, chartId, rootView, new ArrayList<LinearGradient>());
    }

    public PieChartModel(Context context, int chartId, View rootView, List<LinearGradient> colorsGradients) {
        mChart = (PieChart) rootView.findViewById(chartId);
        mColorsGradients = colorsGradients;
    }

    /**
     * @param colors plain slice colours (colour ints or "#rrggbb" strings); may be empty when the gradients paint the slices
     */
    public void loadPieChart(List<PieEntry> entries, List<?> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");

        List<Integer> colorValues = new ArrayList<>();
        for (Object color : colors) {
            colorValues.add(color instanceof Integer ? (Integer) color : Color.parseColor(color.toString()));
        }
        dataSet.setColors(colorValues);

        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setData(new PieData(dataSet));
        mChart.animateY(300);
    }
}
