/*
 * Collects the planning inputs for one stone and opens StoneDetail with the chosen ids as Intent
 * extras. The inputs are a plan number, a packet number, a carat size and ten spinner choices:
 * shape, colour, purity, cut, symmetry, polish, fluorescence, milky, lot number and level. The
 * spinner lists come from a chain of AsyncTask inner classes. Each one fetches one list, puts a
 * "Select" placeholder at index 0, binds the list to its spinner in onPostExecute and then starts
 * the next task. Selection listeners copy the chosen entry's id into string fields, which the calc
 * button and the carat field's Done action check before launching. The static instance reference
 * lets logout close this screen together with the other screens it tracks.
 */
package com.lemon.choiceDiamond.Activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lemon.choiceDiamond.Adapter.ColorAdapter;
import com.lemon.choiceDiamond.Adapter.CutAdapter;
import com.lemon.choiceDiamond.Adapter.FloureAdapter;
import com.lemon.choiceDiamond.Adapter.LevalAdpter;
import com.lemon.choiceDiamond.Adapter.MilkyAdapter;
import com.lemon.choiceDiamond.Adapter.PolishAdapter;
import com.lemon.choiceDiamond.Adapter.PurityAdapter;
import com.lemon.choiceDiamond.Adapter.ShapeAdapter;
import com.lemon.choiceDiamond.Adapter.SubSpinnerAdapter;
import com.lemon.choiceDiamond.Adapter.SymmAdapter;
import com.lemon.choiceDiamond.Pojo.Color;
import com.lemon.choiceDiamond.Pojo.Cut;
import com.lemon.choiceDiamond.Pojo.Flour;
import com.lemon.choiceDiamond.Pojo.Leval;
import com.lemon.choiceDiamond.Pojo.Lotno;
import com.lemon.choiceDiamond.Pojo.Milky;
import com.lemon.choiceDiamond.Pojo.Polish;
import com.lemon.choiceDiamond.Pojo.Purity;
import com.lemon.choiceDiamond.Pojo.Shape;
import com.lemon.choiceDiamond.Pojo.Symmetry;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.AnkitGemsServer;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.StoneDetailDB;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each spinner position indexes straight into the matching list, so position 0 is always that
 * list's "Select" placeholder and later positions are server entries in the order they arrived.
 */
public class StonePlan extends AppCompatActivity {


    /**
     * Each spinner stays without an adapter until its loader step gets a 200 response, so a failed
     * step leaves that spinner and all later ones empty.
     */
    Spinner sp_shape,sp_color,sp_purity,sp_cut,sp_sym,sp_polish,sp_fluor,sp_milky,sp_lotno,sp_level;
    Button btnCalc,btnReset;
    /**
     * Read once from TinyDB in onCreate and sent as the brid query value by every loader except
     * getLeval.
     */
    String branch_id;
    /**
     * These lists are filled on a background thread by their loader and read on the UI thread by
     * the spinner listeners. They are only created in onCreate and are only appended to, so
     * entries stay for the life of the activity.
     */
    ArrayList<Shape>shape;
    ArrayList<Color>color;
    ArrayList<Purity>purity;
    ArrayList<Cut>cut;
    ArrayList<Symmetry>symmetry;
    ArrayList<Polish>polish;
    ArrayList<Flour>flour;
    ArrayList<Milky>milky;
    ArrayList<Lotno>LotNoList;
    ArrayList<Leval>level;
    /**
     * Used only by the reset button, which deletes the stone details it stores.
     */
    StoneDetailDB stoneDetailDB;
    /**
     * Shown when getShap starts and dismissed by whichever step ends the loading chain, by success
     * or by failure.
     */
    Prog_Dialog progDialog;
    TinyDB db;
    /**
     * etPlaenNo starts as "1". etCarat is limited to three decimal digits by its text watcher.
     * etPktno is sent on as typed, with no check.
     */
    EditText etCarat,etPktno,etPlaenNo;
    /**
     * The ids of the current selections. strshape, strcolor, strpurity, strcut, strfloor and
     * strmilky start empty and are checked before launch. strsym, strpolish, strlotno and strleval
     * start null, keep that value until their listener first runs, and are passed on without any
     * check.
     */
    String strshape="",strcolor="",strpurity="",strcut="",strsym,strpolish,strfloor="",strmilky="",strlotno,strleval;
    /**
     * The plan-number Next handler uses is_shape through is_polish and is_carat to remember which
     * target it has already opened. Nothing in this class resets them, so after seven Next presses
     * the handler only consumes the action.
     */
    boolean is_shape=false,is_color=false,is_purity=false,is_cut=false,is_polish=false,is_sym=false,is_flour=false,ismilky=false,is_carat=false,is_milky=false;
    Toolbar toolbar;
    /**
     * Static so that code holding no reference to this activity can still reach the toolbar title;
     * onCreate overwrites it each time the screen is created.
     */
    public static TextView toolbar_title;


    /**
     * Set in onCreate and checked for null in the logout branch, where it is finished along with
     * the other screens' instances.
     */
    public static StonePlan instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stone_plan);
        instance=this;

        // Shows the up arrow; the android.R.id.home case in onOptionsItemSelected handles taps on
        // it by finishing the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back-arrow drawable is tinted white with SRC_ATOP before it is installed as the up
        // indicator, so only its shape keeps its form and its colour is replaced.
        final Drawable   upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(android.graphics.Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Applies the named font to every view under the root layout, so any view added to the
        // layout later picks it up too.
        AppConstant.applyFont(this, findViewById(R.id.ankitgemslayout), "Jura-DemiBold");
        progDialog=new Prog_Dialog(this);
        sp_shape=(Spinner)findViewById(R.id.sp_shape);
        sp_color=(Spinner)findViewById(R.id.sp_color);
        sp_purity=(Spinner)findViewById(R.id.sp_purity);
        sp_cut=(Spinner)findViewById(R.id.sp_cut);
        sp_sym=(Spinner)findViewById(R.id.sp_symtry);
        sp_polish=(Spinner)findViewById(R.id.sp_polish);
        sp_fluor=(Spinner)findViewById(R.id.sp_fluns);
        sp_milky=(Spinner)findViewById(R.id.sp_milky);
        sp_lotno=(Spinner)findViewById(R.id.sp_lotno);
        sp_level=(Spinner)findViewById(R.id.sp_level);
        stoneDetailDB=new StoneDetailDB(this);
        etPlaenNo=(EditText)findViewById(R.id.etPlan);
        // The plan number is prefilled so the first check (empty plan number) passes unless the
        // user clears it. The cursor is moved to the end so that typing appends to the "1".
        etPlaenNo.setText("1");
        etPlaenNo.setSelection(etPlaenNo.length());

        etCarat=(EditText)findViewById(R.id.etCarat);
        etPktno=(EditText)findViewById(R.id.etPktno);
        btnCalc=(Button)findViewById(R.id.btnCalc);
        btnReset=(Button)findViewById(R.id.btnReset);
        toolbar_title=(TextView)findViewById(R.id.title_tool);
        toolbar_title.setText("Stone Plan");

        // "Next" on the plan number opens the next spinner not yet visited
        etPlaenNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_NEXT is handled. Returning true consumes it, so the keyboard
                // does not also move focus itself; any other action returns false and keeps its
                // default handling.
                if(actionId ==EditorInfo.IME_ACTION_NEXT){
                   // Each Next press opens the first target whose flag is still false, in this
                   // order: shape, colour, purity, cut, symmetry, polish, then focus on the carat
                   // field. For example, the third press opens the purity spinner. Fluorescence,
                   // milky, lot and level are never reached this way.
                   if(is_shape==false){
                       sp_shape.requestFocus();
                       sp_shape.performClick();
                       is_shape=true;
                   }
                    else if(is_color==false){
                       sp_color.requestFocus();
                       sp_color.performClick();
                       is_color=true;
                   }
                    else if(is_purity==false){
                       sp_purity.requestFocus();
                       sp_purity.performClick();
                       is_purity=true;
                   }
                    else if(is_cut==false){
                       sp_cut.requestFocus();
                       sp_cut.performClick();
                       is_cut=true;
                   }
                    else if(is_sym==false){
                       sp_sym.requestFocus();
                       sp_sym.performClick();
                       is_sym=true;
                   }
                    else if(is_polish==false){
                       sp_polish.requestFocus();
                       sp_polish.performClick();
                       is_polish=true;
                   }
                    else if(is_carat==false){
                       etCarat.requestFocus();
                       is_carat=true;
                   }


                    return true;
                }




                return false;
            }
        });

        etCarat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the carat field runs the same checks, in the same order, as the calc
                // button and starts StoneDetail the same way. The Done action only appears after a
                // milky selection switches the field's IME option.
                if(actionId ==EditorInfo.IME_ACTION_DONE){
                    // The checks run in this order: plan number, shape, colour, purity, cut,
                    // carat, fluorescence, milky. The first one that fails shows a toast and
                    // stops. Symmetry, polish, lot and level are never checked.
                    if(etPlaenNo.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(StonePlan.this, "Please Enter Plan no.", Toast.LENGTH_SHORT).show();
                    }else if(strshape.equalsIgnoreCase("Select")||strshape.equalsIgnoreCase("")){
                        Toast.makeText(StonePlan.this, "Please Please Select Shape.", Toast.LENGTH_SHORT).show();
                    } else if(strcolor.equalsIgnoreCase("Select")||strcolor.equalsIgnoreCase("")){
                        Toast.makeText(StonePlan.this, "Please Select Color.", Toast.LENGTH_SHORT).show();
                    }
                    else if(strpurity.equalsIgnoreCase("Select")||strpurity.equalsIgnoreCase("")){
                        Toast.makeText(StonePlan.this, "Please Select Purity.", Toast.LENGTH_SHORT).show();
                    }
                    else if(strcut.equalsIgnoreCase("Select")||strcut.equalsIgnoreCase("")){
                        Toast.makeText(StonePlan.this, "Please Select Cut.", Toast.LENGTH_SHORT).show();
                    }
                    else if(etCarat.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(StonePlan.this, "Please Enter Carats.", Toast.LENGTH_SHORT).show();
                    }
                    else if(strfloor.equalsIgnoreCase("Select")||strfloor.equalsIgnoreCase("")){
                        Toast.makeText(StonePlan.this, "Please Select Fluorescense.", Toast.LENGTH_SHORT).show();
                    }
                    else if(strmilky.equalsIgnoreCase("Select")||strmilky.equalsIgnoreCase("")){
                        Toast.makeText(StonePlan.this, "Please Select Milky.", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // The extras use the same keys as the calc button's launch, so both paths
                        // hand StoneDetail the same data. Lot and level can be null or empty here.
                        Intent intent=new Intent(StonePlan.this,StoneDetail.class);
                        intent.putExtra("plan_no",etPlaenNo.getText().toString());
                        intent.putExtra("lot_no",strlotno);
                        intent.putExtra("pkt_no",etPktno.getText().toString());
                        intent.putExtra("lvl_id",strleval);
                        intent.putExtra("shape_id",strshape);
                        intent.putExtra("purity_id",strpurity);
                        intent.putExtra("color_id",strcolor);
                        intent.putExtra("cut_id",strcut);
                        intent.putExtra("polish_id",strpolish);
                        intent.putExtra("symmen_id",strsym);
                        intent.putExtra("flour_id",strfloor);
                        intent.putExtra("milky_id",strmilky);
                        // The carat text is sent as typed, already limited to three decimals by
                        // the watcher below.
                        intent.putExtra("size",etCarat.getText().toString());
                        startActivity(intent);
                    }
                }
                // Returning false even after handling Done leaves the keyboard's default Done
                // behaviour in place.
                return false;
            }
        });


        etCarat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is read from the field rather than from s, but both hold the same
                // edited content at this point.
                String str = etCarat.getText().toString();
                // The separator comes from the default locale's DecimalFormat. The three-digit
                // limit applies to that character, or else to '.', which the field takes in any
                // locale; text with neither is never trimmed.
                DecimalFormat  decimalFormat= (DecimalFormat) DecimalFormat.getInstance();
                DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
                char decimalSeparator = decimalFormatSymbols.getDecimalSeparator();

                // For example, with '.' as the separator, "1.2345" gives dotIndex 1. The substring
                // from index 1 to length-1 is ".234", which has 4 characters (more than 3), so the
                // last digit is dropped.
                int dotIndex = str.indexOf(decimalSeparator);
                if (dotIndex < 0) dotIndex = str.indexOf('.');
                if (dotIndex >= 0) {
                    if (str.substring(dotIndex, str.length() - 1).length() > 3) { // at most 3 digits after the decimal separator
                        str = str.substring(0, str.length() -1);
                        // Replacing the Editable fires this watcher again. Pasted "1.23456" is
                        // therefore cut one character per pass, to "1.2345" and then "1.234",
                        // where ".23" has only 3 characters and the trimming stops.
                        s.replace(0, s.length(), str);
                    }
                }
            }
        });

        // The branch id must be read before the loader chain starts, because each request URL is
        // built from it.
        db=new TinyDB(this);
        branch_id=db.getString("branch_id");

        // The lists must exist before getShap runs, since every loader appends to its list from
        // the background thread.
        shape=new ArrayList<>();
        color=new ArrayList<>();
        purity=new ArrayList<>();
        cut=new ArrayList<>();
        symmetry=new ArrayList<>();
        polish=new ArrayList<>();
        flour=new ArrayList<>();
        milky=new ArrayList<>();
        LotNoList=new ArrayList<>();
        level=new ArrayList<>();

        // Loads the spinner lists one after another, starting with shapes
        try {
            // Only the first step is started here; each later step is started from the previous
            // step's onPostExecute, so the ten lists load one after another.
            new getShap().execute();
        }catch (Exception e){
            e.printStackTrace();
        }

        // The shape, colour, purity, cut, symmetry, polish, fluorescence, milky, lot and level
        // listeners all follow one pattern. The item at the chosen position is compared with
        // "Select", and otherwise the id is taken from the list element at that same position.
        sp_shape.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes shape directly, so this relies on the adapter showing the list
                // in its own order, with the placeholder at 0.
                if(!sp_shape.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                          strshape=shape.get(position).getSEQNO();

                }else{
                    // Going back to the placeholder clears the id, so a later launch attempt is
                    // stopped by the shape check.
                    strshape="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(! sp_color.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                    strcolor=color.get(position).getSEQNO();
                }else{
                    strcolor="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_purity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!sp_purity.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                          strpurity=purity.get(position).getSEQNO();
                }else{
                    strpurity="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_cut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(! sp_cut.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                    strcut=cut.get(position).getSEQNO();
                }else{
                    strcut="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_sym.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(! sp_sym.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                    strsym=symmetry.get(position).getSEQNO();
                }else{
                    strsym="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_polish.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!sp_polish.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                         strpolish=polish.get(position).getSEQNO();
                }else{
                    strpolish="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_fluor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(! sp_fluor.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                    strfloor=flour.get(position).getSEQNO();
                }else{
                    strfloor="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_milky.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each milky selection, placeholder included, switches the carat field's IME
                // action to Done. From then on, Done on that field runs the checks and launches,
                // instead of only closing the keyboard.
                etCarat.setImeOptions(EditorInfo.IME_ACTION_DONE);
                if(!sp_milky.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                     strmilky=milky.get(position).getSEQNO();
                }else{
                    strmilky="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_lotno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!sp_lotno.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                          // The lot spinner stores LOTNO, not DISP_LOTNO, which holds the "Select"
                          // text and is what the loader filters on.
                          strlotno=LotNoList.get(position).getLOTNO();
                }else{
                    strlotno="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!sp_level.getItemAtPosition(position).toString().equalsIgnoreCase("Select")){
                          // Level keeps LVL_ID. Its placeholder has an empty LVL_ID, so choosing
                          // it sends "" as lvl_id.
                          strleval=level.get(position).getLVL_ID();
                }else{
                    strleval="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // These checks and the launch below mirror the carat field's Done handler, toast
               // for toast and key for key.
               if(etPlaenNo.getText().toString().equalsIgnoreCase("")){
                   Toast.makeText(StonePlan.this, "Please Enter Plan no.", Toast.LENGTH_SHORT).show();
               }else if(strshape.equalsIgnoreCase("Select")||strshape.equalsIgnoreCase("")){
                   Toast.makeText(StonePlan.this, "Please Select Shape.", Toast.LENGTH_SHORT).show();
               } else if(strcolor.equalsIgnoreCase("Select")||strcolor.equalsIgnoreCase("")){
                   Toast.makeText(StonePlan.this, "Please Select Color.", Toast.LENGTH_SHORT).show();
               }
               else if(strpurity.equalsIgnoreCase("Select")||strpurity.equalsIgnoreCase("")){
                   Toast.makeText(StonePlan.this, "Please Select Purity.", Toast.LENGTH_SHORT).show();
               }
               else if(strcut.equalsIgnoreCase("Select")||strcut.equalsIgnoreCase("")){
                   Toast.makeText(StonePlan.this, "Please Select Cut.", Toast.LENGTH_SHORT).show();
               }
               else if(etCarat.getText().toString().equalsIgnoreCase("")){
                   Toast.makeText(StonePlan.this, "Please Enter Carats.", Toast.LENGTH_SHORT).show();
               }
               else if(strfloor.equalsIgnoreCase("Select")||strfloor.equalsIgnoreCase("")){
                   Toast.makeText(StonePlan.this, "Please Select Fluorescense.", Toast.LENGTH_SHORT).show();
               }
               else if(strmilky.equalsIgnoreCase("Select")||strmilky.equalsIgnoreCase("")){
                   Toast.makeText(StonePlan.this, "Please Select Milky.", Toast.LENGTH_SHORT).show();
               }
               else{
                   Intent intent=new Intent(StonePlan.this,StoneDetail.class);
                   intent.putExtra("plan_no",etPlaenNo.getText().toString());
                   intent.putExtra("lot_no",strlotno);
                   intent.putExtra("pkt_no",etPktno.getText().toString());
                    intent.putExtra("lvl_id",strleval);
                   intent.putExtra("shape_id",strshape);
                   intent.putExtra("purity_id",strpurity);
                   intent.putExtra("color_id",strcolor);
                   intent.putExtra("cut_id",strcut);
                   intent.putExtra("polish_id",strpolish);
                   intent.putExtra("symmen_id",strsym);
                    intent.putExtra("flour_id",strfloor);
                   intent.putExtra("milky_id",strmilky);
                   intent.putExtra("size",etCarat.getText().toString());
                   startActivity(intent);
               }
            }
        });


        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored stone details are deleted. The spinner selections and the text
                // fields keep their values.
                stoneDetailDB.deleteStoneDetail();
                Toast.makeText(StonePlan.this, "Stone details are Reset.", Toast.LENGTH_SHORT).show();

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Items 2 and 3 are hidden by position, so this relies on the order of items in logo_menu;
        // reordering that menu changes which items this screen hides.
        getMenuInflater().inflate(R.menu.logo_menu, menu);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled case breaks and then falls through to the superclass call, whose result is
        // what this method returns.
        switch (item.getItemId()) {
            case R.id.home_menu:

                // Opens the home screen and closes this one, so going back from home does not
                // return here.
                startActivity(new Intent(this,Home_screen.class));
                finish();

                break;


            case R.id.logout_menu:
                // Logout clears the stored login flag, finishes every tracked screen instance that
                // is not null, this one included, and then opens the login screen.
                db.putBoolean("is_login",false);

                // The null checks skip screens that have never been created. An instance that is
                // already finished is just finished again.
                if(StonePlan.instance!=null)
                    StonePlan.instance.finish();

                if(Home_screen.instance!=null)
                    Home_screen.instance.finish();

                if(RoughListReport.instance!=null)
                    RoughListReport.instance.finish();

                if(StockReport.instance!=null)
                    StockReport.instance.finish();


                if(LotResult.instance!=null)
                    LotResult.instance.finish();

                startActivity(new Intent(this,LoginActivity.class));

                break;

                // The up arrow enabled in onCreate only closes this screen; it does not open the
                // home screen the way the menu item does.
                case android.R.id.home:
                    finish();
                break;

        }


        return super.onOptionsItemSelected(item);
    }






    /**
     * First of a chain of one-shot loaders, each filling one spinner list from the server for the
     * current branch. Only this one shows the progress dialog, and getLeval dismisses it at the
     * end of the chain, or the step that fails does.
     */
    private class getShap extends AsyncTask<Void, Void, Void> {
        /**
         * Defaults to 0 and is set only in doInBackground. onPostExecute reads it afterwards to
         * decide whether to bind the list and continue the chain.
         */
        int responseCode;
        @Override
        protected void onPreExecute() {
          // This is the only loader that shows the dialog. It stays up across all later steps
          // until the chain ends.
          progDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Built with the application context, so the request does not keep a reference to this
            // activity.
            JSONParser jParser = new JSONParser(getApplication());
            try {
                // brid sends the branch id, srcCol selects which parameter list the server returns
                // and valType is fixed to ID. Every shown step except lot and level uses this
                // endpoint with a different srcCol.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+branch_id+"&srcCol=SHP&valType=ID");
                // The first element is parsed as the HTTP status and the second is taken as the
                // response body. If the status is not a number, the request fails or the JSON is
                // malformed, the exception is caught, responseCode may stay 0, and onPostExecute
                // then starts no further step.
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                // Each step logs its raw body at error level under the same tag, so the log does
                // not show which list a body belongs to.
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    // The body must be an object holding a "data" array of entries with SEQNO and
                    // SHORT_NAME fields; a missing key throws and is handled by the catch below.
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        Shape s=new Shape();
                        // Entries whose SHORT_NAME reads as the string "null", which is what
                        // getString returns for a JSON null, are skipped and never reach the
                        // spinner.
                        if (!object.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            s.setSEQNO(object.getString("SEQNO"));
                            s.setSHORT_NAME(object.getString("SHORT_NAME"));

                            shape.add(s);
                        }
                        }
                    // The placeholder is inserted at index 0 after the loop, ahead of all server
                    // entries. Its empty SEQNO is what the selection listener stores when it is
                    // chosen.
                    Shape s=new Shape();
                    s.setSEQNO("");
                    s.setSHORT_NAME("Select");
                    shape.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // On a 200 response the list is bound to its spinner before the next step starts,
                // so each spinner is usable as soon as its own list arrives.
                if (responseCode == 200) {
                    // After a complete 200 parse the list holds at least the placeholder, so this
                    // size test only fails if parsing stopped before any entry or the placeholder
                    // was added.
                    if(shape.size()>0) {
                        ShapeAdapter adpter=new ShapeAdapter(StonePlan.this,shape);
                         sp_shape.setAdapter(adpter);
                         try {
                             // Starting the next step here, on the UI thread, runs the steps in
                             // order: colour starts only after the shape list is bound.
                             new getColor().execute();
                         }catch (Exception e){
                             e.printStackTrace();
                         }
                    }
                }else{
                    // Any status other than 200 ends the chain here: the dialog is closed and the
                    // colour spinner and every later spinner stay without an adapter.
                    progDialog.dismiss();
                }
            }
            catch (Exception e){
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same pattern as getShap for the colour list, but shows no dialog of its own; it
     * runs under the one getShap opened.
     */
    private class getColor extends AsyncTask<Void, Void, Void> {
        int responseCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONParser jParser = new JSONParser(getApplication());
            try {
                // Same endpoint as the shape step, with srcCol set to CLR, so the response has the
                // same SEQNO and SHORT_NAME shape.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+branch_id+"&srcCol=CLR&valType=ID");
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        Color s=new Color();
                        if (!object.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            s.setSEQNO(object.getString("SEQNO"));
                            s.setSHORT_NAME(object.getString("SHORT_NAME"));

                            color.add(s);
                        }
                    }
                    Color s=new Color();
                    s.setSEQNO("");
                    s.setSHORT_NAME("Select");
                    color.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (responseCode == 200) {
                    // On success the colour list is bound and the purity step starts; on any other
                    // status the dialog closes and loading stops here.
                    if(color.size()>0) {
                        ColorAdapter adpter=new ColorAdapter(StonePlan.this,color);
                         sp_color.setAdapter(adpter);
                        try {
                            new getPurity().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    progDialog.dismiss();
                }
            }
            catch (Exception e){
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the purity list with the same request and parse as the colour step; only srcCol and
     * the target list differ.
     */
    private class getPurity extends AsyncTask<Void, Void, Void> {
        int responseCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONParser jParser = new JSONParser(getApplication());
            try {
                // srcCol CLA selects the purity list on the shared parameter endpoint.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+branch_id+"&srcCol=CLA&valType=ID");
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        Purity s=new Purity();
                        if (!object.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            s.setSEQNO(object.getString("SEQNO"));
                            s.setSHORT_NAME(object.getString("SHORT_NAME"));

                            purity.add(s);
                        }
                    }
                    Purity s=new Purity();
                    s.setSEQNO("");
                    s.setSHORT_NAME("Select");
                    purity.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (responseCode == 200) {
                    // On success the purity list is bound and the cut step starts; a failure here
                    // leaves cut and every later spinner empty.
                    if(purity.size()>0) {
                        PurityAdapter adpter=new PurityAdapter(StonePlan.this,purity);
                         sp_purity.setAdapter(adpter);
                        try {
                            new getCut().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    progDialog.dismiss();
                }
            }
            catch (Exception e){
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }


    /**
     * Loads the cut list the same way and hands off to the symmetry step.
     */
    private class getCut extends AsyncTask<Void, Void, Void> {
        int responseCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONParser jParser = new JSONParser(getApplication());
            try {
                // srcCol CUT selects the cut list on the shared parameter endpoint.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+branch_id+"&srcCol=CUT&valType=ID");
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        Cut s=new Cut();
                        if (!object.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            s.setSEQNO(object.getString("SEQNO"));
                            s.setSHORT_NAME(object.getString("SHORT_NAME"));

                            cut.add(s);
                        }
                    }
                    Cut s=new Cut();
                    s.setSEQNO("");
                    s.setSHORT_NAME("Select");
                    cut.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (responseCode == 200) {
                    // Binding the cut list and starting the symmetry step happen only together, so
                    // the spinners always fill in order.
                    if(cut.size()>0) {
                        CutAdapter adpter=new CutAdapter(StonePlan.this,cut);
                         sp_cut.setAdapter(adpter);
                        try {
                            new getSymmetry().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    progDialog.dismiss();
                }
            }
            catch (Exception e){
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the symmetry list. Its selection is passed on but never checked before launch.
     */
    private class getSymmetry extends AsyncTask<Void, Void, Void> {
        int responseCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONParser jParser = new JSONParser(getApplication());
            try {
                // srcCol SYMM selects the symmetry list on the shared parameter endpoint.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+branch_id+"&srcCol=SYMM&valType=ID");
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        Symmetry s=new Symmetry();
                        if (!object.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            s.setSEQNO(object.getString("SEQNO"));
                            s.setSHORT_NAME(object.getString("SHORT_NAME"));

                            symmetry.add(s);
                        }
                    }
                    Symmetry s=new Symmetry();
                    s.setSEQNO("");
                    s.setSHORT_NAME("Select");
                    symmetry.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (responseCode == 200) {
                    // On success the symmetry list is bound and the polish step starts.
                    if(symmetry.size()>0) {
                        SymmAdapter adpter=new SymmAdapter(StonePlan.this,symmetry);
                         sp_sym.setAdapter(adpter);
                        try {
                            new getPolish().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    progDialog.dismiss();
                }
            }
            catch (Exception e){
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the polish list. Like symmetry, it is only reached by the Next handler and is never
     * checked before launch.
     */
    private class getPolish extends AsyncTask<Void, Void, Void> {
        int responseCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONParser jParser = new JSONParser(getApplication());
            try {
                // srcCol POL selects the polish list on the shared parameter endpoint.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+branch_id+"&srcCol=POL&valType=ID");
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        Polish s=new Polish();
                        if (!object.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            s.setSEQNO(object.getString("SEQNO"));
                            s.setSHORT_NAME(object.getString("SHORT_NAME"));

                            polish.add(s);
                        }
                    }
                    Polish s=new Polish();
                    s.setSEQNO("");
                    s.setSHORT_NAME("Select");
                    polish.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (responseCode == 200) {
                    // On success the polish list is bound and the fluorescence step starts.
                    if(polish.size()>0) {
                        PolishAdapter adpter=new PolishAdapter(StonePlan.this,polish);
                         sp_polish.setAdapter(adpter);
                        try {
                            new getFlourense().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    progDialog.dismiss();
                }
            }
            catch (Exception e){
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the fluorescence list, whose selection is required before StoneDetail can be opened.
     */
    private class getFlourense extends AsyncTask<Void, Void, Void> {
        int responseCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONParser jParser = new JSONParser(getApplication());
            try {
                // srcCol FLOUR selects the fluorescence list on the shared parameter endpoint.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+branch_id+"&srcCol=FLOUR&valType=ID");
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        Flour s=new Flour();
                        if (!object.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            s.setSEQNO(object.getString("SEQNO"));
                            s.setSHORT_NAME(object.getString("SHORT_NAME"));

                            flour.add(s);
                        }
                    }
                    Flour s=new Flour();
                    s.setSEQNO("");
                    s.setSHORT_NAME("Select");
                    flour.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (responseCode == 200) {
                    // On success the fluorescence list is bound and the milky step starts.
                    if(flour.size()>0) {
                        FloureAdapter adpter=new FloureAdapter(StonePlan.this,flour);
                         sp_fluor.setAdapter(adpter);
                        try {
                            new getMilky().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    progDialog.dismiss();
                }
            }
            catch (Exception e){
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the milky list, the last list read from the shared parameter endpoint. Selecting from
     * it also switches the carat field's IME action.
     */
    private class getMilky extends AsyncTask<Void, Void, Void> {
        int responseCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONParser jParser = new JSONParser(getApplication());
            try {
                // srcCol MILKI selects the milky list on the shared parameter endpoint.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+branch_id+"&srcCol=MILKI&valType=ID");
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                       Milky s=new Milky();
                        if (!object.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            s.setSEQNO(object.getString("SEQNO"));
                            s.setSHORT_NAME(object.getString("SHORT_NAME"));

                            milky.add(s);
                        }
                    }
                    Milky s=new Milky();
                    s.setSEQNO("");
                    s.setSHORT_NAME("Select");
                    milky.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (responseCode == 200) {
                    // On success the milky list is bound and the lot-number step starts.
                    if(milky.size()>0) {
                        MilkyAdapter adpter=new MilkyAdapter(StonePlan.this,milky);
                         sp_milky.setAdapter(adpter);
                        try {
                            new getLotNoList().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    progDialog.dismiss();
                }
            }
            catch (Exception e){
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads lot numbers from a different endpoint. Its entries carry LOTNO and DISP_LOTNO instead
     * of SEQNO and SHORT_NAME, and it filters and builds its placeholder on DISP_LOTNO.
     */
    private class getLotNoList extends AsyncTask<Void, Void, Void> {
        int responseCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONParser jParser = new JSONParser(getApplication());
            try {
                // The query sends the branch id and an empty main_lotno, appended after the path
                // held by the server constant.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + AnkitGemsServer.getlotnolist+"brid="+branch_id+"&main_lotno=");
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        Lotno s=new Lotno();
                        // Entries are skipped when DISP_LOTNO reads "null"; LOTNO itself is not
                        // checked.
                        if (!object.getString("DISP_LOTNO").equalsIgnoreCase("null")) {
                            s.setLOTNO(object.getString("LOTNO"));
                            s.setDISP_LOTNO(object.getString("DISP_LOTNO"));

                            LotNoList.add(s);
                        }
                    }
                    // The placeholder carries "Select" as its display text and an empty LOTNO,
                    // which the lot listener stores when it is chosen.
                    Lotno s=new Lotno();
                    s.setDISP_LOTNO("Select");
                    s.setLOTNO("");
                    LotNoList.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (responseCode == 200) {
                    // On success the lot list is bound through SubSpinnerAdapter and the level
                    // step starts.
                    if(LotNoList.size()>0) {
                        SubSpinnerAdapter adpter=new SubSpinnerAdapter(StonePlan.this,LotNoList);
                        sp_lotno.setAdapter(adpter);

                        try {
                            new getLeval().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    progDialog.dismiss();
                }
            }
            catch (Exception e){
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }


    /**
     * Last step of the chain. It sends no branch id, keeps three fields per entry and starts no
     * further task.
     */
    private class getLeval extends AsyncTask<Void, Void, Void> {
        int responseCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONParser jParser = new JSONParser(getApplication());
            try {
                // The level id is fixed at 0, so the query always reads lvl_id=0.
                String[] list = jParser.sendPostReq(RetroClient.BASE_URL + "getpredlvl?lvl_id="+0);
                responseCode = Integer.parseInt(list[0]);

                String response_json=list[1];
                Log.e("response_lot_no",response_json);
                if(responseCode==200){
                    JSONObject json=new JSONObject(response_json);
                    JSONArray array=json.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                          Leval s=new Leval();
                        // Entries are kept only when LVL_DESC does not read "null". LVL_ID,
                        // SHORT_NAME and LVL_DESC are all copied.
                        if (!object.getString("LVL_DESC").equalsIgnoreCase("null")) {
                            s.setLVL_ID(object.getString("LVL_ID"));
                            s.setSHORT_NAME(object.getString("SHORT_NAME"));
                            s.setLVL_DESC(object.getString("LVL_DESC"));

                            level.add(s);
                        }
                    }
                    // The placeholder sets only LVL_ID and LVL_DESC; its SHORT_NAME is never set
                    // here.
                    Leval s=new Leval();
                    s.setLVL_ID("");
                    s.setLVL_DESC("Select");
                    level.add(0,s);

                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // On success the level list is bound. Since no further step follows, the dismissal
                // below runs on every path through this method.
                if (responseCode == 200) {
                    if(level.size()>0) {
                        LevalAdpter adpter=new LevalAdpter(StonePlan.this,level);
                        sp_level.setAdapter(adpter);
                    }
                }
                // This dismissal closes the dialog opened by getShap, whatever this step's status.
                // When an earlier step gets another status or catches an exception, that step
                // dismisses it instead.
                progDialog.dismiss();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }



}
