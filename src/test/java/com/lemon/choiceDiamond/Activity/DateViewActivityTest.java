package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.assertSnackbar;
import static com.lemon.choiceDiamond.Activity.ReportScreens.intent;
import static com.lemon.choiceDiamond.Activity.ReportScreens.nextStarted;
import static com.lemon.choiceDiamond.Activity.ReportScreens.pick;
import static com.lemon.choiceDiamond.Activity.ReportScreens.rows;
import static com.lemon.choiceDiamond.Activity.ReportScreens.runTasksUntil;
import static com.lemon.choiceDiamond.Activity.ReportScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.lujun.androidtagview.TagContainerLayout;

import com.lemon.choiceDiamond.Pojo.webEvent;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.TestBackend;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DateViewActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    private static DateViewActivity open(String report) throws InterruptedException {
        DateViewActivity activity = Robolectric.buildActivity(DateViewActivity.class, intent(DateViewActivity.class, "first", report)).setup().get();
        TestBackend.waitUntil(() -> field(activity, R.id.autoCompleteTextView1).getAdapter() != null
                && field(activity, R.id.autoCompleteTextView2).getAdapter() != null
                && field(activity, R.id.autoCompleteTextView3).getAdapter() != null
                && ((Spinner) activity.findViewById(R.id.sp3)).getAdapter() != null);
        return activity;
    }

    private static AutoCompleteTextView field(DateViewActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static boolean shown(DateViewActivity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    @Test
    public void showsTheReportsFieldsFilledFromTheBackend() throws Exception {
        DateViewActivity activity = open("Rough List Report");

        assertEquals("Rough List Report", text(activity, R.id.title_tool));
        assertTrue(shown(activity, R.id.autoCompleteTextView1) && shown(activity, R.id.autoCompleteTextView2));
        assertTrue(shown(activity, R.id.sp3) && shown(activity, R.id.sp4));
        assertFalse(shown(activity, R.id.et_from) || shown(activity, R.id.autoCompleteTextView3) || shown(activity, R.id.etMainPkt));
        AutoCompleteTextView mainLot = field(activity, R.id.autoCompleteTextView1);
        assertEquals(Arrays.asList("A101", "A102"), rows(mainLot.getAdapter()));
        AutoCompleteTextView lot = field(activity, R.id.autoCompleteTextView2);
        assertEquals(Arrays.asList("A101-1", "A101-2", "A102-1", "A102-2"), rows(lot.getAdapter()));
        AutoCompleteTextView subLot = field(activity, R.id.autoCompleteTextView3);
        assertEquals(Arrays.asList("4P-UP", "3P", "MIX", "SAW", "MKBL"), rows(subLot.getAdapter()));
        Spinner roughType = activity.findViewById(R.id.sp3);
        assertEquals(Arrays.asList("Select", "SAWABLE", "MAKEABLE", "MIX", "AFRICA", "RUSSIA", "CANADA"),
                rows(roughType.getAdapter()));
    }

    @Test
    public void typedAndPickedLotBecomesATagThatATapRemovesAfterAsking() throws Exception {
        DateViewActivity activity = open("Prediction Report");
        AutoCompleteTextView lot = field(activity, R.id.autoCompleteTextView2);
        lot.setText("101-2");
        TestBackend.waitUntil(() -> lot.getAdapter().getCount() == 1);
        pick(lot, "A101-2");
        TagContainerLayout tags = activity.findViewById(R.id.tagcontainerLayout);
        assertEquals(1, tags.getChildCount());
        assertEquals("A101-2", ((TextView) tags.getChildAt(0)).getText().toString());

        tags.getChildAt(0).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to Remove Tag A101-2?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, tags.getChildCount());
        assertEquals("", lot.getText().toString());
        activity.findViewById(R.id.bt_show).performClick();
        assertSnackbar(activity, "Please Select Main Lot Number or Lot Number.");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dateFieldsOpenThePickerAndShowThePickedDate() throws Exception {
        DateViewActivity activity = open("CSSP Graph Report");
        assertTrue(shown(activity, R.id.et_from) && shown(activity, R.id.et_to));

        pickDate(activity, R.id.et_from, 2024, 2, 5);
        pickDate(activity, R.id.et_to, 2024, 10, 30);

        assertEquals("5/3/2024", text(activity, R.id.et_from));
        assertEquals("30/11/2024", text(activity, R.id.et_to));
    }

    private static void pickDate(DateViewActivity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showOpensLotResultWithThePickedLotAndSubLot() throws Exception {
        DateViewActivity activity = open("Lot Result Report");
        assertTrue(shown(activity, R.id.autoCompleteTextView3));
        assertFalse(shown(activity, R.id.et_from));
        AutoCompleteTextView subLot = field(activity, R.id.autoCompleteTextView3);

        pick(field(activity, R.id.autoCompleteTextView2), "A101-2");
        TestBackend.waitUntil(() -> subLot.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("4P-UP", "SAW"), rows(subLot.getAdapter()));
        pick(subLot, "SAW");
        activity.findViewById(R.id.bt_show).performClick();

        Intent next = nextStarted(activity);
        assertEquals(LotResult.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("fromdate"));
        assertEquals("", next.getStringExtra("todate"));
        assertEquals("", next.getStringExtra("MainLotNo"));
        assertEquals("1002", next.getStringExtra("LotNo"));
        assertEquals("SAW", next.getStringExtra("SubLotNo"));
    }

    @Test
    public void showOpensPredictionStockAndGraphWithMainLotAndLot() throws Exception {
        Object[][] reports = {{"Prediction Report", PredictionReport.class}, {"CSSP Stock Report", StockReport.class},
                {"CSSP Graph Report", GraphActivity.class}};
        for (Object[] report : reports) {
            EventBus.getDefault().removeAllStickyEvents();
            DateViewActivity activity = open((String) report[0]);
            pick(field(activity, R.id.autoCompleteTextView1), "A102");
            TestBackend.waitUntil(() -> !activity.progDialog.isShowing());
            pick(field(activity, R.id.autoCompleteTextView2), "A102-1");
            activity.findViewById(R.id.bt_show).performClick();

            Intent next = nextStarted(activity);
            assertEquals(((Class<?>) report[1]).getName(), next.getComponent().getClassName());
            assertEquals("A102", next.getStringExtra("MainLotNo"));
            assertEquals("1003", next.getStringExtra("LotNo"));
        }
        assertEquals(0, EventBus.getDefault().getStickyEvent(webEvent.class).getPositions());
    }

    @Test
    public void pickingAMainLotOffersOnlyItsLots() throws Exception {
        DateViewActivity activity = open("Prediction Report");
        AutoCompleteTextView lot = field(activity, R.id.autoCompleteTextView2);
        pick(field(activity, R.id.autoCompleteTextView1), "A102");
        TestBackend.waitUntil(() -> lot.getAdapter().getCount() == 2 && !activity.progDialog.isShowing());
        assertEquals(Arrays.asList("A102-1", "A102-2"), rows(lot.getAdapter()));
    }

    @Test
    public void showSendsEveryTaggedLot() throws Exception {
        DateViewActivity activity = open("Prediction Report");
        AutoCompleteTextView lot = field(activity, R.id.autoCompleteTextView2);
        pick(lot, "A101-1");
        TestBackend.waitUntil(() -> !activity.progDialog.isShowing());
        pick(lot, "A102-1");
        TestBackend.waitUntil(() -> !activity.progDialog.isShowing());
        activity.findViewById(R.id.bt_show).performClick();
        assertEquals("1001,1003", nextStarted(activity).getStringExtra("LotNo"));

        TagContainerLayout tags = activity.findViewById(R.id.tagcontainerLayout);
        tags.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_show).performClick();
        assertEquals("1003", nextStarted(activity).getStringExtra("LotNo"));
    }

    @Test
    public void failedRoughTypeRequestClosesTheProgress() throws Exception {
        DateViewActivity activity = open("Rough List Report");
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing?";
        activity.Roughlist();
        runTasksUntil(() -> !activity.progDialog.isShowing());
    }

    @Test
    public void failedLotListRequestsCloseTheProgress() throws Exception {
        DateViewActivity activity = open("Lot Result Report");
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing?";
        tap(field(activity, R.id.autoCompleteTextView2), 1);
        runTasksUntil(() -> !activity.progDialog.isShowing());
        tap(field(activity, R.id.autoCompleteTextView1), 1);
        runTasksUntil(() -> !activity.progDialog.isShowing());
    }

    /** Taps a suggestion without idling the main looper, which a progress left open would keep busy for good. */
    private static void tap(AutoCompleteTextView field, int position) {
        field.getOnItemClickListener().onItemClick(null, field.getAdapter().getView(position, null, null), position, position);
    }

    @Test
    public void showSaysWhatIsMissing() throws Exception {
        DateViewActivity lotResult = open("Lot Result Report");
        lotResult.findViewById(R.id.bt_show).performClick();
        assertSnackbar(lotResult, "Please Select Lot No.");

        DateViewActivity mainPkt = open("Mainpkt Wise CSSP Report");
        mainPkt.findViewById(R.id.bt_show).performClick();
        assertSnackbar(mainPkt, "Please Enter Main Pkt No.");
        ((EditText) mainPkt.findViewById(R.id.etMainPkt)).setText("1");
        mainPkt.findViewById(R.id.bt_show).performClick();
        assertSnackbar(mainPkt, "Please Select Lot No.");

        assertNull(shadowOf(lotResult).getNextStartedActivity());
        assertNull(shadowOf(mainPkt).getNextStartedActivity());
    }
}
