/*
 * Configures one BarChart, found by id inside a given view, to show a single stacked bar of three
 * counts, with axes, legend, description and touch turned off. loadStackedChart puts the counts
 * into one entry at x 0. The three stack segments take dark red, orange and the primary colour in
 * that order. The value axis is fixed to exactly the total, so the segments' lengths show their
 * shares of the whole.
 */
package ae.gov.jalbenex.charts;

import ae.gov.jalbenex.g2e.R;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Fills the dashboard's staff chart: one bar stacking the absent, on-leave and present staff counts.
 * In Arabic the values are negative, so that the bar grows from right to left.
 */
public class StackedBarActivityNegative {

    private final Context mContext;
    private final BarChart mChart;

    public StackedBarActivityNegative(Context context, int chartId, View rootView) {
        mContext = context;
        mChart = (BarChart) rootView.findViewById(chartId);
    }

    public void loadStackedChart(int absent, int onLeave, int present, boolean isArabic) {
        // Negating every segment keeps all three on the same side of zero. For example, 2 absent,
        // 3 on leave and 5 present in Arabic give -2, -3, -5 and an axis from -10 to 0.
        float sign = isArabic ? -1f : 1f;
        List<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0f, new float[]{sign * absent, sign * onLeave, sign * present}));

        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(Arrays.asList(
                ContextCompat.getColor(mContext, R.color.dark_red),
                ContextCompat.getColor(mContext, R.color.orange),
                ContextCompat.getColor(mContext, R.color.colorPrimary)));

        // The bounds equal the total, so the full bar always spans the axis. When all three counts
        // are zero, both bounds become 0.
        float total = absent + onLeave + present;
        if (isArabic) {
            mChart.getAxisLeft().setAxisMinimum(-total);
            mChart.getAxisLeft().setAxisMaximum(0f);
        } else {
            mChart.getAxisLeft().setAxisMinimum(0f);
            mChart.getAxisLeft().setAxisMaximum(total);
        }
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setData(new BarData(Collections.singletonList(dataSet)));
        mChart.animateY(300);
    }
}
