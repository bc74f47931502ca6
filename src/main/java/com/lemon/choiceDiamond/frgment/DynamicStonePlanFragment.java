/*
 * Shows a stone-plan form whose option groups are built at run time from a server response, then
 * opens StoneDetail with the chosen values. onCreateView binds the views, reads the user id from
 * TinyDB and starts getAllParams, which fetches every option list in the background and then, on
 * the main thread, calls addCheckbox once per group. All checkboxes share this fragment as
 * listener: onCheckedChanged and changeButtonStyle keep at most one box checked per group and
 * store its id, the item's SEQNO, in that group's str field. btnCalc checks the text fields and
 * required groups before passing the values to StoneDetail as Intent extras.
 */
package com.lemon.choiceDiamond.frgment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.choiceDiamond.Activity.StoneDetail;
import com.lemon.choiceDiamond.Activity.customcontrol.TypefacedCheckBox;
import com.lemon.choiceDiamond.Pojo.Shape;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.StoneDetailDB;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnCheckedChangeListener so that every checkbox created at run time, whatever its
 * group, reports to the single onCheckedChanged method, which tells groups apart by the box's tag.
 */
public class DynamicStonePlanFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {


    Button btnCalc, btnReset;

    EditText etCarat;
    /**
     * Plan number field, prefilled with 1 in onCreateView and required by btnCalc.
     */
    EditText etPlaenNo;
    /**
     * Containers into which addCheckbox puts one checkbox per server item; a container keeps its
     * current children when its list comes back empty.
     */
    LinearLayout layout_shape, layout_color, layout_purity, layout_cut, layout_symmetry, layout_polish,
            layout_milky, layout_lab, layout_flour, layout_tension, layout_open, layout_table, layout_natts;

    LinearLayout layout_tinch;
    /**
     * Option lists per group, first set to empty lists in onCreateView and then replaced by the
     * lists parsed in getAllParams; they stay empty when the response has a message key.
     */
    ArrayList<Shape> arrShape, arrColor, arrPurity, arrCut, arrSymmetry, arrPolish,
            arrFlour, arrTension, arrMilky, arrOpen, arrTable, arrNatts, arrTinch;
    StoneDetailDB stoneDetailDB;
    /**
     * Per-group lists of the boxes built by addCheckbox, which changeButtonStyle walks to uncheck
     * the other boxes of the same group.
     */
    ArrayList<TypefacedCheckBox> shapeCheckboxList, colorCheckboxList, purityCheckboxList, cutCheckboxList,
            symmetryCheckboxList, polishCheckboxList, fluorescenseCheckboxList
            , tensionCheckboxList, brownCheckboxList,
            milkyCheckboxList, labCheckboxList, openCheckboxList, tableCheckboxList, nattsCheckboxList,
            tinchCheckboxList;

    /**
     * Selected value per group: the checked box's id as a string, which is the item's SEQNO, or an
     * empty string when nothing in that group is checked. btnCalc also treats the value Select as
     * not chosen.
     */
    String strshape = "", strcolor = "", strpurity = "", strcut = "",
            strsym = "", strpolish = "", strfloor = "", strmilky = "", strten = "", stropen = "", strbrown = "";
    String strlotno="",strleval="",strlab="";

    ArrayList<Shape> arrLab;

    /**
     * branch_id, user and token are read from TinyDB in onCreateView; of these only user is sent,
     * in the query string of the parameter request.
     */
    String branch_id = "", strTable = "", strNatts = "", strTinch = "", user = "", token = "";

    TinyDB db;
    /**
     * Shown in onPreExecute and dismissed at the end of onPostExecute.
     */
    Prog_Dialog prog_dialog;


    /**
     * Everything here must be set up before getAllParams starts at the end, because its
     * onPostExecute fills the layouts and checkbox lists created below. Each call creates new
     * lists, so a recreated view starts with no boxes until the request returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View v = inflater.inflate(R.layout.fragment_dynamic_stone_plan, container, false);
        layout_shape = (LinearLayout) v.findViewById(R.id.layout_shape);
        layout_color = (LinearLayout) v.findViewById(R.id.layout_color);
        layout_purity = (LinearLayout) v.findViewById(R.id.layout_purity);
        layout_cut = (LinearLayout) v.findViewById(R.id.layout_cut);
        layout_symmetry = (LinearLayout) v.findViewById(R.id.layout_symmetry);
        layout_polish = (LinearLayout) v.findViewById(R.id.layout_polish);
        layout_milky = (LinearLayout) v.findViewById(R.id.layout_milky);
        layout_lab = (LinearLayout) v.findViewById(R.id.layout_lab);
        layout_flour = (LinearLayout) v.findViewById(R.id.layout_flour);
        layout_tension = (LinearLayout) v.findViewById(R.id.layout_tension);
        layout_open = (LinearLayout) v.findViewById(R.id.layout_open);
        layout_table = (LinearLayout) v.findViewById(R.id.layout_table);
        layout_natts = (LinearLayout) v.findViewById(R.id.layout_natts);
        layout_tinch = (LinearLayout) v.findViewById(R.id.layout_tinch);
        etCarat = (EditText) v.findViewById(R.id.etCarat);
        etPlaenNo = (EditText) v.findViewById(R.id.etPlan);
        // Default plan number is 1; setSelection puts the cursor after the prefilled text so
        // typing appends to it.
        etPlaenNo.setText("1");
        etPlaenNo.setSelection(etPlaenNo.length());
        btnCalc = (Button) v.findViewById(R.id.btnCalc);
        btnReset = (Button) v.findViewById(R.id.btnReset);

        stoneDetailDB = new StoneDetailDB(getActivity());
        prog_dialog = new Prog_Dialog(getActivity());

        db = new TinyDB(getActivity());
        branch_id = db.getString("branch_id");
        user = db.getString("user_id");
        token = db.getString("token");

        // Empty lists so addCheckbox has something to work on when the response has a message key;
        // in that case no boxes are built.
        arrShape = new ArrayList<>();
        arrColor = new ArrayList<>();
        arrPurity = new ArrayList<>();
        arrCut = new ArrayList<>();
        arrSymmetry = new ArrayList<>();
        arrPolish = new ArrayList<>();
        arrFlour = new ArrayList<>();
        arrTension = new ArrayList<>();
        arrMilky = new ArrayList<>();
        arrOpen = new ArrayList<>();
        arrTable = new ArrayList<>();
        arrNatts = new ArrayList<>();
        arrTinch = new ArrayList<>();
        arrLab = new ArrayList<>();


        // These must exist before onPostExecute runs, since addCheckbox appends the new boxes to
        // them.
        shapeCheckboxList = new ArrayList<>();
        colorCheckboxList = new ArrayList<>();
        purityCheckboxList = new ArrayList<>();
        cutCheckboxList = new ArrayList<>();
        symmetryCheckboxList = new ArrayList<>();
        polishCheckboxList = new ArrayList<>();
        fluorescenseCheckboxList = new ArrayList<>();
        labCheckboxList = new ArrayList<>();
        tensionCheckboxList = new ArrayList<>();
        brownCheckboxList = new ArrayList<>();
        milkyCheckboxList = new ArrayList<>();
        openCheckboxList = new ArrayList<>();
        tableCheckboxList = new ArrayList<>();
        nattsCheckboxList = new ArrayList<>();
        tinchCheckboxList = new ArrayList<>();

        // Checks run in order and stop at the first problem, showing one toast: plan number,
        // carats, then shape, color, purity, cut, polish, symmetry and fluorescence. Lab, tension
        // and the other groups are not required. Example: with plan and carats filled in and only
        // shape chosen, the toast asks for color and nothing is started.
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //validate all the fields
                if (etPlaenNo.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Enter Plan no.", Toast.LENGTH_SHORT).show();
                else if (etCarat.getText().toString().equalsIgnoreCase("")) {
                    // Focus moves only for the carat field; the other checks show a toast and
                    // leave focus where it is.
                    etCarat.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Carats.", Toast.LENGTH_SHORT).show();
                }
                else if (strshape.equalsIgnoreCase("Select") || strshape.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Select Shape.", Toast.LENGTH_SHORT).show();

                else if (strcolor.equalsIgnoreCase("Select") || strcolor.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Select Color.", Toast.LENGTH_SHORT).show();
                else if (strpurity.equalsIgnoreCase("Select") || strpurity.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Select Purity.", Toast.LENGTH_SHORT).show();
                else if (strcut.equalsIgnoreCase("Select") || strcut.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Select Cut.", Toast.LENGTH_SHORT).show();
                else if (strpolish.equalsIgnoreCase("Select") || strpolish.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Select Polish.", Toast.LENGTH_SHORT).show();
                else if (strsym.equalsIgnoreCase("Select") || strsym.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Select Symmetry.", Toast.LENGTH_SHORT).show();
                else if (strfloor.equalsIgnoreCase("Select") || strfloor.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Select Fluorescense.", Toast.LENGTH_SHORT).show();
                else {

                    // Every extra is a string: group values are SEQNO ids and the two text fields
                    // are passed as typed, with no numeric check here.
                    Intent i = new Intent(getActivity(), StoneDetail.class);
                    i.putExtra("plan_no", etPlaenNo.getText().toString());
                    i.putExtra("size", etCarat.getText().toString());
                    i.putExtra("lot_no", strlotno);
                    i.putExtra("lvl_id", strleval);
                    i.putExtra("shape_id", strshape);
                    i.putExtra("purity_id", strpurity);
                    i.putExtra("color_id", strcolor);
                    i.putExtra("cut_id", strcut);
                    i.putExtra("polish_id", strpolish);
                    i.putExtra("certi_id", strlab);
                    i.putExtra("symmen_id", strsym);
                    i.putExtra("flour_id", strfloor);
                    i.putExtra("milky_id", strten);

                    startActivity(i);

                }


            }
        });

        // Calls deleteStoneDetail on the local store and shows a toast; selections and text fields
        // in this form are left as they are.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stoneDetailDB.deleteStoneDetail();
                Toast.makeText(getActivity(), " Details are Reset.", Toast.LENGTH_SHORT).show();
            }
        });

        // Started last so the views, lists and listeners above are in place when onPostExecute
        // runs on the main thread.
        new getAllParams().execute();

        return v;
    }


    /**
     * Tags are a group name plus an index, such as shape0, so contains picks the group; no group
     * name occurs inside another, so the test order does not change which branch matches. The
     * first chain handles a check and the second an uncheck. Because unchecking any box clears its
     * group's value, changeButtonStyle restores the value after unchecking the others.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {


        if (isChecked && compoundButton.getTag().toString().contains("shape")) {
            // The id was set from the item's SEQNO in addCheckbox. Example: checking the box
            // tagged shape2 whose SEQNO is 12 sets strshape to 12 before the other shape boxes are
            // unchecked.
            strshape = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, shapeCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("color")) {
            strcolor = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, colorCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("purity")) {
            strpurity = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, purityCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("cut")) {
            strcut = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, cutCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("symmetry")) {
            strsym = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, symmetryCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("polish")) {
            strpolish = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, polishCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("lab")) {
            strlab = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, labCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("flour")) {
            strfloor = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, fluorescenseCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("tension")) {
            strten = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, tensionCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("brown")) {
            strbrown = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, brownCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("milky")) {
            strmilky = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, milkyCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("open")) {
            stropen = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, openCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("table")) {
            strTable = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, tableCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("natts")) {
            strNatts = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, nattsCheckboxList);
        } else if (isChecked && compoundButton.getTag().toString().contains("tinch")) {
            strTinch = String.valueOf(compoundButton.getId());
            changeButtonStyle((TypefacedCheckBox) compoundButton, tinchCheckboxList);
        } else if (compoundButton.getTag().toString().contains("shape")) {
            strshape = "";
        } else if (compoundButton.getTag().toString().contains("color")) {
            strcolor = "";
        } else if (compoundButton.getTag().toString().contains("purity")) {
            strpurity = "";
        } else if (compoundButton.getTag().toString().contains("cut")) {
            strcut = "";
        } else if (compoundButton.getTag().toString().contains("symmetry")) {
            strsym = "";
        } else if (compoundButton.getTag().toString().contains("polish")) {
            strpolish = "";
        } else if (compoundButton.getTag().toString().contains("lab")) {
            strlab = "";
        } else if (compoundButton.getTag().toString().contains("flour")) {
            strfloor = "";
        } else if (compoundButton.getTag().toString().contains("tension")) {
            strten = "";
        } else if (compoundButton.getTag().toString().contains("brown")) {
            strbrown = "";
        } else if (compoundButton.getTag().toString().contains("milky")) {
            strmilky = "";
        } else if (compoundButton.getTag().toString().contains("open")) {
            stropen = "";
        } else if (compoundButton.getTag().toString().contains("table")) {
            strTable = "";
        } else if (compoundButton.getTag().toString().contains("natts")) {
            strNatts = "";
        } else if (compoundButton.getTag().toString().contains("tinch")) {
            strTinch = "";
        }
    }

    /**
     * Builds one checkbox per item into linearLayout and records each box in checkboxList, so the
     * group can later be made single-choice.
     */
    public void addCheckbox(LinearLayout linearLayout, ArrayList<Shape> items, ArrayList<TypefacedCheckBox> checkboxList, String tag) {

        // An empty list keeps the layout's existing views and adds nothing to checkboxList.
        if (items.size() > 0) {
            // Replaces the layout's current children with the new boxes.
            linearLayout.removeAllViews();

            for (int i = 0; i < items.size(); i++) {

                TypefacedCheckBox cb = new TypefacedCheckBox(getActivity());
                cb.setPadding(8, 8, 8, 8);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = 15;
                cb.setLayoutParams(lp);
                cb.setButtonDrawable(R.drawable.border_checkbox_selector);
                cb.setBackgroundResource(R.drawable.border_checkbox_selector);
                // The id is the item's SEQNO parsed as an int and becomes the group value. A
                // non-numeric SEQNO throws NumberFormatException, which onPostExecute catches, so
                // the boxes added so far stay and this group's remaining boxes and all later
                // groups are not built. Two items with the same SEQNO give the same value.
                cb.setId(Integer.parseInt(items.get(i).getSEQNO()));
                cb.setText(items.get(i).getSHORT_NAME());
                // Group name plus index, such as shape0 and shape1; the tag must contain one of
                // the names tested in onCheckedChanged and changeButtonStyle, or checking the box
                // changes no value.
                cb.setTag(tag + i);
                // Every box, in every group, reports to onCheckedChanged.
                cb.setOnCheckedChangeListener(this);
                linearLayout.addView(cb);
                // checkboxList is appended to and never cleared. It starts empty only because
                // onCreateView creates new lists each time.
                checkboxList.add(cb);
            }
        }
    }


    /**
     * Makes a group single-choice: every box except checkedBox is unchecked and the group value
     * ends up as checkedBox's id. checkedBox must belong to arrCheckbox, or the group is left empty.
     */
    public void changeButtonStyle(TypefacedCheckBox checkedBox, ArrayList<TypefacedCheckBox> arrCheckbox) {
        // Runs while onCheckedChanged is still handling the check, so each setChecked(false) on a
        // box that was checked calls onCheckedChanged again, which clears the group value; this
        // loop also clears it. Boxes already unchecked do not fire the listener.
        for (int i = 0; i < arrCheckbox.size(); i++) {
            // The chosen box is skipped so that it stays checked.
            if (checkedBox == arrCheckbox.get(i)) {

            } else {
                arrCheckbox.get(i).setChecked(false);

                if (arrCheckbox.get(i).getTag().toString().contains("shape")) {
                    strshape = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("color")) {
                    strcolor = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("purity")) {
                    strpurity = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("cut")) {
                    strcut = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("symmetry")) {
                    strsym = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("polish")) {
                    strpolish = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("lab")) {
                    strlab = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("flour")) {
                    strfloor = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("tension")) {
                    strten = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("brown")) {
                    strbrown = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("milky")) {
                    strmilky = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("open")) {
                    stropen = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("table")) {
                    strTable = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("natts")) {
                    strNatts = "";
                } else if (arrCheckbox.get(i).getTag().toString().contains("tinch")) {
                    strTinch = "";
                }
            }
        }

        // Second pass puts the chosen id back, since the first pass wiped it. Example: shape boxes
        // shape0 with id 4, checked, and shape1 with id 7; tapping shape1 sets strshape to 7, the
        // first pass unchecks shape0 and sets strshape to empty, and this pass sets it to 7 again.
        for (int i = 0; i < arrCheckbox.size(); i++) {
            if (checkedBox == arrCheckbox.get(i)) {
                if (arrCheckbox.get(i).getTag().toString().contains("shape")) {
                    strshape = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("color")) {
                    strcolor = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("purity")) {
                    strpurity = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("cut")) {
                    strcut = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("symmetry")) {
                    strsym = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("polish")) {
                    strpolish = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("lab")) {
                    strlab = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("flour")) {
                    strfloor = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("tension")) {
                    strten = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("brown")) {
                    strbrown = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("milky")) {
                    strmilky = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("open")) {
                    stropen = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("table")) {
                    strTable = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("natts")) {
                    strNatts = String.valueOf(arrCheckbox.get(i).getId());
                } else if (arrCheckbox.get(i).getTag().toString().contains("tinch")) {
                    strTinch = String.valueOf(arrCheckbox.get(i).getId());
                }
            }
        }
    }


    /**
     * Fetches every option list once per onCreateView. responseCode and the arr fields carry the
     * results from doInBackground to onPostExecute; the arr fields are assigned on the background
     * thread and read only in onPostExecute, after doInBackground has returned.
     */
    private class getAllParams extends AsyncTask<Void, Void, Void> {
        String msg = "";
        int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stays up until the end of onPostExecute, whatever the outcome.
            prog_dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jp = new JSONParser(getActivity());
            try {
                //fetch all params for the checkbox groups

                String[] response = jp.sendGetReq(RetroClient.BASE_URL + "prc_fetch_all_para?user=" + user);
                // response[0] is the status code as text and response[1] the body. responseCode is
                // set before parsing, so a parse failure further down still leaves 200, and
                // onPostExecute then builds groups from whatever lists were assigned before the
                // failure.
                responseCode = Integer.parseInt(response[0]);
                String responseBody = response[1];
                Log.e("response_lot_no", responseBody);

                if (responseCode == 200) {

                    JSONObject result = new JSONObject(responseBody);

                    // getJSONArray throws JSONException when p_shape is missing or not an array,
                    // so such a body stops parsing before any list is replaced; the returned array
                    // itself is not used.
                    result.getJSONArray("p_shape");
                    // A body with a message key keeps the empty lists from onCreateView, so
                    // onPostExecute builds no boxes.
                    if (!result.has("message")) {


                        Gson gson = new Gson();
                        // TypeToken keeps the List<Shape> element type, which Gson needs to build
                        // Shape objects from the JSON arrays.
                        Type listType = new TypeToken<List<Shape>>() {
                        }.getType();

                        // Each key feeds one group. JSONObject.get throws when a key is missing,
                        // which leaves that list and every later one unchanged while the earlier
                        // ones keep their new values.
                        arrShape = gson.fromJson(result.get("p_shape").toString(), listType);
                        arrColor = gson.fromJson(result.get("p_color").toString(), listType);
                        arrPurity = gson.fromJson(result.get("p_purity").toString(), listType);
                        arrCut = gson.fromJson(result.get("p_cut").toString(), listType);
                        arrPolish = gson.fromJson(result.get("p_pol").toString(), listType);
                        arrSymmetry = gson.fromJson(result.get("p_symm").toString(), listType);
                        arrFlour = gson.fromJson(result.get("p_fls").toString(), listType);
                        arrTension = gson.fromJson(result.get("p_tension").toString(), listType);
                        arrMilky = gson.fromJson(result.get("p_milky").toString(), listType);
                        arrOpen = gson.fromJson(result.get("p_open").toString(), listType);
                        arrTable = gson.fromJson(result.get("p_table_inc").toString(), listType);
                        arrNatts = gson.fromJson(result.get("p_natts").toString(), listType);
                        arrTinch = gson.fromJson(result.get("p_tinch").toString(), listType);
                        arrLab = gson.fromJson(result.get("p_lab").toString(), listType);

                    }

                }
            } catch (Exception e) {
                // A failure is only printed; the user sees no message, and onPostExecute still
                // runs with the responseCode reached so far.
                prog_dialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Groups are built only when the status was 200; the dialog still closes below
                // either way.
                if (responseCode == 200) {


                    // Each call pairs a layout, its list, its own checkbox list and the tag name
                    // that onCheckedChanged tests; a mismatched tag would store the selection in
                    // another group's field.
                    addCheckbox(layout_shape, arrShape, shapeCheckboxList, "shape");
                    addCheckbox(layout_color, arrColor, colorCheckboxList, "color");
                    addCheckbox(layout_purity, arrPurity, purityCheckboxList, "purity");
                    addCheckbox(layout_cut, arrCut, cutCheckboxList, "cut");
                    addCheckbox(layout_polish, arrPolish, polishCheckboxList, "polish");
                    addCheckbox(layout_symmetry, arrSymmetry, symmetryCheckboxList, "symmetry");
                    addCheckbox(layout_flour, arrFlour, fluorescenseCheckboxList, "flour");
                    addCheckbox(layout_tension, arrTension, tensionCheckboxList, "tension");
                    addCheckbox(layout_milky, arrMilky, milkyCheckboxList, "milky");
                    addCheckbox(layout_lab, arrLab, labCheckboxList, "lab");
                    addCheckbox(layout_open, arrOpen, openCheckboxList, "open");
                    addCheckbox(layout_table, arrTable, tableCheckboxList, "table");
                    addCheckbox(layout_natts, arrNatts, nattsCheckboxList, "natts");
                    addCheckbox(layout_tinch, arrTinch, tinchCheckboxList, "tinch");

                }
            } catch (Exception e) {
                // An exception here stops the remaining addCheckbox calls, so groups after the
                // failing one stay unbuilt.
                prog_dialog.dismiss();
                e.printStackTrace();
            }

            // Runs on both the normal and the failing path, so the dialog closes even when
            // building stops part way.
            prog_dialog.dismiss();
        }
    }

}
