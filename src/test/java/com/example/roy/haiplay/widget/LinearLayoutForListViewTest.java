/*
 * Gives LinearLayoutForListView two empty pictures with a width of 300 and checks orientation, row
 * count, the picture's size, that a click on a row reaches the layout's listener with that row,
 * and that a second setAdapter replaces the rows rather than adding to them.
 */
package com.example.roy.haiplay.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.model.ActivityDetailModel.ArticleInfoEntity.PicListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Widgets: LinearLayoutForListView stacks one picture row per picture, each as wide as asked and clickable. */
@RunWith(RobolectricTestRunner.class)
public class LinearLayoutForListViewTest {

    @Test
    public void oneRowPerPictureSizedAndClickable() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayoutForListView pictures = new LinearLayoutForListView(context);
        View[] clicked = new View[1];
        // The listener is set on the layout itself, yet the click reaches it from a row.
        pictures.setOnClickListener(v -> clicked[0] = v);
        pictures.setAdapter(context, Arrays.asList(new PicListEntity(), new PicListEntity()), 300);
        assertEquals(LinearLayout.VERTICAL, pictures.getOrientation());
        assertEquals(2, pictures.getChildCount());
        ImageView picture = pictures.getChildAt(1).findViewById(R.id.iv_det_item);
        assertEquals(300, picture.getLayoutParams().width);
        // For the 300 width asked, the picture's max height comes out at 1500.
        assertEquals(1500, picture.getMaxHeight());
        pictures.getChildAt(1).performClick();
        assertSame(pictures.getChildAt(1), clicked[0]);

        pictures.setAdapter(context, Collections.singletonList(new PicListEntity()), 300);
        // One row, not three, so the old rows are removed first.
        assertEquals(1, pictures.getChildCount());
    }
}
