/*
 * Opens the main screen, switches to its find tab and checks that the promotion list shows the
 * three promotions from ServerRule's server, with the first one's title.
 */
package com.fenronia.feng.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void findPageListsThePromotions() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.<TextView>findViewById(R.id.main_find).performClick();
        final RecyclerView list = activity.findViewById(R.id.find_rv);
        ServerRule.await(() -> list.getAdapter() != null);
        // Unspecified measure specs let the list and its rows take their natural size before the
        // fixed layout creates the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("暑期备考季·全部课程九折", title.getText().toString());
    }
}
