/*
 * Checks the tick-box stone plan screen: Calculate validates the ticks in a fixed order and, once
 * they pass, starts StoneDetail with the ids of the ticked boxes. setUp builds a fresh screen for
 * each test, tick clicks a box by id, and calculate returns the message that StonePlanScreens
 * reads back, or null when the screen moved on.
 */
package com.lemon.choiceDiamond.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.StonePlanScreens;
import com.lemon.choiceDiamond.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StonePlan2Test {

    private StonePlan2 activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        activity = Robolectric.buildActivity(StonePlan2.class, new Intent(RuntimeEnvironment.getApplication(), StonePlan2.class)).setup().get();
    }

    private void tick(int id) {
        activity.findViewById(id).performClick();
    }

    private String calculate() {
        // Returns null only when no validation message came, which the tests pair with a started
        // StoneDetail.
        return StonePlanScreens.calculate(activity.getWindow().getDecorView());
    }

    @Test
    public void calculateChecksTheTicksThenOpensStoneDetail() {
        // The checks run in this order: shape, cut, carats, milky. Each message appears only after
        // the earlier groups pass. The shape message reads as the screen shows it.
        assertEquals("Please Please Select Shape.", calculate());
        tick(R.id.checkboxShape_HRT);
        tick(R.id.checkboxColor_O);
        tick(R.id.checkboxColor_P);
        tick(R.id.checkboxPurity_SI1);
        assertEquals("Please Select Cut.", calculate());
        tick(R.id.checkboxCut_GD_2);
        assertEquals("Please Enter Carats.", calculate());
        ((EditText) activity.findViewById(R.id.etCarat)).setText("0.45");
        tick(R.id.checkboxFluorescense_MED);
        // The fluorescence tick alone does not satisfy the milky check.
        assertEquals("Please Select Milky.", calculate());
        tick(R.id.checkboxMilky_T3);
        tick(R.id.checkboxPolish_VG);
        // Polish is ticked after the last message, so it is not one of the checks that blocked
        // Calculate here.
        assertNull(calculate());

        // Color O was ticked before P; at the end only P remains ticked, and its id goes as
        // color_id.
        assertFalse(((CheckBox) activity.findViewById(R.id.checkboxColor_O)).isChecked());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoneDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("plan_no"));
        assertEquals("478", next.getStringExtra("shape_id"));
        assertEquals("1172", next.getStringExtra("color_id"));
        assertEquals("1183", next.getStringExtra("purity_id"));
        assertEquals("60", next.getStringExtra("cut_id"));
        assertEquals("567", next.getStringExtra("polish_id"));
        assertEquals("6009", next.getStringExtra("flour_id"));
        assertEquals("1214", next.getStringExtra("milky_id"));
        assertEquals("0.45", next.getStringExtra("size"));
    }

    private boolean ticked(int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void ticksOnI1_4AndI2_4AreClearedByAnotherPurity() {
        // I1_4 and I2_4 behave exclusively with the other purities in both directions. Another
        // purity clears them, and ticking I2_4 clears a purity that is already ticked.
        tick(R.id.checkboxPurity_I1_4);
        tick(R.id.checkboxPurity_SI1);
        assertFalse(ticked(R.id.checkboxPurity_I1_4));
        tick(R.id.checkboxPurity_I2_4);
        assertFalse(ticked(R.id.checkboxPurity_SI1));
        tick(R.id.checkboxPurity_VS1);
        assertFalse(ticked(R.id.checkboxPurity_I2_4));
    }

    @Test
    public void aCertificateTickKeepsTheMilkyPickAndGoesAsCertiId() {
        tick(R.id.checkboxShape_HRT);
        tick(R.id.checkboxColor_P);
        tick(R.id.checkboxPurity_SI1);
        tick(R.id.checkboxCut_GD_2);
        ((EditText) activity.findViewById(R.id.etCarat)).setText("0.45");
        tick(R.id.checkboxFluorescense_MED);
        tick(R.id.checkboxMilky_T3);
        tick(R.id.checkboxCerti_ML1);
        // Of the two certificate ticks, only the one reported as certi_id reaches StoneDetail; the
        // milky pick is sent as milky_id alongside it.
        tick(R.id.checkboxCerti_ML2);
        assertNull(calculate());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("1214", next.getStringExtra("milky_id"));
        assertEquals("1210", next.getStringExtra("certi_id"));
    }
}
