/*
 * Checks the Dynamic tab of TabActivity against the in-process backend. setUp starts the backend,
 * stores a login, builds the activity and waits for the checkbox rows to fill. The test counts
 * each row's boxes and presses Calculate after each missing input to read the prompt it toasts. It
 * then checks that a complete form starts StoneDetail with the ids of the ticked boxes.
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
import android.widget.LinearLayout;

import com.lemon.choiceDiamond.Activity.StoneDetail;
import com.lemon.choiceDiamond.Activity.TabActivity;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.StonePlanScreens;
import com.lemon.choiceDiamond.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicStonePlanFragmentTest {

    private TabActivity activity;
    private View tab;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab = StonePlanScreens.select(activity, "Dynamic");
        LinearLayout lastRow = tab.findViewById(R.id.layout_tinch);
        // The rows fill after HTTP replies arrive. waitUntil keeps idling the main looper and
        // takes children in the last row, layout_tinch, as the sign that loading is done.
        TestBackend.waitUntil(() -> lastRow.getChildCount() > 0);
    }

    /**
     * index is the child position inside the row, in the order the boxes were added; an index past
     * the end gets null from getChildAt.
     */
    private CheckBox box(int row, int index) {
        return (CheckBox) ((LinearLayout) tab.findViewById(row)).getChildAt(index);
    }

    private int boxes(int row) {
        return ((LinearLayout) tab.findViewById(row)).getChildCount();
    }

    private String calculate() {
        return StonePlanScreens.calculate(tab);
    }

    @Test
    public void rowsComeFromAllParamsAndCalculateChecksThenOpensStoneDetail() {
        int[] rows = {R.id.layout_shape, R.id.layout_color, R.id.layout_purity, R.id.layout_cut, R.id.layout_polish,
                R.id.layout_symmetry, R.id.layout_flour, R.id.layout_tension, R.id.layout_milky, R.id.layout_lab,
                R.id.layout_open, R.id.layout_table, R.id.layout_natts, R.id.layout_tinch};
        // Paired by index with rows: sizes[0] = 8 is the shape row and sizes[13] = 2 is the
        // layout_tinch row. The counts follow the backend's parameter data.
        int[] sizes = {8, 11, 10, 5, 6, 6, 5, 5, 3, 4, 3, 3, 2, 2};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(sizes[i], boxes(rows[i]));
        }
        assertEquals("ROUND", box(R.id.layout_shape, 0).getText().toString());
        assertEquals("NO CERT", box(R.id.layout_lab, 3).getText().toString());

        // calculate() clears earlier toasts, so each assertion sees only the message from this
        // press. The prompts come in the order carats, shape, cut, polish, symmetry, fluorescence,
        // plan; color and purity are picked before their turn, so their prompts never appear.
        assertEquals("Please Enter Carats.", calculate());
        ((EditText) tab.findViewById(R.id.etCarat)).setText("0.80");
        assertEquals("Please Select Shape.", calculate());
        box(R.id.layout_shape, 0).performClick();
        // Shape acts as a single choice: after the second click only box 3 stays checked, and the
        // extras carry its id, 100.
        box(R.id.layout_shape, 3).performClick();
        box(R.id.layout_color, 2).performClick();
        box(R.id.layout_purity, 4).performClick();
        assertEquals("Please Select Cut.", calculate());
        box(R.id.layout_cut, 1).performClick();
        assertEquals("Please Select Polish.", calculate());
        box(R.id.layout_polish, 1).performClick();
        assertEquals("Please Select Symmetry.", calculate());
        box(R.id.layout_symmetry, 2).performClick();
        assertEquals("Please Select Fluorescense.", calculate());
        box(R.id.layout_flour, 1).performClick();
        box(R.id.layout_tension, 2).performClick();
        box(R.id.layout_lab, 1).performClick();
        ((EditText) tab.findViewById(R.id.etPlan)).setText("");
        assertEquals("Please Enter Plan no.", calculate());
        ((EditText) tab.findViewById(R.id.etPlan)).setText("2");
        // No toast means every check passed and the tab started the next activity instead.
        assertNull(calculate());

        assertFalse(box(R.id.layout_shape, 0).isChecked());
        assertTrue(box(R.id.layout_shape, 3).isChecked());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoneDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("plan_no"));
        assertEquals("0.80", next.getStringExtra("size"));
        assertEquals("100", next.getStringExtra("shape_id"));
        assertEquals("6", next.getStringExtra("color_id"));
        assertEquals("1179", next.getStringExtra("purity_id"));
        assertEquals("58", next.getStringExtra("cut_id"));
        assertEquals("566", next.getStringExtra("polish_id"));
        assertEquals("560", next.getStringExtra("symmen_id"));
        assertEquals("6007", next.getStringExtra("flour_id"));
        // milky_id is filled although no layout_milky box was clicked in this test.
        assertEquals("1213", next.getStringExtra("milky_id"));
        assertEquals("1210", next.getStringExtra("certi_id"));
    }
}
