/*
 * Static helpers that start short animations on a view, with each call independent and sharing
 * only the duration constants. crossfade uses the view's property animator, which changes the real
 * alpha of both views. The other methods build legacy Animation objects, which change only how the
 * view is drawn, so its layout position, alpha and touch area stay as before. In those, fillAfter
 * decides whether the last frame stays on screen after the animation ends or the view snaps back
 * to its own state.
 */
package ae.gov.jalbenex.helpers;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationHelpers {

    /**
     * These durations are in milliseconds and are not final, so assigning one changes the timing
     * of every later call that reads it.
     */
    public static int DURATION_LONG = 2000;
    public static int DURATION_MEDIUM =  1000;
    public static int DURATION_SHORT = 500;


    public static void crossfade(final View fadIn, final View fadOut, float in, float out, long duration) {

        // Starting from zero makes the fade run from fully transparent even when the view was
        // already showing.
        fadIn.setAlpha(0f);

        fadIn.setVisibility(View.VISIBLE);

        // The property animator is reused per view, so passing null clears any listener left by an
        // earlier animate() call that would otherwise fire again.
        fadIn.animate()
                .alpha(in)
                .setDuration(duration)
                .setListener(null);

        // The outgoing view keeps its visibility and only reaches alpha out, so it still takes up
        // layout space.
        fadOut.animate()
                .alpha(out)
                .setDuration(duration);

    }


    public static void twoShifts(View view, View parentLayout, int k1, int k2){

        // With false, each child keeps its own interpolator instead of sharing one set on the set.
        AnimationSet as = new AnimationSet (false);
        // Moves k1 pixels horizontally over 700 ms. A negative k1 moves the view left.
        TranslateAnimation left_ma = new TranslateAnimation (0,k1,0,0);
        left_ma.setDuration (700); //gives animation time duration
        left_ma.setFillAfter (true); //keep the end position
        left_ma.setInterpolator(new AccelerateDecelerateInterpolator());
        as.addAnimation (left_ma);

        TranslateAnimation up_ma = new TranslateAnimation (0,0,0,k2);
        up_ma.setDuration(DURATION_SHORT);
        up_ma.setFillAfter(true);
        up_ma.setInterpolator(new AccelerateDecelerateInterpolator());
        // The vertical move waits until 1000 ms, after a 300 ms pause once the horizontal move
        // ends, and runs to 1500 ms. For example, k1=100 and k2=-50 leave the view drawn 100 px
        // right and 50 px up.
        up_ma.setStartOffset(1000);
        as.addAnimation (up_ma);

        as.setFillAfter(true);
        view.startAnimation (as);

        as.setAnimationListener (new Animation.AnimationListener () {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public static void simpleAlpha(View view, int in, float out, boolean fillAfter, Animation.AnimationListener listener){


        // With fillAfter false, the view returns to its own alpha once the 500 ms run ends.
        AlphaAnimation transparent = new AlphaAnimation(in, out);
        transparent.setDuration(DURATION_SHORT); //speed of the alpha animation
        transparent.setFillAfter(fillAfter); //persist last visual state of animation
        transparent.setInterpolator(new AccelerateDecelerateInterpolator());
        transparent.setAnimationListener(listener);
        view.startAnimation(transparent);

    }





    public static void simpleRotate(View view, float in, float out, float pivotx, float pivoty, boolean fillAfter, Animation.AnimationListener listener){

        // Instantiate a rotation animation
        RotateAnimation rotateExpand = new RotateAnimation(in, out,
                pivotx, pivoty);
        rotateExpand.setDuration(100); //speed of the rotation animation
        rotateExpand.setFillAfter(fillAfter); //persist last visual state of animation
        rotateExpand.setInterpolator(new AccelerateDecelerateInterpolator());

        rotateExpand.setAnimationListener(listener);

        view.startAnimation(rotateExpand);

    }


    public static void simpleTranslate(View view, float y1, float y2, int time){

        //translate
        TranslateAnimation ts = new TranslateAnimation (0,0,y1,y2);
        ts.setDuration(time); //gives animation time duration
        ts.setFillAfter (true); //keep the end position
        ts.setInterpolator(new AccelerateDecelerateInterpolator());


        view.startAnimation(ts);

    }


    public static void simpleFadeIn(View view, Animation.AnimationListener listener){
        //Create a new Alpha Animation
        AlphaAnimation in_animation_title = new AlphaAnimation (0.0f, 1.0f);
        // The accelerating curve starts slowly and speeds up toward full opacity, and fillAfter
        // keeps the view opaque afterwards.
        in_animation_title.setInterpolator(new AccelerateInterpolator());
        in_animation_title.setFillAfter(true);
        in_animation_title.setDuration(DURATION_MEDIUM);
        in_animation_title.setAnimationListener (listener);
        view.startAnimation(in_animation_title);
    }


    public static void simpleFadeOut(View view, Animation.AnimationListener listener){
        //Create a new Alpha Animation
        AlphaAnimation out_animation_title = new AlphaAnimation (1, 0.0f);
        // The view's visibility is left unchanged, so once faded it is invisible but still in the
        // layout.
        out_animation_title.setInterpolator(new AccelerateInterpolator());
        out_animation_title.setFillAfter(true);
        out_animation_title.setDuration(DURATION_MEDIUM);
        out_animation_title.setAnimationListener (listener);
        view.startAnimation(out_animation_title);


    }


}
