/*
 * One Robolectric test opening four report screens for lot 1004, which has no rows in TestBackend.
 * Each screen is built from the same Intent its other tests use, and the test waits until its "no
 * record" text is visible. It then checks that the screen's list stays empty or hidden.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.RoughAssortmentReportTest.fromLotResult;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LotReportsNoRecordTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    /**
     * Generic so each screen comes back as its own type. The wait ends only when the screen's
     * `txtNoRecord` view becomes visible.
     */
    private static <T extends Activity> T openAndWaitForNoRecord(Class<T> screen, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        TestBackend.waitUntil(() -> a.findViewById(R.id.txtNoRecord).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void lotWithoutRowsShowsNoRecord() throws Exception {
        RoughListReport roughList = openAndWaitForNoRecord(RoughListReport.class, RoughListReportTest.fromFilterScreen("A102", "1004"));
        // The list view is removed from layout (GONE), not just left empty.
        assertEquals(View.GONE, roughList.findViewById(R.id.lvPredictReport).getVisibility());

        MainPktWiseCsspReportActivity mainPkt = openAndWaitForNoRecord(MainPktWiseCsspReportActivity.class,
                MainPktWiseCsspReportActivityTest.fromFilterScreen("1004", "A102-2", "1"));
        // A RecyclerView with no items has no child views, so a child count of 0 shows nothing was
        // bound.
        assertEquals(0, ((RecyclerView) mainPkt.findViewById(R.id.recAssortment)).getChildCount());

        RoughAssortmentReport assortment = openAndWaitForNoRecord(RoughAssortmentReport.class,
                fromLotResult(RoughAssortmentReport.class, "A102", "1004", ""));
        assertEquals(0, ((RecyclerView) assortment.findViewById(R.id.recAssortment)).getChildCount());

        PolishStockReportActivity polishStock = openAndWaitForNoRecord(PolishStockReportActivity.class,
                fromLotResult(PolishStockReportActivity.class, "A102", "1004", ""));
        assertEquals(0, ((RecyclerView) polishStock.findViewById(R.id.recAssortment)).getChildCount());
    }
}
