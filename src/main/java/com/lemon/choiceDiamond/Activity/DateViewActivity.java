/*
 * Collects report filters (main lot, one or more lots, a sub lot grade, rough type and origin, a
 * date range, a main packet number) and opens the report screen named by the "first" intent extra,
 * passing the filters as extras. onCreate wires the widgets, loads main lots and lots in two
 * AsyncTasks and rough types through AsyncHttpClient, and shows or hides filter rows per report.
 * Picking a main lot reloads the lot list for it, and picking a lot appends its id to list, adds a
 * tag and loads that lot's grades. The selection lives in fields shared by the listeners, the
 * loaders and the Show handler. Every loader shows and dismisses the same progDialog, so whichever
 * finishes first closes it.
 */
package com.lemon.choiceDiamond.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lemon.choiceDiamond.Adapter.LotNoAdapter;
import com.lemon.choiceDiamond.Adapter.MainLotNoAdapter;
import com.lemon.choiceDiamond.Adapter.Spinneradapter;
import com.lemon.choiceDiamond.Adapter.SubLotNoAdapter;
import com.lemon.choiceDiamond.Pojo.Lotno;
import com.lemon.choiceDiamond.Pojo.RoughSpin;
import com.lemon.choiceDiamond.Pojo.SubLotNo;
import com.lemon.choiceDiamond.Pojo.webEvent;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.AnkitGemsServer;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateViewActivity extends AppCompatActivity {
    Toolbar toolbar;
    EditText from, to, etMainPkt;
    Button show;
    Spinner sp1, sp2, sp3, sp4;
    private Calendar calendar;
    private DatePicker datePicker;
    private int year, month, day;
    /**
     * Values sent as extras. The dates stay empty until a picker sets them. The four position
     * strings default to "0". mainlotnoposition is later assigned the main lot value itself, not
     * an index.
     */
    String frmDate = "", toDate = "", RoughPosition = "0", originPosition = "0", mainlotnoposition = "0", lotnoposition = "0";
    Button bt_production, btnReset;
    /**
     * Static handle set in onCreate. The logout branch reads it to finish this screen.
     */
    public static DateViewActivity instance;
    Prog_Dialog progDialog;
    public static TextView toolbar_title;
    LinearLayout LinTab, LineMainPkt, LineDate, LineLotNo, LineLotNo1, LineLotNo2, LineLotNo3, LineSubLotNo;
    TinyDB db;
    /**
     * Current picks. MainLotNo comes from the first box. LotNo and LotName come from the most
     * recent lot pick, and subLotNo from the grade box. An empty string means nothing is picked.
     * branch_id comes from TinyDB and is sent with each lot request.
     */
    String branch_id = "",MainLotNo="",LotNo="",subLotNo="",LotName="";
    List<String> MainLotList;
    List<Lotno> LotNoList;
    List<SubLotNo> SubLotNoList;
    List<RoughSpin> RoughList,origin;
    String user1, user2, user3, user4,roughtype="",originqw="",allLotNo="";
    AutoCompleteTextView autoCompleteTextView1, autoCompleteTextView2 , autoCompleteTextView3;
    /**
     * Ids of the tagged lots, in the order they were tagged. The tag removal handler treats tag i
     * in mTagContainerLayout and entry i here as the same lot.
     */
    ArrayList<String> list;
    TagContainerLayout mTagContainerLayout;
    boolean isTag=false;
    boolean is_set = false;
    int positions;


    /**
     * Used by CheckDates. The pickers write dates as d/M/yyyy without zero padding, and
     * SimpleDateFormat still parses that text with this pattern.
     */
    SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);
        instance = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar_title = (TextView) findViewById(R.id.title_tool);
        list = new ArrayList<>();


        btnReset=(Button)findViewById(R.id.btnReset);


        LinTab=(LinearLayout)findViewById(R.id.LinTab);
        AppConstant.applyFont(DateViewActivity.this, findViewById(R.id.autoCompleteTextView1), "Jura-DemiBold");
        AppConstant.applyFont(DateViewActivity.this, findViewById(R.id.autoCompleteTextView2), "Jura-DemiBold");

        getLayoutInflater().inflate(R.layout.spinner_item, null);

        AppConstant.applyFont(DateViewActivity.this, findViewById(R.id.rl_dateview), "Jura-DemiBold");
        AppConstant.applyFont(DateViewActivity.this, findViewById(R.id.autoCompleteTextView2), "Jura-DemiBold");
        AppConstant.applyFont(DateViewActivity.this, findViewById(R.id.lblLotNo), "Jura-DemiBold");
        AppConstant.applyFont(DateViewActivity.this, findViewById(R.id.lbl), "Jura-DemiBold");
        bt_production = (Button) findViewById(R.id.bt_production);
        LineDate = (LinearLayout) findViewById(R.id.LineDate);
        LineLotNo = (LinearLayout) findViewById(R.id.LineLotNo);
        LineLotNo1 = (LinearLayout) findViewById(R.id.LineLotNo1);
        LineLotNo2 = (LinearLayout) findViewById(R.id.LineLotNo2);
        LineLotNo3 = (LinearLayout) findViewById(R.id.LineLotNo3);
        LineSubLotNo = (LinearLayout) findViewById(R.id.LineSubLotNo);
        LineMainPkt = (LinearLayout) findViewById(R.id.LineMainPkt);
        mTagContainerLayout = (TagContainerLayout) findViewById(R.id.tagcontainerLayout);


        // One dialog object shared by GetMainLotList, GetLotNoList, GetSubLotNoList and Roughlist.
        progDialog = new Prog_Dialog(DateViewActivity.this);

        db = new TinyDB(DateViewActivity.this);
        // branch_id is read once here. A branch saved later reaches this screen's requests only
        // after the screen is created again.
        branch_id =db.getString("branch_id");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        show = (Button) findViewById(R.id.bt_show);
        from = (EditText) findViewById(R.id.et_from);
        to = (EditText) findViewById(R.id.et_to);
        etMainPkt = (EditText) findViewById(R.id.etMainPkt);
        MainLotList = new ArrayList<>();
        LotNoList = new ArrayList<>();
        SubLotNoList = new ArrayList<>();



        // Main lots and lots load in parallel. MainLotNo is still empty here, so the first lot
        // request carries an empty main_lotno. When the main lot list arrives, GetMainLotList also
        // starts a grade load.
        try {
            new GetMainLotList().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            new GetLotNoList().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        bt_production.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DateViewActivity.this, ProductionActivity.class);
                startActivity(i);            }
        });


        autoCompleteTextView1 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        // Touching the main lot box drops every lot pick: tags, list and allLotNo are cleared so
        // lots chosen under another main lot are not mixed in. Returning false lets the view keep
        // its normal touch handling.
        autoCompleteTextView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoCompleteTextView1.showDropDown();
                mTagContainerLayout.removeAllTags();
                autoCompleteTextView2.setText("");
                allLotNo="";
                list.clear();
                return false;
            }
        });
        autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is found from the clicked text rather than from position, so it still
                // points into MainLotList when the dropdown shows only a filtered subset.
                int index = MainLotList.indexOf((String) ((TextView) view).getText());
                MainLotNo = MainLotList.get(index);


                Log.e("Main",""+MainLotNo);
                mTagContainerLayout.removeAllTags();
                autoCompleteTextView2.setText("");
                allLotNo="";
                list.clear();
                // Rough List Report receives this value under the key mainlotnoposition.
                mainlotnoposition= MainLotNo;
                is_set=false;
                // Reloads the lot list restricted to the chosen main lot.
                new GetLotNoList().execute();

            }
        });


        autoCompleteTextView3 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView3);
        // Touching the grade box clears the tags but leaves list and allLotNo as they are.
        autoCompleteTextView3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoCompleteTextView3.showDropDown();
                mTagContainerLayout.removeAllTags();
                return false;
            }
        });
        autoCompleteTextView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubLotNoList.indexOf((String) ((TextView) view).getText());
                // The grade is read from SubLotNoList at the position the dropdown reports.
                subLotNo = SubLotNoList.get(position).getPKTGRADE();
                Log.e("Main",""+subLotNo);
                mTagContainerLayout.removeAllTags();
                is_set=false;
            }
        });
        autoCompleteTextView2 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        autoCompleteTextView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoCompleteTextView2.showDropDown();
                return false;
            }
        });

            // Each lot pick appends rather than replaces. LotNo and LotName hold only the latest
            // lot, while list, allLotNo and the tags gather all of them. Picking the same lot
            // twice adds it twice.
            autoCompleteTextView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LotName = LotNoList.get(position).getDISP_LOTNO();
                    LotNo = LotNoList.get(position).getLOTNO();
                    Log.e("sub Lot", LotNo);
                    list.add(LotNo);

                    // Every tagged lot, joined with commas. This is what the lot-based reports
                    // receive.
                    allLotNo = TextUtils.join(",", list);
                    // The tag shows the Lotno's toString text. The id stored in list is LOTNO.
                    mTagContainerLayout.addTag(LotNoList.get(position).toString());
                    // Loads the grades of the lot just picked into the third box.
                    new GetSubLotNoList().execute();
               }
            });


        sp3 = (Spinner) findViewById(R.id.sp3);
        // sp3 and sp4 both use the adapter built from RoughList, whose index 0 is the placeholder
        // row, so a spinner position maps straight to a RoughList entry. Choosing Select clears
        // roughtype but leaves RoughPosition at its previous value.
        sp3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp3.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    roughtype = RoughList.get(position).getRGH_TYPE_ID();
                    RoughPosition = position+"";

                } else {
                    roughtype = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp4 = (Spinner) findViewById(R.id.sp4);
        // sp4 shares the RoughList adapter, so originqw is also a rough type id read from that
        // list.
        sp4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp4.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    originqw = RoughList.get(position).getRGH_TYPE_ID();
                    originPosition =position+"";

                } else {
                    originqw = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Reset clears only the tags, their ids and allLotNo. The typed fields and LotNo keep
        // their values.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTagContainerLayout.removeAllTags();
                list.clear();
                allLotNo = "";
            }
        });

        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(final int position, final String text) {
                // Removal asks first. On yes, the tag and the list entry at the same index are
                // removed and allLotNo is rebuilt. For example, list 101,102,103 with tag 1
                // removed gives allLotNo "101,103".
                new AlertDialog.Builder(DateViewActivity.this)
                        .setTitle("Remove Tag?")
                        .setMessage("Are you sure you want to Remove Tag " + text + "?")
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                mTagContainerLayout.removeTag(position);
                                autoCompleteTextView2.setText("");
                                // Uses the tag index as the list index. This works while every tag
                                // and its id were appended together by a lot pick.
                                list.remove(position);
                                allLotNo = TextUtils.join(",", list);
                            }
                        })
                        .create()
                        .show();

            }

            @Override
            public void onTagLongClick(final int position, String text) {

            }
        });

        Intent i = getIntent();
        Bundle b = i.getExtras();
        // The label sets the title, decides which filter rows are visible and selects the Show
        // branch that runs. It is upper-cased here for the switch, while the Show handler compares
        // it ignoring case. A label that matches no case leaves the layout as inflated.
        final String lable = b.getString("first").toUpperCase();
        switch (lable) {
            case "LOT RESULT REPORT":
                toolbar_title.setText("Lot Result Report");
                LineDate.setVisibility(View.GONE);
                LineSubLotNo.setVisibility(View.VISIBLE);
                LineMainPkt.setVisibility(View.GONE);

                break;
            case "PREDICTION REPORT":
                toolbar_title.setText("Prediction Report");
                LineDate.setVisibility(View.GONE);
                LineSubLotNo.setVisibility(View.GONE);
                LineMainPkt.setVisibility(View.GONE);

                break;

            case "CSSP STOCK REPORT":
                toolbar_title.setText("CSSP Stock Report");
                LineDate.setVisibility(View.GONE);
                LineSubLotNo.setVisibility(View.GONE);
                LineMainPkt.setVisibility(View.GONE);

                break;

            // The graph report changes no row visibility.
            case "CSSP GRAPH REPORT":
                toolbar_title.setText("CSSP Graph Report");

                break;

            // Rough list additionally shows LineLotNo1 and LineLotNo3 and hides the date, grade
            // and main packet rows.
            case "ROUGH LIST REPORT":
                toolbar_title.setText("Rough List Report");
                LineDate.setVisibility(View.GONE);
                LineLotNo1.setVisibility(View.VISIBLE);
                LineLotNo3.setVisibility(View.VISIBLE);
                LineSubLotNo.setVisibility(View.GONE);
                LineMainPkt. setVisibility(View.GONE);
                break;

            case "MAINPKT WISE CSSP REPORT":
                toolbar_title.setText("Mainpkt Wise CSSP Report");
                LineMainPkt.setVisibility(View.VISIBLE);

                break;

            case "POLISH SIEVE REPORT":
                toolbar_title.setText("Polish Sieve Report");
                LineDate.setVisibility(View.GONE);
                LineSubLotNo.setVisibility(View.VISIBLE);
                LineMainPkt.setVisibility(View.GONE);


                break;


        }

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        RoughList = new ArrayList<>();
        origin=new ArrayList<>();
        // Roughlist only starts the request. Its network and parse failures arrive in its
        // callbacks, not in these catch blocks.
        try {
            Roughlist();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1, and neither day nor
                                // month is zero-padded. The same text goes into frmDate, which
                                // reports receive as "fromdate".
                                from.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                frmDate = from.getText().toString().trim();
                            }
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );

                datePickerDialog.setThemeDark(false);
                datePickerDialog.vibrate(true);
                datePickerDialog.dismissOnPause(true);
                datePickerDialog.setAccentColor(Color.parseColor("#DB7093"));
                datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
            }
        });


        to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                // Same as the from picker, but stored in toDate and sent as
                                // "todate".
                                to.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                toDate = to.getText().toString().trim();
                            }
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.setThemeDark(false);
                datePickerDialog.vibrate(true);
                datePickerDialog.dismissOnPause(true);
                datePickerDialog.setAccentColor(Color.parseColor("#DB7093"));
                datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
            }
        });


        // The labels differ, so at most one if below matches and one report opens per click.
        // Reports whose date row is hidden still get fromdate and todate, which are then empty
        // unless a date was picked.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lable.equalsIgnoreCase("Lot Result Report")) {
                    // A box emptied by hand cancels its pick: LotNo and subLotNo are reset so
                    // stale values are not sent. The check that follows needs either a main lot or
                    // a lot.
                    if (autoCompleteTextView2.getText().length() == 0) {
                        LotNo = "";
                    }
                    if (autoCompleteTextView3.getText().length() == 0) {
                        subLotNo= "";
                    }
                    if (MainLotNo.length()<=0 && LotNo.length()<=0){
                        Snackbar.make(LineDate, "Please Select Lot No." , Snackbar.LENGTH_SHORT).show();
                    }
                    else {
                        Intent i = new Intent(DateViewActivity.this, LotResult.class);
                        i.putExtra("fromdate", frmDate);
                        i.putExtra("todate", toDate);
                        i.putExtra("MainLotNo", MainLotNo);
                        // This is the latest lot picked, not allLotNo, so with several tags only
                        // the last one reaches LotResult.
                        i.putExtra("LotNo", LotNo);
                        i.putExtra("SubLotNo", subLotNo);
                        startActivity(i);
                    }
                }
                if (lable.equalsIgnoreCase("Prediction Report")) {
                    // A request needs at least one tag or a real main lot. A MainLotNo of "Select"
                    // counts as no main lot.
                    if (mTagContainerLayout.getChildCount() == 0 && (MainLotNo.equalsIgnoreCase("Select") || MainLotNo.equalsIgnoreCase(""))) {
                        Snackbar.make(LineDate, "Please Select Main Lot Number or Lot Number.", Snackbar.LENGTH_SHORT).show();
                    }
                    else if (MainLotNo.length()<=0 && LotNo.length()<=0){
                        Snackbar.make(LineDate, "Please Select Lot No." , Snackbar.LENGTH_SHORT).show();
                    }
                    else {
                        Intent i = new Intent(DateViewActivity.this, PredictionReport.class);
                        i.putExtra("MainLotNo", MainLotNo);
                        // allLotNo carries every tagged lot.
                        i.putExtra("LotNo", allLotNo);
                        startActivity(i);
                    }
                }
                if (lable.equalsIgnoreCase("CSSP Stock Report")) {
                    if (mTagContainerLayout.getChildCount() == 0 && (MainLotNo.equalsIgnoreCase("Select") || MainLotNo.equalsIgnoreCase(""))) {
                        Snackbar.make(LineDate, "Please Select Main Lot Number or Lot Number.", Snackbar.LENGTH_SHORT).show();
                    }
                    else if (MainLotNo.length()<=0 && LotNo.length()<=0){
                        Snackbar.make(LineDate, "Please Select Lot No." , Snackbar.LENGTH_SHORT).show();
                    }
                    else {
                        Intent i = new Intent(DateViewActivity.this, StockReport.class);
                        i.putExtra("fromdate", frmDate);
                        i.putExtra("todate", toDate);
                        i.putExtra("MainLotNo", MainLotNo);
                        i.putExtra("LotNo", allLotNo);
                        startActivity(i);
                    }
                }

                if (lable.equalsIgnoreCase("CSSP Graph Report")) {
                    if (mTagContainerLayout.getChildCount() == 0 && (MainLotNo.equalsIgnoreCase("Select") || MainLotNo.equalsIgnoreCase(""))) {
                        Snackbar.make(LineDate, "Please Select Main Lot Number or Lot Number.", Snackbar.LENGTH_SHORT).show();
                    }
                    else if (MainLotNo.length()<=0 && LotNo.length()<=0){
                        Snackbar.make(LineDate, "Please Select Lot No." , Snackbar.LENGTH_SHORT).show();
                    }
                    else {
                        Intent intent = new Intent(DateViewActivity.this, GraphActivity.class);
                        intent.putExtra("MainLotNo", MainLotNo);
                        intent.putExtra("LotNo", allLotNo);

                        // A sticky event stays held by EventBus after posting, so a subscriber
                        // that registers after this call still receives it.
                        EventBus.getDefault().postSticky(new webEvent(positions));
                        startActivity(intent);
                    }
                }


                // Opens with no checks. Filters not chosen are sent as empty strings, and unchosen
                // positions are sent as "0".
                if (lable.equalsIgnoreCase("Rough List Report")) {
                    Intent i = new Intent(DateViewActivity.this, RoughListReport.class);
                    i.putExtra("fromdate", frmDate);
                    i.putExtra("todate", toDate);
                    i.putExtra("roughtype", roughtype);
                    i.putExtra("originqw", originqw);
                    i.putExtra("MainLotNo", MainLotNo);
                    i.putExtra("LotNo", allLotNo);
                    i.putExtra("RoughPosition", RoughPosition);
                    i.putExtra("originPosition", originPosition);
                    i.putExtra("mainlotnoposition", mainlotnoposition);
                    i.putExtra("lotnoposition", lotnoposition);
                    startActivity(i);
                }

                if (lable.equalsIgnoreCase("Mainpkt Wise CSSP Report")) {
                    // Needs a typed main packet number and a picked lot. Only the latest LotNo and
                    // its display name are sent.
                    if (etMainPkt.getText().toString().equals("")) {
                        Snackbar.make(LineDate, "Please Enter Main Pkt No.", Snackbar.LENGTH_SHORT).show();
                    }
                    else if (LotNo.length()==0) {
                        Snackbar.make(LineDate, "Please Select Lot No.", Snackbar.LENGTH_SHORT).show();
                    }
                    else {
                        Intent i = new Intent(DateViewActivity.this, MainPktWiseCsspReportActivity.class);

                        i.putExtra("LotNo", LotNo);
                        i.putExtra("LotName", LotName);
                        i.putExtra("MainPktNo", etMainPkt.getText().toString());
                        startActivity(i);
                    }
                }



                // Same checks as Lot Result. MainLotNo is not passed on, so a pick of only a main
                // lot opens this report with an empty LotNo.
                if (lable.equalsIgnoreCase("Polish sieve Report")) {
                    if (autoCompleteTextView2.getText().length() == 0) {
                        LotNo = "";
                    }
                    if (autoCompleteTextView3.getText().length() == 0) {
                        subLotNo= "";
                    }
                    if (MainLotNo.length()<=0 && LotNo.length()<=0){
                        Snackbar.make(LineDate, "Please Select Lot No." , Snackbar.LENGTH_SHORT).show();
                    }
                    else {
                        Intent i = new Intent(DateViewActivity.this, polishsievewisereportactivity.class);
                        i.putExtra("LotNo", LotNo);
                        i.putExtra("SubLotNo", subLotNo);

                        startActivity(i);
                    }
                }
            }
        });
    }


    /**
     * Checks whether the first date is on or before the second date.
     *
     * @return true if d1 is before or equal to d2, false otherwise or on a parse error
     */
    public boolean CheckDates(String d1, String d2) {
        // Starts false, so a parse failure, including a null or unparseable string caught below,
        // returns false.
        boolean b = false;
        try {
            // Each string is parsed again in the next branch. SimpleDateFormat is lenient by
            // default, so a day such as 32 rolls into the next month instead of failing.
            if (dfDate.parse(d1).before(dfDate.parse(d2))) {
                b = true;//If start date is before end date
            } else if (dfDate.parse(d1).equals(dfDate.parse(d2))) {
                b = true;//If two dates are equal
            } else {
                b = false; //If start date is after the end date
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logo_menu, menu);
        // Hides the third and fourth items by position. Reordering logo_menu changes which items
        // are hidden, and the menu needs at least four items.
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_menu:
                finish();
                break;

            case R.id.logout_menu:
                // Logout stores is_login as false and finishes each listed screen whose static
                // instance is non-null. It then opens LoginActivity and closes this screen.
                db.putBoolean("is_login", false);
                if (DateViewActivity.instance != null) {
                    DateViewActivity.instance.finish();
                }
                if (Home_screen.instance != null) {
                    Home_screen.instance.finish();
                }
                if (RoughListReport.instance != null) {
                    RoughListReport.instance.finish();
                }
                if (StockReport.instance != null) {
                    StockReport.instance.finish();
                }
                if (LotResult.instance !=null){
                    LotResult.instance.finish();
                }
                Intent intent = new Intent(DateViewActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Loads rough types from BASE_URL plus getroughtype into RoughList and gives sp3 and sp4 one
     * shared adapter. The dialog opens before the call and is dismissed on success, on the caught
     * exceptions and in both failure callbacks.
     */
    public void Roughlist() throws JSONException, UnsupportedEncodingException {

        progDialog.show();
        String url = RetroClient.BASE_URL+"getroughtype";

        AsyncHttpClient client = new AsyncHttpClient();
        // 200000 ms, that is 200 seconds, before the request fails with a time-out.
        client.setTimeout(200000);

        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responses) {
                super.onSuccess(statusCode, headers, responses);
                try {

                    //getting array data
                    GsonBuilder builder = new GsonBuilder();
                    // RoughSpin is registered as the type adapter for its own class, so Gson uses
                    // it when building each row of "data".
                    builder.registerTypeAdapter(RoughSpin.class, new RoughSpin());
                    Gson gson = builder.create();
                    RoughList = gson.fromJson(responses.get("data").toString(), new TypeToken <List <RoughSpin>>() {
                    }.getType());
                    // Placeholder row inserted at index 0, so the spinners show it first and later
                    // positions line up with RoughList indexes. Its code ends as "Select", because
                    // the second setter call replaces the first.
                    RoughSpin roughspins=new RoughSpin();
                    roughspins.setRGH_CODE("0");
                    roughspins.setRGH_CODE("Select");
                    RoughList.add(0,roughspins);
                    // Every shown row and dropdown row gets the Jura-Regular font from assets. The
                    // cast expects Spinneradapter to return a TextView.
                    Spinneradapter spn =new Spinneradapter(getApplicationContext(),RoughList) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            Typeface fnt  = Typeface.createFromAsset(getAssets(),"fonts/Jura-Regular.ttf");
                            ((TextView) v).setTypeface(fnt);
                            return v;
                        }



                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            Typeface  fnt  = Typeface.createFromAsset(getAssets(),"fonts/Jura-Regular.ttf");
                            ((TextView) v).setTypeface(fnt);

                            return v;


                        }
                    };
                    sp3.setAdapter(spn);
                    sp4.setAdapter(spn);


                    progDialog.dismiss();
                } catch (JSONException e) {
                    progDialog.dismiss();
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    progDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                // Failure with a text body. The body is logged before the dialog closes.
                Log.e("response_failure", "" + res);
                progDialog.dismiss();

            }

            // A failure with no body (time-out, no network) or a JSON error body comes here.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject res) {
                super.onFailure(statusCode, headers, t, res);
                progDialog.dismiss();
            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DateViewActivity.this.finish();
    }


    /**
     * Loads the lots of branch_id, narrowed by the current MainLotNo, into LotNoList and binds
     * them to the lot box. Runs at start and after every main lot pick.
     */
    private class GetLotNoList extends AsyncTask<Void, Void, Void> {

        int responseCode;

        @Override
        protected void onPreExecute() {
            progDialog.show();
            // Clearing before the request means a failed or empty response leaves no old lots in
            // the list.
            LotNoList.clear();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            JSONParser jsonParser = new JSONParser(getApplication());

            try {
                // sendPostReq returns the status code as text at index 0 and the body at index 1.
                // The parameters travel in the query string.
                String[] response = jsonParser.sendPostReq(RetroClient.BASE_URL + AnkitGemsServer.getlotnolist + "brid=" + branch_id+"&main_lotno="+MainLotNo);
                Log.e("lot no url", RetroClient.BASE_URL + AnkitGemsServer.getlotnolist + "brid=" + branch_id+"&main_lotno="+MainLotNo);

                // If the request throws before this assignment, responseCode stays 0 and
                // onPostExecute binds nothing.
                responseCode = Integer.parseInt(response[0]);
                final String responsedata = response[1];
                Log.e("response_lot_no", responsedata);

                LotNoList.clear();
                if (responseCode == 200) {


                    JSONObject jsonObject = new JSONObject(responsedata);


                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject row = jsonArray.getJSONObject(i);
                        Lotno lotno = new Lotno();

                        // A row missing LOTNO or DISP_LOTNO throws and ends the loop through the
                        // catch. The rows added so far remain, and since responseCode is already
                        // 200 they are still bound.
                        lotno.setLOTNO(row.getString("LOTNO"));
                        lotno.setDISP_LOTNO(row.getString("DISP_LOTNO"));
                        LotNoList.add(lotno);
                    }


                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {

                // The adapter is replaced only when rows arrived. The dropdown then opens at once
                // and the box takes focus so a lot can be picked right away. Threshold 1 starts
                // filtering after one typed character.
                if (responseCode == 200) {


                    if (LotNoList.size() > 0) {

                        LotNoAdapter newadapter = new LotNoAdapter(DateViewActivity.this, R.layout.spinner_row, LotNoList);

                        autoCompleteTextView2.setThreshold(1);
                        autoCompleteTextView2.setAdapter(newadapter);
                        newadapter.notifyDataSetChanged();
                        autoCompleteTextView2.showDropDown();
                        autoCompleteTextView2.requestFocus();
                        is_set=true;

                    }

                }
                progDialog.dismiss();


            } catch (Exception e) {
                e.printStackTrace();

            }

        }


    }

    /**
     * Loads the PKT_GRADE values for the current LotNo into SubLotNoList and binds them to the
     * grade box. Started after each lot pick, and once after the main lot list loads, when LotNo
     * may still be empty.
     */
    private class GetSubLotNoList extends AsyncTask<Void, Void, Void> {

        int responseCode;

        @Override
        protected void onPreExecute() {
            progDialog.show();
            SubLotNoList.clear();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            JSONParser jsonParser = new JSONParser(getApplication());

            try {
                // Unlike the two lot requests, this one is a GET and names its parameters BRID and
                // LOTNO in upper case.
                String[] response = jsonParser.sendGetReq(RetroClient.BASE_URL + AnkitGemsServer.getsublotnolist + "BRID=" + branch_id + "&LOTNO=" + LotNo);
                Log.e("lot no url", RetroClient.BASE_URL + AnkitGemsServer.getsublotnolist + "BRID=" + branch_id + "&LOTNO=" + LotNo);

                responseCode = Integer.parseInt(response[0]);
                final String responsedata = response[1];
                Log.e("response_lot_no", responsedata);

                SubLotNoList.clear();
                if (responseCode == 200) {


                    JSONObject jsonObject = new JSONObject(responsedata);


                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject row = jsonArray.getJSONObject(i);
                        SubLotNo sublotno = new SubLotNo();

                        // Only PKT_GRADE is kept per row. A row without it throws, ends the loop
                        // through the catch and leaves the earlier rows, which are still bound
                        // because responseCode is already 200.
                        sublotno.setPKTGRADE(row.getString("PKT_GRADE"));

                        SubLotNoList.add(sublotno);
                    }


                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {

                if (responseCode == 200) {


                    // As with lots, the grade adapter is replaced only when grades arrived. The
                    // dropdown opens and the grade box takes focus.
                    if (SubLotNoList.size() > 0) {

                        SubLotNoAdapter newadapter = new SubLotNoAdapter(DateViewActivity.this, R.layout.spinner_row, SubLotNoList);

                        autoCompleteTextView3.setThreshold(1);
                        autoCompleteTextView3.setAdapter(newadapter);
                        newadapter.notifyDataSetChanged();
                        autoCompleteTextView3.showDropDown();
                        autoCompleteTextView3.requestFocus();

                    }

                }
                progDialog.dismiss();


            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }




    /**
     * Loads MAIN_LOTNO values for branch_id into MainLotList and binds them to the first box
     * without opening its dropdown, which opens on touch instead.
     */
    private class GetMainLotList extends AsyncTask<Void, Void, Void> {

        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
            MainLotList.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {


            JSONParser jParser = new JSONParser(getApplication());
            try {

                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + AnkitGemsServer.getmainlotlist + "brid=" + branch_id);

                responseCode = Integer.parseInt(response[0]);
                final String responsedata = response[1];

                Log.e("response", responsedata);

                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(responsedata);

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject row = jsonArray.getJSONObject(i);
                        // user1 only holds the current row's main lot before it is added.
                        user1 = row.getString("MAIN_LOTNO");
                        MainLotList.add(user1);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // This task dismisses the shared dialog before binding, while the lot and grade tasks
            // dismiss it after binding.
            progDialog.dismiss();
            try {

                if (responseCode == 200) {

                    if (MainLotList.size() > 0) {

                        MainLotNoAdapter newadapter = new MainLotNoAdapter(DateViewActivity.this, R.layout.spinner_row, MainLotList);
                        autoCompleteTextView1.setThreshold(1);
                        autoCompleteTextView1.setAdapter(newadapter);
                        newadapter.notifyDataSetChanged();
                        is_set=false;

                    }

                    // Started on every 200 response, even when no main lots came back. It loads
                    // grades for whatever LotNo holds at that moment.
                    new GetSubLotNoList().execute();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
