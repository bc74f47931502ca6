/*
 * Checks the New tab of TabActivity. Calculate reports the first missing input among plan number,
 * carats, shape, color and purity, and a complete form starts StoneDetail with the ids of the
 * ticked checkboxes. Reset empties the StoneDetailDB table.
 */
package com.lemon.choiceDiamond.frgment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lemon.choiceDiamond.Activity.StoneDetail;
import com.lemon.choiceDiamond.Activity.TabActivity;
import com.lemon.choiceDiamond.Pojo.StoneDetailPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.StonePlanScreens;
import com.lemon.choiceDiamond.TestBackend;
import com.lemon.choiceDiamond.Util.StoneDetailDB;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewStonePlanFragmentTest {

    private TabActivity activity;
    private View tab;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The tab's checkboxes have fixed layout ids, so setUp waits for no backend list before
        // the test clicks them.
        tab = StonePlanScreens.select(activity, "New");
    }

    private void tick(int id) {
        tab.findViewById(id).performClick();
    }

    private String calculate() {
        return StonePlanScreens.calculate(tab);
    }

    @Test
    public void calculateAsksForTheFirstMissingPickThenOpensStoneDetailWithOneBoxPerGroup() {
        ((EditText) tab.findViewById(R.id.etPlan)).setText("");
        assertEquals("Please Enter Plan no.", calculate());
        ((EditText) tab.findViewById(R.id.etPlan)).setText("3");
        assertEquals("Please Enter Carats.", calculate());
        ((EditText) tab.findViewById(R.id.etCarat)).setText("1.20");
        assertEquals("Please Select Shape.", calculate());
        tick(R.id.checkboxShape_ROUND);
        // Ticking ROUND then PEAR leaves only PEAR checked, so each group keeps just the last
        // click. shape_id 54 below is PEAR's id, and color G, clicked after O, sends 7.
        tick(R.id.checkboxShape_PEAR);
        assertEquals("Please Select Color.", calculate());
        tick(R.id.checkboxColor_O);
        tick(R.id.checkboxColor_G);
        assertEquals("Please Select Purity.", calculate());
        tick(R.id.checkboxPurity_VS1);
        tick(R.id.checkboxCut_EX_1);
        tick(R.id.checkboxMilky_T1);
        // Cut, milky and certificate get no prompt of their own before this press, and polish
        // stays unticked.
        tick(R.id.checkboxCerti_ML1);
        // null means no toast was shown, so validation passed and StoneDetail was started.
        assertNull(calculate());

        assertFalse(((CheckBox) tab.findViewById(R.id.checkboxShape_ROUND)).isChecked());
        assertTrue(((CheckBox) tab.findViewById(R.id.checkboxShape_PEAR)).isChecked());
        assertFalse(((CheckBox) tab.findViewById(R.id.checkboxColor_O)).isChecked());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoneDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("plan_no"));
        assertEquals("1.20", next.getStringExtra("size"));
        assertEquals("54", next.getStringExtra("shape_id"));
        assertEquals("7", next.getStringExtra("color_id"));
        assertEquals("1179", next.getStringExtra("purity_id"));
        assertEquals("58", next.getStringExtra("cut_id"));
        assertEquals("1208", next.getStringExtra("milky_id"));
        assertEquals("1209", next.getStringExtra("certi_id"));
        // An unticked group still sends its extra, as an empty string rather than null.
        assertEquals("", next.getStringExtra("polish_id"));
    }

    @Test
    public void resetClearsTheStoredDetails() {
        StoneDetailPojo row = new StoneDetailPojo();
        row.setPlan_no("1");
        ArrayList<StoneDetailPojo> rows = new ArrayList<>();
        rows.add(row);
        // One stored row holding just a plan number is enough to make the table non-empty before
        // Reset.
        new StoneDetailDB(activity).addStoneDetail(rows);

        // The toast and the empty table are checked without idling the looper, so Reset does both
        // within the click itself.
        tab.findViewById(R.id.btnReset).performClick();

        // The leading space is part of the toast text and must match exactly.
        assertEquals(" Details are Reset.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new StoneDetailDB(activity).getStoneDetail().size());
    }
}
