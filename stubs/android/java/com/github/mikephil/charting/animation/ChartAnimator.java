// Stand-in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting): nothing is drawn, so there is nothing to animate.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
