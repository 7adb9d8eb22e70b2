/*
 * Renders the app's drawables under Robolectric's native graphics mode and reads back each image's
 * centre pixel. It lists every file in src/main/res/drawable and src/main/res/mipmap and requires
 * each centre to be fully opaque. The one exception is white_drawable, which must be fully
 * transparent. Then, for each group of images that a single view switches between, every centre
 * colour in the group must be distinct.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The app's own images show: each draws in a colour (the spacer white_drawable stays clear), and the images one view switches between look different. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceholderArtTest {

    /** The colour at the centre of the image drawn at its own size (48 x 48 px where it has none), a progress drawable full. */
    private static int centre(String folder, String name) {
        Context context = RuntimeEnvironment.getApplication();
        // The resource is looked up by name and folder type, because the names come from files in
        // the res directory rather than from R.
        Drawable image = ContextCompat.getDrawable(context, context.getResources().getIdentifier(name, folder, context.getPackageName()));
        // Shapes and gradients with no intrinsic size report -1, so they fall back to 48 px sides.
        int width = image.getIntrinsicWidth() > 0 ? image.getIntrinsicWidth() : 48;
        int height = image.getIntrinsicHeight() > 0 ? image.getIntrinsicHeight() : 48;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.setBounds(0, 0, width, height);
        // 10000 is the maximum drawable level, so level-dependent parts such as clip or progress
        // fills draw in full.
        image.setLevel(10000);
        image.draw(new Canvas(bitmap));
        // For a 48 x 48 image the sampled pixel is (24, 24).
        return bitmap.getPixel(width / 2, height / 2);
    }

    @Test
    public void everyImageShowsAndTheStatesOfAViewDiffer() {
        for (String folder : new String[]{"drawable", "mipmap"}) {
            // The relative res path only resolves when the tests run from the module directory.
            for (String file : new File("src/main/res/" + folder).list()) {
                // Cutting at the first dot turns both icon.png and shape.xml into the resource
                // name, and a nine-patch name.9.png also gives name.
                String name = file.substring(0, file.indexOf('.'));
                // Alpha 255 means fully opaque and 0 means fully clear.
                assertEquals(name, name.equals("white_drawable") ? 0 : 255, Color.alpha(centre(folder, name)));
            }
        }
        String[][] states = {
                {"oval_active", "oval_inactive"},
                {"dark_gradient", "light_gradient"},
                {"progress_green_check_in", "progress_red_check_out"},
                {"zero_time", "one_time", "two_time", "three_time", "four_time", "five_time", "six_time", "seven_time"},
                {"shape_green_gradient", "shape_red_green_gradient", "shape_red_gradient", "shape_orange_gradient"},
                {"shape_blue_gradient_vertical", "shape_magenta_gradient", "shape_orange_gradient", "shape_green_gradient_vertical",
                        "shape_black_gradient", "shape_red_gradient", "shape_purple_gradient", "shape_brown_gradient", "shape_green_gradient"}};
        // A group passes only if all its centre colours differ, because a set smaller than the
        // group means two states look alike at the centre.
        for (String[] views : states) {
            Set<Integer> colours = new HashSet<>();
            for (String name : views) colours.add(centre("drawable", name));
            assertEquals(Arrays.toString(views), views.length, colours.size());
        }
    }
}
