/*
 * Builds a stone planning form whose ten spinners are filled one after another from server lists,
 * next to typed plan number, carat and packet number fields. onCreateView starts a chain of
 * AsyncTasks. Each one fetches a list on a worker thread, puts a "Select" placeholder with an
 * empty id at index 0, binds the list to its spinner and then starts the next fetch, all under one
 * progress dialog. Each spinner's listener copies the chosen entry's id into a shared string
 * field. The Calculate button and the carat field's Done action both check those fields and then
 * open StoneDetail with the ids and typed values as extras. The plan field's Next action walks
 * through the first six spinners, a watcher caps the carat at three decimals, and Reset clears
 * stored stone details through StoneDetailDB.
 */
package com.lemon.choiceDiamond.frgment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lemon.choiceDiamond.Activity.StoneDetail;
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
 * The fragment holds the whole form state: a backing list per spinner, the id chosen from each and
 * flags for the keyboard walk. Lists are filled by the nested tasks on worker threads and read by
 * the spinner listeners on the main thread. A listener can only fire once a task's onPostExecute
 * has bound its list, and that happens after the fill has finished.
 */
public class OldStonePlanFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Backing lists for the spinners, made in onCreateView and filled by the task chain. After a
     * clean fill, index 0 holds the placeholder, so a spinner position is also an index into the
     * list that was handed to its adapter.
     */
    ArrayList<Shape> shape;
    ArrayList<Color> color;
    ArrayList<Purity> purity;
    ArrayList<Cut> cut;
    ArrayList<Symmetry> symmetry;
    ArrayList<Polish> polish;
    ArrayList<Flour> flour;
    ArrayList<Milky> milky;
    ArrayList<Lotno> LotNoList;
    ArrayList<Leval> level;
    /**
     * One spinner per list; each gets its adapter only when its own step of the fetch chain
     * succeeds, so a spinner whose step never ran has no items.
     */
    Spinner sp_shape, sp_color, sp_purity, sp_cut, sp_sym, sp_polish, sp_fluor, sp_milky,sp_level;
    Spinner sp_lotno;
    /**
     * Each holds the id of the current choice in its spinner, or "" while the placeholder is
     * chosen. Those that Calculate checks start as "", so a spinner the chain never filled counts
     * as not chosen.
     */
    String strshape="" ,strcolor="",strpurity="",strcut="",strsym,strpolish,strfloor="",strmilky="",strlotno,strleval;
    /**
     * Read from TinyDB under "branch_id" before the first task starts, and sent as brid by every
     * fetch except the level one.
     */
    String branch_id;
    /**
     * Plan number, carat size and packet number; the checks require the first two to be non-empty
     * and pass the packet number on as typed, even when empty.
     */
    EditText etPlaenNo,etCarat,etPktno;
    Button btnCalc,btnReset;
    /**
     * One dialog for the whole fetch chain: getShap shows it, and it is dismissed by the step that
     * stops the chain or by getLeval at the end.
     */
    Prog_Dialog progDialog;
    TinyDB db;
    public static OldStonePlanFragment instance;
    /**
     * Progress flags for the plan field's Next walk; each of is_shape through is_polish and
     * is_carat turns true once its target has been reached, and nothing in this class sets them
     * back to false, so the walk runs once for the fragment.
     */
    boolean is_shape=false,is_color=false,is_purity=false,is_cut=false,is_polish=false,is_sym=false,is_flour=false,ismilky=false,is_carat=false,is_milky=false;
    /**
     * Local store whose stone details the Reset button deletes.
     */
    StoneDetailDB stoneDetailDB;
    public static TextView toolbar_title;
    Toolbar toolbar;
    /**
     * Creates the fragment with two strings in its arguments bundle; arguments stay with the
     * fragment when it is recreated, and onCreate copies them into mParam1 and mParam2.
     */
    public static OldStonePlanFragment newInstance(String param1, String param2) {
        OldStonePlanFragment fragment = new OldStonePlanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public OldStonePlanFragment() {
        // Required empty public constructor
    }

    /**
     * Turns on options-menu callbacks and, when arguments exist, reads back the two strings
     * newInstance stored; a fragment made with the bare constructor keeps both null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the form and starts the fetch chain. Order matters here: the lists and branch_id are
     * set before getShap runs, because its worker thread reads both. The spinner listeners are
     * attached in this same call, before any adapter can be bound, because every onPostExecute
     * runs on the main thread only after this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.stone_plan, container, false);
        instance = this;

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow is tinted white with SRC_ATOP, which keeps the arrow's shape and replaces
        // its colour before it is set as the up indicator.
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        drawable.setColorFilter(android.graphics.Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
        AppConstant.applyFont(getActivity(), view.findViewById(R.id.ankitgemslayout), "Jura-DemiBold");
        progDialog = new Prog_Dialog(getActivity());

        sp_shape = (Spinner) view.findViewById(R.id.sp_shape);
        sp_color = (Spinner) view.findViewById(R.id.sp_color);
        sp_purity = (Spinner) view.findViewById(R.id.sp_purity);
        sp_cut = (Spinner) view.findViewById(R.id.sp_cut);
        sp_sym = (Spinner) view.findViewById(R.id.sp_symtry);
        sp_polish = (Spinner) view.findViewById(R.id.sp_polish);
        sp_fluor = (Spinner) view.findViewById(R.id.sp_fluns);
        sp_milky = (Spinner) view.findViewById(R.id.sp_milky);
        sp_lotno = (Spinner) view.findViewById(R.id.sp_lotno);
        sp_level = (Spinner) view.findViewById(R.id.sp_level);
        stoneDetailDB=new StoneDetailDB(getActivity());

        etPlaenNo = (EditText) view.findViewById(R.id.etPlan);
        // The plan number starts as "1" with the cursor after it, so the plan check passes unless
        // the user clears the field.
        etPlaenNo.setText("1");
        etPlaenNo.setSelection(etPlaenNo.length()); // set cursor position
        etCarat = (EditText) view.findViewById(R.id.etCarat);
        etPktno = (EditText) view.findViewById(R.id.etPktno);
        btnCalc = (Button) view.findViewById(R.id.btnCalc);
        btnReset= (Button) view.findViewById(R.id.btnReset);
        // Each Next press on the plan field goes to the first target not yet reached this way, in
        // the order shape, colour, purity, cut, symmetry, polish, then the carat field. Example:
        // the third press opens purity and the seventh focuses carat. After that, every press
        // matches no branch but is still consumed. Fluorescence, milky, lot and level are not part
        // of the walk.
        etPlaenNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (is_shape == false) {
                        sp_shape.requestFocus();
                        // performClick opens the spinner's dropdown as a tap would, and its flag
                        // is set right after, so the next press moves on to the following spinner.
                        sp_shape.performClick();
                        is_shape=true;
                    } else if (is_color == false) {
                        sp_color.requestFocus();
                        sp_color.performClick();
                        is_color = true;
                    } else if (is_purity == false) {
                        sp_purity.requestFocus();
                        sp_purity.performClick();
                        is_purity = true;
                    } else if (is_cut == false) {
                        sp_cut.requestFocus();
                        sp_cut.performClick();
                        is_cut = true;
                    } else if (is_sym == false) {
                        sp_sym.requestFocus();
                        sp_sym.performClick();
                        is_sym = true;
                    } else if (is_polish == false) {
                        sp_polish.requestFocus();
                        sp_polish.performClick();
                        is_polish = true;
                    }else if(is_carat==false){
                        // Last stop of the walk: focus moves to the carat field, whose own editor
                        // listener handles its keyboard action from then on.
                        etCarat.requestFocus();
                        is_carat=true;
                    }
                    // Returning true for Next stops the editor's default focus move from running
                    // on top of the walk.
                    return true;
                }
                return false;
            }
        });

        // Done on the carat field runs the same checks as Calculate, in the same order, and opens
        // StoneDetail when they pass. The milky listener is what sets Done as this field's action.
        etCarat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_DONE){
                    // The first failing check wins: with a plan number entered but no shape
                    // chosen, only the shape toast shows. An id counts as missing when it is "" or
                    // "Select", compared ignoring case.
                    if(etPlaenNo.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getActivity(),"Please Enter Plan no.",Toast.LENGTH_SHORT).show();
                    }else
                    if(strshape.equalsIgnoreCase("Select")||strshape.equalsIgnoreCase("")){
                        Toast.makeText(getActivity(),"Please Please Select Shape.",Toast.LENGTH_SHORT).show();
                    }else
                    if(strcolor.equalsIgnoreCase("Select")||strcolor.equalsIgnoreCase("")){
                        Toast.makeText(getActivity(),"Please Select Color.",Toast.LENGTH_SHORT).show();
                    }else
                    if(strpurity.equalsIgnoreCase("Select")||strpurity.equalsIgnoreCase("")){
                        Toast.makeText(getActivity(),"Please Select Purity.",Toast.LENGTH_SHORT).show();
                    }else
                    if(strcut.equalsIgnoreCase("Select")||strcut.equalsIgnoreCase("")){
                        Toast.makeText(getActivity(),"Please Select Cut.",Toast.LENGTH_SHORT).show();
                    }else
                    if(etCarat.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getActivity(),"Please Enter Carats.",Toast.LENGTH_SHORT).show();
                    }else
                    if(strfloor.equalsIgnoreCase("Select")||strfloor.equalsIgnoreCase("")){
                        Toast.makeText(getActivity(),"Please Select Fluorescense.",Toast.LENGTH_SHORT).show();
                    }else
                    if(strmilky.equalsIgnoreCase("Select")||strmilky.equalsIgnoreCase("")){
                        Toast.makeText(getActivity(),"Please Select Milky.",Toast.LENGTH_SHORT).show();
                    }else{


                        // The extras carry the ids as they stand. Symmetry, polish, lot and level
                        // are not checked, so each is sent as "" for the placeholder, or null if
                        // its listener has not run yet; pkt_no may be empty.
                        Intent intent=new Intent(getActivity(),StoneDetail.class);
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
                // Returning false leaves the editor's own handling of the action in place after
                // the checks have run.
                return false;
            }
        });

        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and do
        // nothing.
        etCarat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits the carat to three digits after the separator by dropping the last
                // character whenever there are more.
                String value = etCarat.getText().toString();
                DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
                DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
                // Locale-specific decimal separator
                String decimalSeperator = String.valueOf(dfs.getDecimalSeparator());
                // The default locale's separator is looked for first, then '.', which the field
                // takes in any locale. Text that contains neither is never trimmed.
                int pos = value.indexOf(decimalSeperator);
                if (pos < 0) pos = value.indexOf('.');

                if (pos >= 0) {
                    // from_dot runs from the separator up to, but not including, the last
                    // character. For "1.2345" it is ".234", length 4, so the text is cut. For
                    // "1.234" it is ".23", length 3, and nothing changes.
                    String from_dot = value.substring(pos, value.length() - 1);//from dot to end length
                    if (from_dot.length() > 3) {
                        // Replacing the Editable fires this watcher again, so pasted text is
                        // trimmed one character per pass: "1.23456" becomes "1.2345" and then
                        // "1.234", where the length check stops.
                        s.replace(0, s.length(), value.substring(0, value.length() - 1));
                        // Ends this pass after the replace, since the nested pass has already
                        // checked the shorter text.
                        return;
                    }
                }
            }
        });
        db = new TinyDB(getActivity());
        // Must be read before the first task starts, since every branch-scoped request builds its
        // URL from this value; each task reads it on its worker thread.
        branch_id = db.getString("branch_id");

        // Fresh lists each time the view is built, so entries from an earlier view are not mixed
        // in; the tasks only append to them and insert the placeholder.
        shape = new ArrayList<>();
        color = new ArrayList<>();
        purity = new ArrayList<>();
        cut = new ArrayList<>();
        symmetry = new ArrayList<>();
        polish = new ArrayList<>();
        flour = new ArrayList<>();
        milky = new ArrayList<>();
        LotNoList = new ArrayList<>();
        level=new ArrayList<>();
        try {
            // Starts the chain. Each step starts the next from its onPostExecute, so the ten
            // requests run one at a time in the order shape, colour, purity, cut, symmetry,
            // polish, fluorescence, milky, lot, level.
            new OldStonePlanFragment.getShap().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Maps a position to the entry at the same index in shape. The placeholder's SEQNO is "",
        // so position 0 gives strshape "" whichever branch runs; any other position gives that
        // entry's SEQNO.
        sp_shape.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp_shape.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strshape =shape.get(position).getSEQNO();
                } else {
                    strshape ="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same mapping for colour: the chosen entry's SEQNO, or "" for the placeholder at index 0.
        sp_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp_color.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strcolor = color.get(position).getSEQNO();
                } else {
                    strcolor ="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Purity follows the same rule, indexing the purity list with the spinner position.
        sp_purity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp_purity.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strpurity= purity.get(position).getSEQNO();
                } else {
                    strpurity ="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cut follows the same rule; strcut is one of the ids both checks require.
        sp_cut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp_cut.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strcut =cut.get(position).getSEQNO();
                } else {
                    strcut ="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Symmetry follows the same rule, but strsym has no initial value, so it stays null until
        // this listener first runs.
        sp_sym.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp_sym.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strsym = symmetry.get(position).getSEQNO();
                } else {
                    strsym ="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Polish follows the same rule; like strsym, strpolish starts null and is not checked
        // before StoneDetail opens.
        sp_polish.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp_polish.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strpolish =polish.get(position).getSEQNO();
                } else {
                    strpolish ="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Fluorescence follows the same rule into strfloor, which both checks require.
        sp_fluor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp_fluor.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strfloor =flour.get(position).getSEQNO();
                } else {
                    strfloor ="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Milky follows the same rule into strmilky, the last id both checks require.
        sp_milky.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Set on every selection, the placeholder included, so the carat field's action
                // becomes Done, which is the action its editor listener validates on.
                etCarat.setImeOptions(EditorInfo.IME_ACTION_DONE);
                if (!sp_milky.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strmilky =milky.get(position).getSEQNO();
                } else {
                    strmilky ="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Takes LOTNO as the id, not the DISP_LOTNO label; the placeholder's LOTNO is "", so
        // position 0 yields "".
        sp_lotno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp_lotno.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strlotno = LotNoList.get(position).getLOTNO();
                } else {
                    strlotno ="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent){
            }
        });

        // Takes LVL_ID as the id; the placeholder's LVL_ID is "", so position 0 yields "".
        sp_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!sp_level.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    strleval =level.get(position).getLVL_ID();
                } else {
                    strleval ="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Checks run in a fixed order: plan, shape, colour, purity, cut, carat, fluorescence,
        // milky. Only the first one that fails shows a toast, and StoneDetail opens only when all
        // of them pass.
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed fields are checked only for being empty, not for their format; the
                // carat watcher is the only limit placed on the carat text.
                if(etPlaenNo.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please Enter Plan no.",Toast.LENGTH_SHORT).show();
                }else
                if(strshape.equalsIgnoreCase("Select")||strshape.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please Select Shape.",Toast.LENGTH_SHORT).show();
                }else
                if(strcolor.equalsIgnoreCase("Select")||strcolor.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please Select Color.",Toast.LENGTH_SHORT).show();
                }else
                if(strpurity.equalsIgnoreCase("Select")||strpurity.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please Select Purity.",Toast.LENGTH_SHORT).show();
                }else
                if(strcut.equalsIgnoreCase("Select")||strcut.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please Select Cut.",Toast.LENGTH_SHORT).show();
                }else
                if(etCarat.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please Enter Carats.",Toast.LENGTH_SHORT).show();
                }else
                if(strfloor.equalsIgnoreCase("Select")||strfloor.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please Select Fluorescense.",Toast.LENGTH_SHORT).show();
                }else
                if(strmilky.equalsIgnoreCase("Select")||strmilky.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please Select Milky.",Toast.LENGTH_SHORT).show();
                }else{

                    // StoneDetail receives every value as a string extra under these keys; the key
                    // "symmen_id" carries symmetry and "size" carries the carat text.
                    Intent intent=new Intent(getActivity(),StoneDetail.class);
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

        // Clears stored stone details through StoneDetailDB and confirms with a toast; the form
        // fields and spinner choices are left as they are.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stoneDetailDB.deleteStoneDetail();
                Toast.makeText(getActivity(),"Stone details are Reset.",Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    /**
     * Passes the uri to the listener when one is set; with mListener null, as after onDetach, the
     * call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * First step of the chain, and the only one that shows the dialog. On a worker thread it
     * requests the SHP list for the branch, keeps entries whose SHORT_NAME is not the text "null"
     * and puts the placeholder first. onPostExecute then binds the list to sp_shape and starts
     * getColor.
     */
    private class getShap extends AsyncTask<Void, Void, Void> {
        /**
         * Status parsed from the response. It stays 0 when the request, or the parse of its
         * status, throws first, and onPostExecute treats that as a failure.
         */
        int responseCode;

        @Override
        protected void onPreExecute() {
            // The dialog shown here spans the whole chain. It is dismissed when the level list
            // finishes with a 200 status, or when a step throws or gets another status.
            progDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                // sendPostReq's result is read with the status at index 0 and the body at index 1;
                // a status that is not a number makes parseInt throw into the catch.
                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+ branch_id + "&srcCol=SHP&valType=ID");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                // Logs the body at error level, under one tag that every step shares.
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Shape shapeItem = new Shape();

                        // org.json's getString returns the text "null" for a JSON null, so entries
                        // whose SHORT_NAME is null, or the word null in any case, are skipped. A
                        // missing key throws instead and ends the parse.
                        if (!jsonObject.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            shapeItem.setSEQNO(jsonObject.getString("SEQNO"));
                            shapeItem.setSHORT_NAME(jsonObject.getString("SHORT_NAME"));
                            shape.add(shapeItem);
                        }
                    }
                    // Added after the loop at index 0, so the placeholder comes first even though
                    // it is made last. Example: two usable entries give a list of three, with the
                    // placeholder at 0.
                    Shape shapeItem = new Shape();
                    shapeItem.setSEQNO("");
                    shapeItem.setSHORT_NAME("Select");
                    shape.add(0,shapeItem);
                }
            } catch (Exception e) {
                // A throw after a 200 status leaves responseCode at 200 and keeps any entries
                // added so far, without the placeholder; if at least one was added, onPostExecute
                // still binds them and the chain goes on.
                progDialog.dismiss();
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Any status other than 200 stops the chain here and closes the dialog. That
                // includes the default 0 left when the request threw before the status was parsed.
                // Every later spinner then stays without an adapter.
                if (responseCode == 200) {
                    // After any clean 200 parse the size is at least 1, because the placeholder is
                    // always added. It is 0 only when the parse threw before adding anything, and
                    // then the chain stops here.
                    if (shape.size() > 0) {

                        ShapeAdapter adapterShape =new ShapeAdapter(getActivity(),shape);
                        sp_shape.setAdapter(adapterShape);
                        try {
                            // Started from onPostExecute, so it runs only after sp_shape has its
                            // adapter; a throw from execute is only printed, which ends the chain.
                            new OldStonePlanFragment.getColor().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
    /**
     * Second step: the same fetch and parse as getShap for the CLR list into color, then it binds
     * sp_color and starts getPurity. It shows no dialog of its own, so getShap's stays up across
     * this step.
     */
    private class getColor extends AsyncTask<Void, Void, Void> {
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+ branch_id + "&srcCol=CLR&valType=ID");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Color colorItem = new Color();

                        if (!jsonObject.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            colorItem.setSEQNO(jsonObject.getString("SEQNO"));
                            colorItem.setSHORT_NAME(jsonObject.getString("SHORT_NAME"));
                            color.add(colorItem);
                        }
                    }
                    Color colorItem = new Color();
                    colorItem.setSEQNO("");
                    colorItem.setSHORT_NAME("Select");
                    color.add(0,colorItem);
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
                    if (color.size() > 0) {

                        ColorAdapter adapterColor =new ColorAdapter(getActivity(),color);
                        sp_color.setAdapter(adapterColor);
                        try {
                            new OldStonePlanFragment.getPurity().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
    /**
     * Third step: fetches the CLA list into purity, binds sp_purity and starts getCut. A failing
     * status or a throw closes the shared dialog exactly as in the earlier steps.
     */
    private class getPurity extends AsyncTask<Void, Void, Void> {
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+ branch_id + "&srcCol=CLA&valType=ID");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Purity purityItem = new Purity();

                        if (!jsonObject.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            purityItem.setSEQNO(jsonObject.getString("SEQNO"));
                            purityItem.setSHORT_NAME(jsonObject.getString("SHORT_NAME"));
                            purity.add(purityItem);
                        }
                    }
                    Purity purityItem = new Purity();
                    purityItem.setSEQNO("");
                    purityItem.setSHORT_NAME("Select");
                    purity.add(0,purityItem);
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
                    if (purity.size() > 0) {

                        PurityAdapter adapterPurity =new PurityAdapter(getActivity(),purity);
                        sp_purity.setAdapter(adapterPurity);
                        try {
                            new OldStonePlanFragment.getCut().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
    /**
     * Fourth step: fetches the CUT list into cut, binds sp_cut and starts getSymmetry.
     */
    private class getCut extends AsyncTask<Void, Void, Void> {
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+ branch_id + "&srcCol=CUT&valType=ID");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Cut cutItem = new Cut();

                        if (!jsonObject.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            cutItem.setSEQNO(jsonObject.getString("SEQNO"));
                            cutItem.setSHORT_NAME(jsonObject.getString("SHORT_NAME"));
                            cut.add(cutItem);
                        }
                    }
                    Cut cutItem = new Cut();
                    cutItem.setSEQNO("");
                    cutItem.setSHORT_NAME("Select");
                    cut.add(0,cutItem);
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
                    if (cut.size() > 0) {

                        CutAdapter adaptercut =new CutAdapter(getActivity(),cut);
                        sp_cut.setAdapter(adaptercut);
                        try {
                            new OldStonePlanFragment.getSymmetry().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
    /**
     * Fifth step: fetches the SYMM list into symmetry, binds sp_sym and starts getPolish. If the
     * chain stops here, fluorescence and milky are never filled, so Calculate halts at the
     * fluorescence check once the earlier fields pass.
     */
    private class getSymmetry extends AsyncTask<Void, Void, Void> {
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+ branch_id + "&srcCol=SYMM&valType=ID");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Symmetry sym = new Symmetry();

                        if (!jsonObject.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            sym.setSEQNO(jsonObject.getString("SEQNO"));
                            sym.setSHORT_NAME(jsonObject.getString("SHORT_NAME"));
                            symmetry.add(sym);
                        }
                    }
                    Symmetry sym = new Symmetry();
                    sym.setSEQNO("");
                    sym.setSHORT_NAME("Select");
                    symmetry.add(0,sym);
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
                    if (symmetry.size() > 0) {

                        SymmAdapter adaptersym =new SymmAdapter(getActivity(),symmetry);
                        sp_sym.setAdapter(adaptersym);
                        try {
                            new OldStonePlanFragment.getPolish().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
    /**
     * Sixth step: fetches the POL list into polish, binds sp_polish and starts getFlourense.
     */
    private class getPolish extends AsyncTask<Void, Void, Void> {
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+ branch_id + "&srcCol=POL&valType=ID");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Polish polishItem = new Polish();

                        if (!jsonObject.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            polishItem.setSEQNO(jsonObject.getString("SEQNO"));
                            polishItem.setSHORT_NAME(jsonObject.getString("SHORT_NAME"));
                            polish.add(polishItem);
                        }
                    }
                    Polish polishItem = new Polish();
                    polishItem.setSEQNO("");
                    polishItem.setSHORT_NAME("Select");
                    polish.add(0,polishItem);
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
                    if (polish.size() > 0) {

                        PolishAdapter adapterpoli =new PolishAdapter(getActivity(),polish);
                        sp_polish.setAdapter(adapterpoli);
                        try {
                            new OldStonePlanFragment.getFlourense().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
    /**
     * Seventh step: fetches the FLOUR list into flour, binds sp_fluor and starts getMilky.
     * strfloor stays "" until this list is bound and a real entry is chosen.
     */
    private class getFlourense extends AsyncTask<Void, Void, Void> {
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+ branch_id + "&srcCol=FLOUR&valType=ID");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Flour flr = new Flour();

                        if (!jsonObject.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            flr.setSEQNO(jsonObject.getString("SEQNO"));
                            flr.setSHORT_NAME(jsonObject.getString("SHORT_NAME"));
                            flour.add(flr);
                        }
                    }
                    Flour flr = new Flour();
                    flr.setSEQNO("");
                    flr.setSHORT_NAME("Select");
                    flour.add(0,flr);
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
                    if (flour.size() > 0) {

                        FloureAdapter adapfloure =new FloureAdapter(getActivity(),flour);
                        sp_fluor.setAdapter(adapfloure);
                        try {
                            new OldStonePlanFragment.getMilky().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
    /**
     * Eighth step: fetches the MILKI list into milky, binds sp_milky and starts getLotNoList.
     * Milky is the last list the checks require, so the form can pass them once this step has
     * bound its spinner, even if the lot or level steps fail later.
     */
    private class getMilky extends AsyncTask<Void, Void, Void> {
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + "paramfillparamvalue?brid="+ branch_id + "&srcCol=MILKI&valType=ID");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Milky milkyItem = new Milky();

                        if (!jsonObject.getString("SHORT_NAME").equalsIgnoreCase("null")) {
                            milkyItem.setSEQNO(jsonObject.getString("SEQNO"));
                            milkyItem.setSHORT_NAME(jsonObject.getString("SHORT_NAME"));
                            milky.add(milkyItem);
                        }
                    }
                    Milky milkyItem = new Milky();
                    milkyItem.setSEQNO("");
                    milkyItem.setSHORT_NAME("Select");
                    milky.add(0,milkyItem);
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
                    if (milky.size() > 0) {

                        MilkyAdapter milkyAdapter =new MilkyAdapter(getActivity(),milky);
                        sp_milky.setAdapter(milkyAdapter);
                        try {
                            new OldStonePlanFragment.getLotNoList().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
    /**
     * Ninth step: fetches the branch's lot numbers through the AnkitGemsServer.getlotnolist path,
     * keeping LOTNO as the id and DISP_LOTNO as the label, then starts getLeval.
     */
    private class getLotNoList extends AsyncTask<Void, Void, Void> {
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                // The lot request sends brid with the branch id and main_lotno empty.
                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + AnkitGemsServer.getlotnolist + "brid=" + branch_id + "&main_lotno=");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Lotno lotno = new Lotno();

                        // This step filters on DISP_LOTNO, so an entry whose LOTNO is null but
                        // whose DISP_LOTNO is not is kept, with the id text "null".
                        if (!jsonObject.getString("DISP_LOTNO").equalsIgnoreCase("null")) {
                            lotno.setLOTNO(jsonObject.getString("LOTNO"));
                            lotno.setDISP_LOTNO(jsonObject.getString("DISP_LOTNO"));
                            LotNoList.add(lotno);
                        }
                    }
                    // The placeholder shows "Select" and carries an empty LOTNO, which the lot
                    // listener returns for position 0.
                    Lotno lotno = new Lotno();
                    lotno.setDISP_LOTNO("Select");
                    lotno.setLOTNO("");
                    LotNoList.add(0, lotno);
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
                    if (LotNoList.size() > 0) {
                        SubSpinnerAdapter subSpinnerAdapter = new SubSpinnerAdapter(getActivity(), LotNoList);
                        sp_lotno.setAdapter(subSpinnerAdapter);
                        try {
                            new OldStonePlanFragment.getLeval().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
    /**
     * Last step: fetches the level list and binds it to sp_level, keeping entries whose LVL_DESC
     * is not "null". It starts nothing further and closes the shared dialog.
     */
    private class getLeval extends AsyncTask<Void, Void, Void> {
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jParser = new JSONParser(getActivity());
            try {

                // The level request sends only lvl_id=0 and leaves out branch_id, unlike every
                // other step.
                String[] response = jParser.sendPostReq(RetroClient.BASE_URL + "getpredlvl?lvl_id=0");
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);
                if (responseCode == 200) {

                    JSONObject jobject = new JSONObject(responseBody);

                    JSONArray jsonArray = jobject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Leval leval = new Leval();

                        // Filters on LVL_DESC but also reads SHORT_NAME, so an entry missing that
                        // key throws and ends the parse with whatever was added so far.
                        if (!jsonObject.getString("LVL_DESC").equalsIgnoreCase("null")) {
                            leval.setLVL_ID(jsonObject.getString("LVL_ID"));
                            leval.setSHORT_NAME(jsonObject.getString("SHORT_NAME"));
                            leval.setLVL_DESC(jsonObject.getString("LVL_DESC"));
                            level.add(leval);
                        }
                    }
                    // The placeholder sets only LVL_ID and LVL_DESC; its SHORT_NAME stays unset.
                    Leval leval = new Leval();
                    leval.setLVL_ID("");
                    leval.setLVL_DESC("Select");
                    level.add(0, leval);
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
                // With any status other than 200, sp_level gets no adapter, so strleval is never
                // set and reaches StoneDetail as null.
                if (responseCode == 200) {
                    if (level.size() > 0) {
                        LevalAdpter levladpt = new LevalAdpter(getActivity(), level);
                        sp_level.setAdapter(levladpt);
                    }
                }
                // End of the chain; the dialog opened by getShap closes here, whatever the status.
                progDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Drops the listener when the fragment is detached, so any later onButtonPressed call does
     * nothing.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    /**
     * Callback a host can implement to receive the uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
