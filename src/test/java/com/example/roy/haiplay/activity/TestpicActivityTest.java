/*
 * Opens TestpicActivity and checks that it builds 13 picture rows. It then polls until each row's
 * ImageView holds a loaded 90 x 56 bitmap. Each poll advances the main looper's clock so that
 * Picasso's delayed results get delivered.
 */
package com.example.roy.haiplay.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.roy.haiplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static com.example.roy.haiplay.TestSupport.open;
import static com.example.roy.haiplay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picture test screen: 13 rows, each loading its own picture from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TestpicActivityTest {

    @Test
    public void thirteenRowsEachLoadTheirPicture() {
        TestpicActivity screen = open(TestpicActivity.class);
        ViewGroup rows = screen.findViewById(R.id.ll_aty_det_pic);
        assertEquals(13, rows.getChildCount());

        Set<Bitmap> loaded = new HashSet<>();
        waitFor("13 pictures", () -> {
            // Picasso batches its results on a delay, so the clock must move
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // The set is rebuilt on every poll, so it counts only what the rows show at that
            // moment.
            loaded.clear();
            for (int i = 0; i < rows.getChildCount(); i++) {
                Drawable d = ((ImageView) rows.getChildAt(i).findViewById(R.id.iv_det_item)).getDrawable();
                Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
                // the stand-in's pictures are 90 x 56, unlike the placeholder
                if (b != null && b.getWidth() == 90 && b.getHeight() == 56) {
                    loaded.add(b);
                }
            }
            // Being a set, two rows that share one Bitmap object count once. Reaching 13 therefore
            // needs 13 distinct bitmaps.
            return loaded.size() == 13;
        });
    }
}
