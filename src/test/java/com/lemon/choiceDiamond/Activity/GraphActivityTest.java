/*
 * Robolectric tests of GraphActivity against TestBackend, with a login done before each test.
 * `open` builds the activity for a lot and waits until its ViewPager has an adapter. `currentPage`
 * reads the texts of the page on screen. `dots` records the colours the page indicator draws. The
 * tests compare page titles, bar names and shares, and which indicator dot is highlighted after
 * the arrow buttons are pressed.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.intent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lemon.choiceDiamond.Pojo.webEvent;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.TestBackend;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphActivityTest {

    /**
     * Opaque ARGB colour of every dot except the current page's dot. It is compared with
     * `Paint.getColor()` values, so it must keep the full alpha byte.
     */
    private static final int GREY = 0xFFBDBDBD;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    /**
     * Builds the activity for one lot with an empty main lot and blocks until the pager's adapter
     * is set. The adapter is only known to be set at that point, so the page count and titles can
     * be read.
     */
    private static GraphActivity open(String lotNo) throws InterruptedException {
        // Sticky events stay stored in EventBus after posting, so this event is still there for
        // subscribers that register while the activity is being set up on the next line.
        EventBus.getDefault().postSticky(new webEvent(0));
        GraphActivity activity = Robolectric.buildActivity(GraphActivity.class,
                intent(GraphActivity.class, "MainLotNo", "", "LotNo", lotNo)).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        TestBackend.waitUntil(() -> pager.getAdapter() != null);
        return activity;
    }

    /** The texts of the shown page: its title, then each name and share. */
    private static List<String> currentPage(ViewPager pager) {
        // Runs pending main-looper work, such as a page change or layout from `setCurrentItem` or
        // a click, before the children are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        String title = pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
        // ViewPager keeps neighbouring offscreen pages as children too, and child order does not
        // follow item order. The shown page is therefore found by matching its first text against
        // the current title.
        for (int i = 0; i < pager.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(pager.getChildAt(i), texts);
            // Each page is expected to begin with a text view holding its title. A page with no
            // text view at all would make `get(0)` throw instead of being skipped.
            if (texts.get(0).equals(title)) {
                return texts;
            }
        }
        throw new AssertionError("page " + title + " is not shown");
    }

    /**
     * Walks the view tree depth-first in child order, so texts come out in layout order. Anything
     * extending TextView, buttons included, is collected, and other leaf views are ignored.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The colours of the indicator's dots, as it draws them. */
    private static List<Integer> dots(GraphActivity activity) {
        List<Integer> colors = new ArrayList<>();
        // The 1×1 bitmap only gives the canvas a backing. Only `drawCircle` is intercepted, so the
        // list holds the dot colours in the order the indicator draws them, while its other
        // drawing still goes to the real canvas.
        activity.findViewById(R.id.indicator).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        return colors;
    }

    @Test
    public void showsOnePagePerGraphWithNamesAndShares() throws Exception {
        ViewPager pager = open("1001").findViewById(R.id.pager);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("SHAPE", "COLOR", "PURITY", "FLUOR", "LEVEL"), titles);
        // On the first page the two shares add up to 100%: 18.57 + 81.43 = 100.00.
        assertEquals(Arrays.asList("SHAPE", "OVAL", "18.57%", "ROUND", "81.43%"), currentPage(pager));
        // Passing false skips the smooth scroll, so page 3 is current at once.
        pager.setCurrentItem(3, false);
        // The three FLUOR shares also add up to 100%: 18.57 + 26.94 + 54.49 = 100.00.
        assertEquals(Arrays.asList("FLUOR", "STRONG", "18.57%", "NA", "26.94%", "FAINT", "54.49%"), currentPage(pager));
    }

    @Test
    public void arrowsMoveThePageAndTheIndicatorFollows() throws Exception {
        GraphActivity activity = open("1001");
        ViewPager pager = activity.findViewById(R.id.pager);
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        assertEquals(Arrays.asList(accent, GREY, GREY, GREY, GREY), dots(activity));

        activity.findViewById(R.id.iv_next).performClick();
        assertEquals(Arrays.asList("COLOR", "F", "18.57%", "N", "26.94%", "E", "54.49%"), currentPage(pager));
        assertEquals(Arrays.asList(GREY, accent, GREY, GREY, GREY), dots(activity));

        // The first click returns from COLOR to SHAPE. The second, made on the first page, must
        // leave it on SHAPE with the first dot still accented, which shows the pager does not wrap
        // around.
        activity.findViewById(R.id.iv_previous).performClick();
        activity.findViewById(R.id.iv_previous).performClick();
        assertEquals(Arrays.asList("SHAPE", "OVAL", "18.57%", "ROUND", "81.43%"), currentPage(pager));
        assertEquals(Arrays.asList(accent, GREY, GREY, GREY, GREY), dots(activity));
    }

    @Test
    public void lotWithoutRowsShowsGraphsWithoutBars() throws Exception {
        ViewPager pager = open("1004").findViewById(R.id.pager);

        assertEquals(5, pager.getAdapter().getCount());
        // Lot 1004 has no rows: all five graph pages still exist, but each page holds only its
        // title.
        assertEquals(Arrays.asList("SHAPE"), currentPage(pager));
    }
}
