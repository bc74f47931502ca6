/*
 * Collects one graded value per stone attribute from groups of checkboxes and, once the required
 * ones are chosen, opens StoneDetail with the chosen codes as Intent extras. onCreate binds every
 * view and puts each attribute's boxes in a list. It gives every box a listener that unchecks the
 * other boxes in its list through changeButtonStyle, then writes a fixed numeric code string into
 * that attribute's field, or "" when the box is unchecked. The calculate button reads only those
 * string fields and the two text fields, checks them in a fixed order and stops at the first
 * missing one with a toast. The reset button only asks StoneDetailDB to delete its stored details
 * and leaves every selection in place.
 */
package com.lemon.choiceDiamond.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lemon.choiceDiamond.Activity.customcontrol.TypefacedCheckBox;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.StoneDetailDB;

import java.util.ArrayList;

/**
 * The selection state lives in eleven String fields declared together, one per attribute plus lot
 * and level. Each starts as "", which every check in the calculate handler treats as "nothing
 * chosen". Each attribute also has a list of TypefacedCheckBox views that forms its
 * one-choice-only group, and the listeners are the only code in the activity that writes the
 * attribute fields.
 */
public class StonePlan2 extends AppCompatActivity
{

    // ToolBar
    public static TextView toolbar_title;
    /**
     * The toolbar is installed as the support action bar in onCreate, which is what makes the up
     * arrow deliver android.R.id.home to onOptionsItemSelected.
     */
    Toolbar toolbar;
    public static StonePlan2 instance;


    // Standard Variable
    String strshape = "", strcolor = "", strpurity = "", strcut = "", strsym = "", strpolish = "", strfloor = "", strmilky = "", strlotno = "", strleval = "", strcerti = "";
    /**
     * Plan number and carat text are read as plain strings by the calculate handler and are only
     * checked for being empty before being put into the Intent unchanged.
     */
    EditText etPlaenNo, etPktno, etCarat;
    /**
     * btnCalc validates the selections and launches StoneDetail; btnReset clears stored stone
     * details through stoneDetailDB without touching anything on screen.
     */
    Button btnCalc, btnReset;
    /**
     * Created in onCreate with this activity as its context; the reset handler's deleteStoneDetail
     * call is the only place it is used.
     */
    StoneDetailDB stoneDetailDB;

    // Shape Varible
    LinearLayout linear_shape;
    RelativeLayout relative1;
    LinearLayout LineLotNo1;
    /**
     * Shape boxes; each one's listener maps it to one fixed code string written into strshape, so
     * the code a box produces can only be found in that box's own listener.
     */
    TypefacedCheckBox checkboxShape_ROUND, checkboxShape_PRN, checkboxShape_SE, checkboxShape_SR;
    LinearLayout LineLotNo2;
    TypefacedCheckBox checkboxShape_CUS2, checkboxShape_EME, checkboxShape_LR, checkboxShape_OVEL;
    LinearLayout LineLotNo3;
    TypefacedCheckBox checkboxShape_MQ, checkboxShape_PEAR, checkboxShape_HRT, checkboxShape_LR_LRB;
    LinearLayout LineLotNo4;
    TypefacedCheckBox checkboxShape_RAD, checkboxShape_CHOKI, checkboxShape_FNCCUT, checkboxShape_TRILLON;
    LinearLayout LineLotNo5;
    TypefacedCheckBox checkboxShape_FANCY, checkboxShape_BAGUETTE, checkboxShape_CELCUT;
    /**
     * Shape group used by changeButtonStyle; list order does not change results, because the loop
     * compares view identity and unchecks every member that is not the selected view.
     */
    ArrayList<TypefacedCheckBox> shapeCheckboxList;

    // Color Varible
    LinearLayout linear_color;
    RelativeLayout relative2;
    LinearLayout LineLotNo6;
    TypefacedCheckBox checkboxColor_D, checkboxColor_E, checkboxColor_F, checkboxColor_G, checkboxColor_H;
    LinearLayout LineLotNo7;
    TypefacedCheckBox checkboxColor_I, checkboxColor_J, checkboxColor_K, checkboxColor_L, checkboxColor_M;
    LinearLayout LineLotNo8;
    TypefacedCheckBox checkboxColor_N, checkboxColor_O, checkboxColor_P;
    /**
     * Despite their prefix, these three boxes are added to colorCheckboxList and their listeners
     * write strcolor, so they act as colour choices: they clear, and are cleared by, the other
     * colour boxes and never affect the shape.
     */
    TypefacedCheckBox checkboxShape_WX, checkboxShape_YZ, checkboxShape_FY;
    LinearLayout LineLotNo9;
    TypefacedCheckBox checkboxColor_FN_FT_PINK, checkboxColor_FN_BR_PINK, checkboxColor_FN_PPL_PIN, checkboxColor_FN_BRN_YEL;
    LinearLayout LineLotNo10;
    TypefacedCheckBox checkboxColor_FN_LIT_PUR, checkboxColor_FN_LT_P_PK, checkboxColor_FN_LT_PINK, checkboxColor_FN_GRN_YEL;
    LinearLayout LineLotNo11;
    TypefacedCheckBox checkboxColor_FN_PINK, checkboxColor_FC_VY, checkboxColor_FC_LY, checkboxColor_FC;
    LinearLayout LineLotNo12;
    TypefacedCheckBox checkboxColor_FC_IY, checkboxColor_LC;
    /**
     * Colour group; a box left out of this list would not be unchecked when another colour is
     * chosen, and its listener would stop clearing the others, so two colours could look checked
     * while strcolor holds only the last one set.
     */
    ArrayList<TypefacedCheckBox> colorCheckboxList;


    //  Purity Varible
    LinearLayout linear_purity;
    RelativeLayout relative3;
    LinearLayout LineLotNo13;
    TypefacedCheckBox checkboxPurity_FL,checkboxPurity_IF,checkboxPurity_VVS1,checkboxPurity_VVS2,checkboxPurity_VS1;
    LinearLayout LineLotNo14;
    TypefacedCheckBox checkboxPurity_VS2,checkboxPurity_SI1,checkboxPurity_SI1P,checkboxPurity_SI1M,checkboxPurity_SI2;
    TypefacedCheckBox checkboxPurity_SI2P,checkboxPurity_SI2M,checkboxPurity_SI3,checkboxPurity_SI3P,checkboxPurity_SI3M;
    TypefacedCheckBox checkboxPurity_I1_1;
    LinearLayout LineLotNo15;
    TypefacedCheckBox checkboxPurity_I1_2,checkboxPurity_I1_3,checkboxPurity_I1_4,checkboxPurity_I2_1,checkboxPurity_I2_2,checkboxPurity_I2_3;
    TypefacedCheckBox checkboxPurity_I2_4;
    LinearLayout LineLotNo16;
    TypefacedCheckBox checkboxPurity_I3_1,checkboxPurity_I3_2,checkboxPurity_I3_3,checkboxPurity_14,checkboxPurity_15;
    /**
     * Purity group; the boxes named checkboxPurity_14 and checkboxPurity_15 are ordinary members
     * like the named grades and write codes "1202" and "1203" through their listeners.
     */
    ArrayList<TypefacedCheckBox> purityCheckboxList;

    //  Cut Varible
    LinearLayout linear_cut;
    RelativeLayout relative4;
    LinearLayout LineLotNo17;
    TypefacedCheckBox checkboxCut_ideal,checkboxCut_XXX,checkboxCut_FR,checkboxCut_ID,checkboxCut_EX_1,checkboxCut_EX_2,checkboxCut_EX_3;
    LinearLayout LineLotNo18;
    TypefacedCheckBox checkboxCut_VG_1,checkboxCut_VG_2,checkboxCut_VG_3,checkboxCut_GD_1,checkboxCut_GD_2,checkboxCut_GD_3;
    /**
     * Cut group; a cut choice is one of the values the calculate handler requires before it will
     * open StoneDetail.
     */
    ArrayList<TypefacedCheckBox> cutCheckboxList;

    //  symmetry Varible
    LinearLayout linear_symmetry;
    RelativeLayout relative5;
    LinearLayout LineLotNo19;
    TypefacedCheckBox checkboxSymmetry_ID,checkboxSymmetry_EX,checkboxSymmetry_VG,checkboxSymmetry_GOOD,checkboxSymmetry_FR;
    LinearLayout LineLotNo20;
    TypefacedCheckBox checkboxSymmetry_PR,checkboxSymmetry_UN;
    /**
     * Symmetry group; strsym is sent as "symmen_id" but the calculate handler never requires it,
     * so it may still be "" when StoneDetail opens.
     */
    ArrayList<TypefacedCheckBox> symmetryCheckboxList;

    //  Polish Varible
    LinearLayout linear_polish;
    RelativeLayout relative6;
    LinearLayout LineLotNo21;
    TypefacedCheckBox checkboxPolish_ID,checkboxPolish_EX,checkboxPolish_VG,checkboxPolish_GOOD,checkboxPolish_FR;
    LinearLayout LineLotNo22;
    TypefacedCheckBox checkboxPolish_PR,checkboxPolish_UN;
    /**
     * Polish group; like symmetry, it is optional for calculation and is sent as "polish_id"
     * whether or not a box is checked.
     */
    ArrayList<TypefacedCheckBox> polishCheckboxList;


    //  Fluorescense Varible
    LinearLayout linear_fluorescense;
    RelativeLayout relative7;
    LinearLayout LineLotNo23;
    TypefacedCheckBox checkboxFluorescense_N,checkboxFluorescense_FL0,checkboxFluorescense_FL1,checkboxFluorescense_FL2,checkboxFluorescense_FL3;
    TypefacedCheckBox checkboxFluorescense_FL4,checkboxFluorescense_FNT,checkboxFluorescense_MED,checkboxFluorescense_STG;
    LinearLayout LineLotNo24;
    TypefacedCheckBox checkboxFluorescense_VST,checkboxFluorescense_YFNT,checkboxFluorescense_YMED,checkboxFluorescense_YSTR;
    LinearLayout LineLotNo25;
    TypefacedCheckBox checkboxFluorescense_MED_BLUE,checkboxFluorescense_ST_BLUE,checkboxFluorescense_V_STG_BLUE;
    /**
     * Fluorescence group, whose listeners write strfloor; that field is required before
     * calculation and travels under the key "flour_id".
     */
    ArrayList<TypefacedCheckBox> fluorescenseCheckboxList;


    //  Milky Varible
    LinearLayout linear_milky;
    RelativeLayout relative8;
    LinearLayout LineLotNo26;
    TypefacedCheckBox checkboxMilky_T0,checkboxMilky_T1,checkboxMilky_T2,checkboxMilky_T3,checkboxMilky_T4;
    LinearLayout LineLotNo27;
    TypefacedCheckBox checkboxMilky_ML3,checkboxMilky_ML4;
    /**
     * Milky group; a milky value is the last thing the calculate handler checks, and it is sent as
     * "milky_id".
     */
    ArrayList<TypefacedCheckBox> milkyCheckboxList;

    //  Certi Varible
    LinearLayout linear_Certi;
    RelativeLayout relative9;
    /**
     * Certificate boxes; strcerti is optional for calculation and is sent as "certi_id", empty if
     * nothing is chosen.
     */
    TypefacedCheckBox checkboxCerti_ML1,checkboxCerti_ML2,checkboxCerti_ML3,checkboxCerti_ML4;
    ArrayList<TypefacedCheckBox> certiCheckboxList;



    /**
     * onCreate binds all views first, then builds each group's list before registering that
     * group's listeners. The listeners read the list field only when they fire, so the list has to
     * be assigned before the user can toggle any box in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below comes from this layout. A lookup that finds nothing returns
        // null, and the later setOnCheckedChangeListener call on that field would throw during
        // onCreate.
        setContentView(R.layout.activity_stone_plan2);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above; without setSupportActionBar
        // first it could be null here. The up arrow it shows is handled in onOptionsItemSelected,
        // which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set ToolBar Title
        toolbar_title = (TextView)findViewById(R.id.title_tool);
        // toolbar_title is a static field, so after a second instance of this activity is created
        // it refers to the newer instance's title view.
        toolbar_title.setText("Stone Plan Data");
        // Set Font of Toolbar
        AppConstant.applyFont(StonePlan2.this, findViewById(R.id.toolbar), "Jura-DemiBold");

        // Standard Findview In Oncreate
        btnCalc = (Button)findViewById(R.id.btnCalc);
        btnReset = (Button)findViewById(R.id.btnReset);
        etPlaenNo = (EditText)findViewById(R.id.etPlan);
        // The plan number is prefilled with "1", so the first check in the calculate handler
        // passes unless the user clears the field.
        etPlaenNo.setText("1");
        // Moves the cursor after the prefilled text so that typing appends to "1" instead of
        // inserting before it.
        etPlaenNo.setSelection(etPlaenNo.length());
        etCarat = (EditText)findViewById(R.id.etCarat);
        etPktno = (EditText)findViewById(R.id.etPktno);
        btnCalc = (Button)findViewById(R.id.btnCalc);
        btnReset = (Button)findViewById(R.id.btnReset);
        // Built once per onCreate; the reset handler reuses this instance rather than creating a
        // new helper on each tap.
        stoneDetailDB = new StoneDetailDB(StonePlan2.this);



        // Shapes Findview In Oncreate
        linear_shape = (LinearLayout) findViewById(R.id.linear_shape);
        relative1 = (RelativeLayout) findViewById(R.id.relative1);
        LineLotNo1 = (LinearLayout) findViewById(R.id.LineLotNo1);
        // Shape boxes are bound in on-screen rows of four, with the surrounding LinearLayout rows
        // bound between them; only the boxes take part in selection.
        checkboxShape_ROUND = (TypefacedCheckBox) findViewById(R.id.checkboxShape_ROUND);
        checkboxShape_PRN = (TypefacedCheckBox) findViewById(R.id.checkboxShape_PRN);
        checkboxShape_SE = (TypefacedCheckBox) findViewById(R.id.checkboxShape_SE);
        checkboxShape_SR = (TypefacedCheckBox) findViewById(R.id.checkboxShape_SR);
        LineLotNo2 = (LinearLayout) findViewById(R.id.LineLotNo2);
        checkboxShape_CUS2 = (TypefacedCheckBox) findViewById(R.id.checkboxShape_CUS2);
        checkboxShape_EME = (TypefacedCheckBox) findViewById(R.id.checkboxShape_EME);
        checkboxShape_LR = (TypefacedCheckBox) findViewById(R.id.checkboxShape_LR);
        checkboxShape_OVEL = (TypefacedCheckBox) findViewById(R.id.checkboxShape_OVEL);
        LineLotNo3 = (LinearLayout) findViewById(R.id.LineLotNo3);
        checkboxShape_MQ = (TypefacedCheckBox) findViewById(R.id.checkboxShape_MQ);
        checkboxShape_PEAR = (TypefacedCheckBox) findViewById(R.id.checkboxShape_PEAR);
        checkboxShape_HRT = (TypefacedCheckBox) findViewById(R.id.checkboxShape_HRT);
        checkboxShape_LR_LRB = (TypefacedCheckBox) findViewById(R.id.checkboxShape_LR_LRB);
        LineLotNo4 = (LinearLayout) findViewById(R.id.LineLotNo4);
        checkboxShape_RAD = (TypefacedCheckBox) findViewById(R.id.checkboxShape_RAD);
        checkboxShape_CHOKI = (TypefacedCheckBox) findViewById(R.id.checkboxShape_CHOKI);
        checkboxShape_FNCCUT = (TypefacedCheckBox) findViewById(R.id.checkboxShape_FNCCUT);
        checkboxShape_TRILLON = (TypefacedCheckBox) findViewById(R.id.checkboxShape_TRILLON);
        LineLotNo5 = (LinearLayout) findViewById(R.id.LineLotNo5);
        checkboxShape_FANCY = (TypefacedCheckBox) findViewById(R.id.checkboxShape_FANCY);
        checkboxShape_BAGUETTE = (TypefacedCheckBox) findViewById(R.id.checkboxShape_BAGUETTE);
        checkboxShape_CELCUT = (TypefacedCheckBox) findViewById(R.id.checkboxShape_CELCUT);
        // checkboxShape_TRILLON is looked up a second time with the same id, which returns the
        // same view as before, so the field still refers to one box.
        checkboxShape_TRILLON = (TypefacedCheckBox) findViewById(R.id.checkboxShape_TRILLON);

        // A fresh list on each onCreate; the shape listeners below pass this field to
        // changeButtonStyle to enforce a single checked shape.
        shapeCheckboxList = new ArrayList<>();
        shapeCheckboxList.add(checkboxShape_ROUND);
        shapeCheckboxList.add(checkboxShape_PRN);
        shapeCheckboxList.add(checkboxShape_SE);
        shapeCheckboxList.add(checkboxShape_SR);
        shapeCheckboxList.add(checkboxShape_CUS2);
        shapeCheckboxList.add(checkboxShape_EME);
        shapeCheckboxList.add(checkboxShape_LR);
        shapeCheckboxList.add(checkboxShape_OVEL);
        shapeCheckboxList.add(checkboxShape_MQ);
        shapeCheckboxList.add(checkboxShape_PEAR);
        shapeCheckboxList.add(checkboxShape_HRT);
        shapeCheckboxList.add(checkboxShape_LR_LRB);
        shapeCheckboxList.add(checkboxShape_RAD);
        shapeCheckboxList.add(checkboxShape_CHOKI);
        shapeCheckboxList.add(checkboxShape_FNCCUT);
        shapeCheckboxList.add(checkboxShape_TRILLON);
        shapeCheckboxList.add(checkboxShape_FANCY);
        shapeCheckboxList.add(checkboxShape_BAGUETTE);
        shapeCheckboxList.add(checkboxShape_CELCUT);
        // checkboxShape_TRILLON appears twice in the list. When another shape is chosen,
        // changeButtonStyle visits it twice, and the second setChecked(false) finds it already
        // unchecked, so its listener does not fire again.
        shapeCheckboxList.add(checkboxShape_TRILLON);


        // The pattern every listener in this activity follows, traced with shapes: with PRN
        // checked, the user checks ROUND. ROUND's listener calls changeButtonStyle, which unchecks
        // PRN. PRN's listener fires with isChecked false and sets strshape to "". Control then
        // returns to ROUND's listener, which sets strshape to "2".
        checkboxShape_ROUND.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // This call has to come before the assignment below. Reversed, the cleared
                    // list-mate's listener would run afterwards and overwrite the new code with
                    // "".
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "2";
                }
                else {
                    // Reached both when the user unchecks the selected box itself and when
                    // changeButtonStyle unchecks it for another box. In the first case no shape
                    // stays selected and the calculate handler will ask for one.
                    strshape = "";
                }
            }
        });
        checkboxShape_PRN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    // PRN yields "51"; the shape codes do not follow the order of the boxes on
                    // screen, so each must be read from its own listener.
                    strshape = "51";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_SE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "479";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_SR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    // SR yields "400". Tapping SR again to uncheck it leaves strshape as "" rather
                    // than falling back to any other shape.
                    strshape = "400";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_CUS2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "518";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_EME.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "53";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_LR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "550";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_OVEL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    // OVEL yields "100"; the value is a string, and the calculate handler only
                    // tests it against "" and "Select" before sending it on.
                    strshape = "100";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_MQ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "57";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_PEAR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "54";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_HRT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "478";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_LR_LRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    // LR_LRB yields "824"; it sits in the same exclusion group as LR, so the two
                    // cannot both be checked.
                    strshape = "824";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_RAD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    // RAD yields "1217"; code lengths vary from one to four digits, and nothing
                    // here pads or converts them.
                    strshape = "1217";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_CHOKI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "773";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_FNCCUT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "774";
                } else {
                    strshape = "";
                }
            }
        });
        // This is the only listener registration for checkboxShape_TRILLON; the repeated lookup
        // and list entry do not add a second listener, so checking it sets strshape to "760" once.
        checkboxShape_TRILLON.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "760";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_FANCY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "775";
                } else {
                    strshape = "";
                }
            }
        });
        checkboxShape_BAGUETTE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "771";
                } else {
                    strshape = "";
                }
            }
        });
        // CELCUT is the last shape listener and yields "762"; it clears every other shape,
        // including both list entries for TRILLON.
        checkboxShape_CELCUT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                    strshape = "762";
                } else {
                    strshape = "";
                }
            }
        });

        // Color Findview In Oncreate
        linear_color = (LinearLayout) findViewById(R.id.linear_color);
        relative2 = (RelativeLayout) findViewById(R.id.relative2);
        LineLotNo6 = (LinearLayout) findViewById(R.id.LineLotNo6);
        // Colour boxes are bound in the same row-by-row way as the shapes, with the three WX/YZ/FY
        // boxes placed among them.
        checkboxColor_D = (TypefacedCheckBox) findViewById(R.id.checkboxColor_D);
        checkboxColor_E = (TypefacedCheckBox) findViewById(R.id.checkboxColor_E);
        checkboxColor_F = (TypefacedCheckBox) findViewById(R.id.checkboxColor_F);
        checkboxColor_G = (TypefacedCheckBox) findViewById(R.id.checkboxColor_G);
        checkboxColor_H = (TypefacedCheckBox) findViewById(R.id.checkboxColor_H);
        LineLotNo7 = (LinearLayout) findViewById(R.id.LineLotNo7);
        checkboxColor_I = (TypefacedCheckBox) findViewById(R.id.checkboxColor_I);
        checkboxColor_J = (TypefacedCheckBox) findViewById(R.id.checkboxColor_J);
        checkboxColor_K = (TypefacedCheckBox) findViewById(R.id.checkboxColor_K);
        checkboxColor_L = (TypefacedCheckBox) findViewById(R.id.checkboxColor_L);
        checkboxColor_M = (TypefacedCheckBox) findViewById(R.id.checkboxColor_M);
        LineLotNo8 = (LinearLayout) findViewById(R.id.LineLotNo8);
        checkboxColor_N = (TypefacedCheckBox) findViewById(R.id.checkboxColor_N);
        checkboxColor_O = (TypefacedCheckBox) findViewById(R.id.checkboxColor_O);
        checkboxColor_P = (TypefacedCheckBox) findViewById(R.id.checkboxColor_P);
        checkboxShape_WX = (TypefacedCheckBox) findViewById(R.id.checkboxShape_WX);
        checkboxShape_YZ = (TypefacedCheckBox) findViewById(R.id.checkboxShape_YZ);
        checkboxShape_FY = (TypefacedCheckBox) findViewById(R.id.checkboxShape_FY);
        LineLotNo9 = (LinearLayout) findViewById(R.id.LineLotNo9);
        checkboxColor_FN_FT_PINK = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FN_FT_PINK);
        checkboxColor_FN_BR_PINK = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FN_BR_PINK);
        checkboxColor_FN_PPL_PIN = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FN_PPL_PIN);
        checkboxColor_FN_BRN_YEL = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FN_BRN_YEL);
        LineLotNo10 = (LinearLayout) findViewById(R.id.LineLotNo10);
        checkboxColor_FN_LIT_PUR = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FN_LIT_PUR);
        checkboxColor_FN_LT_P_PK = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FN_LT_P_PK);
        checkboxColor_FN_LT_PINK = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FN_LT_PINK);
        checkboxColor_FN_GRN_YEL = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FN_GRN_YEL);
        LineLotNo11 = (LinearLayout) findViewById(R.id.LineLotNo11);
        checkboxColor_FN_PINK = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FN_PINK);
        checkboxColor_FC_VY = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FC_VY);
        checkboxColor_FC_LY = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FC_LY);
        checkboxColor_FC = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FC);
        LineLotNo12 = (LinearLayout) findViewById(R.id.LineLotNo12);
        checkboxColor_FC_IY = (TypefacedCheckBox) findViewById(R.id.checkboxColor_FC_IY);
        checkboxColor_LC = (TypefacedCheckBox) findViewById(R.id.checkboxColor_LC);

        // Colour group list; it includes the checkboxShape_WX, checkboxShape_YZ and
        // checkboxShape_FY boxes, so choosing one of them unchecks any letter colour and the
        // reverse.
        colorCheckboxList = new ArrayList<>();
        colorCheckboxList.add(checkboxColor_D);
        colorCheckboxList.add(checkboxColor_E);
        colorCheckboxList.add(checkboxColor_F);
        colorCheckboxList.add(checkboxColor_G);
        colorCheckboxList.add(checkboxColor_H);
        colorCheckboxList.add(checkboxColor_I);
        colorCheckboxList.add(checkboxColor_J);
        colorCheckboxList.add(checkboxColor_K);
        colorCheckboxList.add(checkboxColor_L);
        colorCheckboxList.add(checkboxColor_M);
        colorCheckboxList.add(checkboxColor_N);
        colorCheckboxList.add(checkboxColor_O);
        colorCheckboxList.add(checkboxColor_P);
        colorCheckboxList.add(checkboxShape_WX);
        colorCheckboxList.add(checkboxShape_YZ);
        colorCheckboxList.add(checkboxShape_FY);
        colorCheckboxList.add(checkboxColor_FN_FT_PINK);
        colorCheckboxList.add(checkboxColor_FN_BR_PINK);
        colorCheckboxList.add(checkboxColor_FN_PPL_PIN);
        colorCheckboxList.add(checkboxColor_FN_BRN_YEL);
        colorCheckboxList.add(checkboxColor_FN_LIT_PUR);
        colorCheckboxList.add(checkboxColor_FN_LT_P_PK);
        colorCheckboxList.add(checkboxColor_FN_LT_PINK);
        colorCheckboxList.add(checkboxColor_FN_GRN_YEL);
        colorCheckboxList.add(checkboxColor_FN_PINK);
        colorCheckboxList.add(checkboxColor_FC_VY);
        colorCheckboxList.add(checkboxColor_FC_LY);
        colorCheckboxList.add(checkboxColor_FC);
        colorCheckboxList.add(checkboxColor_FC_IY);
        colorCheckboxList.add(checkboxColor_LC);

        // The colour listeners follow the shape pattern but write strcolor. Checking D stores "4".
        // If E (code "5") was checked, changeButtonStyle first unchecks it, its listener clears
        // strcolor to "", and only then is "4" stored.
        checkboxColor_D.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "4";
                }
                else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_E.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "5";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_F.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "6";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_G.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "7";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "8";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_I.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "9";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_J.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    // J yields "10"; from D through N the codes rise by one per letter, "4" up to
                    // "14".
                    strcolor = "10";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_K.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "11";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_L.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "12";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_M.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "13";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_N.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "14";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_O.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    // The colour codes stop rising by one here: N gives "14", but O gives "1171"
                    // and P "1172", so a code cannot be inferred from a box's position.
                    strcolor = "1171";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_P.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "1172";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxShape_WX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    // checkboxShape_WX writes strcolor, not strshape, and clears through
                    // colorCheckboxList, so checking it leaves the chosen shape and strshape
                    // untouched.
                    strcolor = "18";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxShape_YZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "439";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxShape_FY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    // FY yields "1173", the code that follows P's "1172", even though it sits
                    // after WX and YZ in the list.
                    strcolor = "1173";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FN_FT_PINK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    // The FN colour boxes yield codes in the 500s and 800s, set per box;
                    // FN_FT_PINK gives "819".
                    strcolor = "819";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FN_BR_PINK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "820";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FN_PPL_PIN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "821";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FN_BRN_YEL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "826";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FN_LIT_PUR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "827";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FN_LT_P_PK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "831";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FN_LT_PINK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "525";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FN_GRN_YEL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "531";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FN_PINK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "532";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FC_VY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "795";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FC_LY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "796";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    // FC yields "557"; each FC and FN box is an ordinary member of the colour
                    // group with one stored code.
                    strcolor = "557";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_FC_IY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    strcolor = "768";
                } else {
                    strcolor = "";
                }
            }
        });
        checkboxColor_LC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                    // LC is the last colour listener and yields "102". After it runs, strcolor
                    // holds "102" and every other colour box is unchecked.
                    strcolor = "102";
                } else {
                    strcolor = "";
                }
            }
        });

        // Purity Findview In Oncreate
        linear_purity = (LinearLayout) findViewById(R.id.linear_purity);
        relative3 = (RelativeLayout) findViewById(R.id.relative3);
        LineLotNo13 = (LinearLayout) findViewById(R.id.LineLotNo13);
        // Purity boxes are bound across several rows; the later else-if chain needs one of them
        // checked before calculation.
        checkboxPurity_FL = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_FL);
        checkboxPurity_IF = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_IF);
        checkboxPurity_VVS1 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_VVS1);
        checkboxPurity_VVS2 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_VVS2);
        checkboxPurity_VS1 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_VS1);
        LineLotNo14 = (LinearLayout) findViewById(R.id.LineLotNo14);
        checkboxPurity_VS2 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_VS2);
        checkboxPurity_SI1 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_SI1);
        checkboxPurity_SI1P = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_SI1P);
        checkboxPurity_SI1M = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_SI1M);
        checkboxPurity_SI2 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_SI2);
        checkboxPurity_SI2P = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_SI2P);
        checkboxPurity_SI2M = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_SI2M);
        checkboxPurity_SI3 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_SI3);
        checkboxPurity_SI3P = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_SI3P);
        checkboxPurity_SI3M = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_SI3M);
        checkboxPurity_I1_1 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I1_1);
        LineLotNo15 = (LinearLayout) findViewById(R.id.LineLotNo15);
        checkboxPurity_I1_2 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I1_2);
        checkboxPurity_I1_3 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I1_3);
        checkboxPurity_I1_4 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I1_4);
        checkboxPurity_I2_1 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I2_1);
        checkboxPurity_I2_2 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I2_2);
        checkboxPurity_I2_3 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I2_3);
        checkboxPurity_I2_4 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I2_4);
        LineLotNo16 = (LinearLayout) findViewById(R.id.LineLotNo16);
        checkboxPurity_I3_1 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I3_1);
        checkboxPurity_I3_2 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I3_2);
        checkboxPurity_I3_3 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_I3_3);
        checkboxPurity_14 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_14);
        checkboxPurity_15 = (TypefacedCheckBox) findViewById(R.id.checkboxPurity_15);

        // Purity group list with 28 boxes, each given a listener below; choosing any one clears
        // the other 27.
        purityCheckboxList = new ArrayList<>();
        purityCheckboxList.add(checkboxPurity_FL);
        purityCheckboxList.add(checkboxPurity_IF);
        purityCheckboxList.add(checkboxPurity_VVS1);
        purityCheckboxList.add(checkboxPurity_VVS2);
        purityCheckboxList.add(checkboxPurity_VS1);
        purityCheckboxList.add(checkboxPurity_VS2);
        purityCheckboxList.add(checkboxPurity_SI1);
        purityCheckboxList.add(checkboxPurity_SI1P);
        purityCheckboxList.add(checkboxPurity_SI1M);
        purityCheckboxList.add(checkboxPurity_SI2);
        purityCheckboxList.add(checkboxPurity_SI2P);
        purityCheckboxList.add(checkboxPurity_SI2M);
        purityCheckboxList.add(checkboxPurity_SI3);
        purityCheckboxList.add(checkboxPurity_SI3P);
        purityCheckboxList.add(checkboxPurity_SI3M);
        purityCheckboxList.add(checkboxPurity_I1_1);
        purityCheckboxList.add(checkboxPurity_I1_2);
        purityCheckboxList.add(checkboxPurity_I1_3);
        purityCheckboxList.add(checkboxPurity_I1_4);
        purityCheckboxList.add(checkboxPurity_I2_1);
        purityCheckboxList.add(checkboxPurity_I2_2);
        purityCheckboxList.add(checkboxPurity_I2_3);
        purityCheckboxList.add(checkboxPurity_I2_4);
        purityCheckboxList.add(checkboxPurity_I3_1);
        purityCheckboxList.add(checkboxPurity_I3_2);
        purityCheckboxList.add(checkboxPurity_I3_3);
        purityCheckboxList.add(checkboxPurity_14);
        purityCheckboxList.add(checkboxPurity_15);

        checkboxPurity_FL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    // FL yields "19", while every other purity code is a four-digit value from
                    // "1176" upward.
                    strpurity = "19";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_IF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1176";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_VVS1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1177";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_VVS2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1178";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_VS1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1179";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_VS2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    // VS2 yields "1181", skipping "1180", which no purity box in this file
                    // produces.
                    strpurity = "1181";
                } else {
                    strpurity = "";
                }
            }
        });
        // SI1P's listener is registered before SI1's, and its code "1182" is one below SI1's
        // "1183". The same plus-before-plain order of codes holds for SI2P/SI2 ("1185"/"1186") and
        // SI3P/SI3 ("1188"/"1189"), with each minus grade taking the next code.
        checkboxPurity_SI1P.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1182";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_SI1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1183";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_SI1M.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1184";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_SI2P.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1185";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_SI2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1186";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_SI2M.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1187";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_SI3P.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1188";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_SI3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1189";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_SI3M.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1190";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I1_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    // From I1_1 to I3_3 the purity codes rise by one per box, "1191" through
                    // "1201".
                    strpurity = "1191";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I1_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1192";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I1_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1193";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I1_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1194";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I2_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1195";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I2_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1196";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I2_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1197";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I2_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1198";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I3_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1199";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I3_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1200";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_I3_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    strpurity = "1201";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    // checkboxPurity_14 yields "1202" and is treated exactly like the named grades
                    // by the group and the validation.
                    strpurity = "1202";
                } else {
                    strpurity = "";
                }
            }
        });
        checkboxPurity_15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                    // The last purity listener; checkboxPurity_15 yields "1203".
                    strpurity = "1203";
                } else {
                    strpurity = "";
                }
            }
        });


        // Cut Findview In Oncreate
        linear_cut = (LinearLayout) findViewById(R.id.linear_cut);
        relative4 = (RelativeLayout) findViewById(R.id.relative4);
        LineLotNo17 = (LinearLayout) findViewById(R.id.LineLotNo17);
        checkboxCut_ideal = (TypefacedCheckBox) findViewById(R.id.checkboxCut_ideal);
        checkboxCut_XXX = (TypefacedCheckBox) findViewById(R.id.checkboxCut_XXX);
        checkboxCut_FR = (TypefacedCheckBox) findViewById(R.id.checkboxCut_FR);
        checkboxCut_ID = (TypefacedCheckBox) findViewById(R.id.checkboxCut_ID);
        checkboxCut_EX_1 = (TypefacedCheckBox) findViewById(R.id.checkboxCut_EX_1);
        checkboxCut_EX_2 = (TypefacedCheckBox) findViewById(R.id.checkboxCut_EX_2);
        checkboxCut_EX_3 = (TypefacedCheckBox) findViewById(R.id.checkboxCut_EX_3);
        LineLotNo18 = (LinearLayout) findViewById(R.id.LineLotNo18);
        checkboxCut_VG_1 = (TypefacedCheckBox) findViewById(R.id.checkboxCut_VG_1);
        checkboxCut_VG_2 = (TypefacedCheckBox) findViewById(R.id.checkboxCut_VG_2);
        checkboxCut_VG_3 = (TypefacedCheckBox) findViewById(R.id.checkboxCut_VG_3);
        checkboxCut_GD_1 = (TypefacedCheckBox) findViewById(R.id.checkboxCut_GD_1);
        checkboxCut_GD_2 = (TypefacedCheckBox) findViewById(R.id.checkboxCut_GD_2);
        checkboxCut_GD_3 = (TypefacedCheckBox) findViewById(R.id.checkboxCut_GD_3);

        // Cut group list with 13 boxes. Validation requires strcut to be set after purity and
        // before the carat text is checked.
        cutCheckboxList = new ArrayList<>();
        cutCheckboxList.add(checkboxCut_ideal);
        cutCheckboxList.add(checkboxCut_XXX);
        cutCheckboxList.add(checkboxCut_FR);
        cutCheckboxList.add(checkboxCut_ID);
        cutCheckboxList.add(checkboxCut_EX_1);
        cutCheckboxList.add(checkboxCut_EX_2);
        cutCheckboxList.add(checkboxCut_EX_3);
        cutCheckboxList.add(checkboxCut_VG_1);
        cutCheckboxList.add(checkboxCut_VG_2);
        cutCheckboxList.add(checkboxCut_VG_3);
        cutCheckboxList.add(checkboxCut_GD_1);
        cutCheckboxList.add(checkboxCut_GD_2);
        cutCheckboxList.add(checkboxCut_GD_3);

        checkboxCut_ideal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    // The ideal box yields "442"; checking it unchecks ID and the other cut boxes,
                    // which are separate members with their own codes.
                    strcut = "442";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_XXX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    strcut = "552";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_FR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    strcut = "1083";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_ID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    strcut = "1169";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_EX_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    // EX_1 yields "58" while EX_2 and EX_3 yield "543" and "544"; the numbered
                    // variants of one grade do not share a code pattern.
                    strcut = "58";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_EX_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    strcut = "543";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_EX_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    strcut = "544";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_VG_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    // VG_1 yields "59", and VG_2/VG_3 yield "545"/"546". GD_2 below yields "60"
                    // while GD_1 and GD_3 yield "548" and "549".
                    strcut = "59";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_VG_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    strcut = "545";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_VG_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    strcut = "546";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_GD_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    strcut = "548";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_GD_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    strcut = "60";
                } else {
                    strcut = "";
                }
            }
        });
        checkboxCut_GD_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                    // The last cut listener; GD_3 stores "549" in strcut.
                    strcut = "549";
                } else {
                    strcut = "";
                }
            }
        });

        // Symmetry Findview In Oncreate
        linear_symmetry = (LinearLayout) findViewById(R.id.linear_symmetry);
        relative5 = (RelativeLayout) findViewById(R.id.relative5);
        LineLotNo19 = (LinearLayout) findViewById(R.id.LineLotNo19);
        checkboxSymmetry_ID = (TypefacedCheckBox) findViewById(R.id.checkboxSymmetry_ID);
        checkboxSymmetry_EX = (TypefacedCheckBox) findViewById(R.id.checkboxSymmetry_EX);
        checkboxSymmetry_VG = (TypefacedCheckBox) findViewById(R.id.checkboxSymmetry_VG);
        checkboxSymmetry_GOOD = (TypefacedCheckBox) findViewById(R.id.checkboxSymmetry_GOOD);
        checkboxSymmetry_FR = (TypefacedCheckBox) findViewById(R.id.checkboxSymmetry_FR);
        LineLotNo20 = (LinearLayout) findViewById(R.id.LineLotNo20);
        checkboxSymmetry_PR = (TypefacedCheckBox) findViewById(R.id.checkboxSymmetry_PR);
        checkboxSymmetry_UN = (TypefacedCheckBox) findViewById(R.id.checkboxSymmetry_UN);

        // Symmetry group list; its seven codes run from "558" to "564" in the same order as the
        // boxes in the list.
        symmetryCheckboxList = new ArrayList<>();
        symmetryCheckboxList.add(checkboxSymmetry_ID);
        symmetryCheckboxList.add(checkboxSymmetry_EX);
        symmetryCheckboxList.add(checkboxSymmetry_VG);
        symmetryCheckboxList.add(checkboxSymmetry_GOOD);
        symmetryCheckboxList.add(checkboxSymmetry_FR);
        symmetryCheckboxList.add(checkboxSymmetry_PR);
        symmetryCheckboxList.add(checkboxSymmetry_UN);

        checkboxSymmetry_ID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                    // Symmetry selections never block calculation, so unchecking every symmetry
                    // box still lets StoneDetail open with symmen_id "".
                    strsym = "558";
                } else {
                    strsym = "";
                }
            }
        });
        checkboxSymmetry_EX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                    strsym = "559";
                } else {
                    strsym = "";
                }
            }
        });
        checkboxSymmetry_VG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                    strsym = "560";
                } else {
                    strsym = "";
                }
            }
        });
        checkboxSymmetry_GOOD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                    strsym = "561";
                } else {
                    strsym = "";
                }
            }
        });
        checkboxSymmetry_FR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                    strsym = "562";
                } else {
                    strsym = "";
                }
            }
        });
        checkboxSymmetry_PR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                    strsym = "563";
                } else {
                    strsym = "";
                }
            }
        });
        checkboxSymmetry_UN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                    strsym = "564";
                } else {
                    strsym = "";
                }
            }
        });

        // Polish Findview In Oncreate
        linear_polish = (LinearLayout) findViewById(R.id.linear_polish);
        relative6 = (RelativeLayout) findViewById(R.id.relative6);
        LineLotNo21 = (LinearLayout) findViewById(R.id.LineLotNo21);
        checkboxPolish_ID = (TypefacedCheckBox) findViewById(R.id.checkboxPolish_ID);
        checkboxPolish_EX = (TypefacedCheckBox) findViewById(R.id.checkboxPolish_EX);
        checkboxPolish_VG = (TypefacedCheckBox) findViewById(R.id.checkboxPolish_VG);
        checkboxPolish_GOOD = (TypefacedCheckBox) findViewById(R.id.checkboxPolish_GOOD);
        checkboxPolish_FR = (TypefacedCheckBox) findViewById(R.id.checkboxPolish_FR);
        LineLotNo22 = (LinearLayout) findViewById(R.id.LineLotNo22);
        checkboxPolish_PR = (TypefacedCheckBox) findViewById(R.id.checkboxPolish_PR);
        checkboxPolish_UN = (TypefacedCheckBox) findViewById(R.id.checkboxPolish_UN);

        // Polish group list; the boxes mirror the symmetry ones in order but use a separate list,
        // so a polish choice never unchecks a symmetry box.
        polishCheckboxList = new ArrayList<>();
        polishCheckboxList.add(checkboxPolish_ID);
        polishCheckboxList.add(checkboxPolish_EX);
        polishCheckboxList.add(checkboxPolish_VG);
        polishCheckboxList.add(checkboxPolish_GOOD);
        polishCheckboxList.add(checkboxPolish_FR);
        polishCheckboxList.add(checkboxPolish_PR);
        polishCheckboxList.add(checkboxPolish_UN);

        checkboxPolish_ID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                    // Polish ID yields "1170"; EX through UN yield "566" to "571" except FR, which
                    // yields "1089".
                    strpolish = "1170";
                } else {
                    strpolish = "";
                }
            }
        });
        checkboxPolish_EX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                    strpolish = "566";
                } else {
                    strpolish = "";
                }
            }
        });
        checkboxPolish_VG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                    strpolish = "567";
                } else {
                    strpolish = "";
                }
            }
        });
        checkboxPolish_GOOD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                    strpolish = "568";
                } else {
                    strpolish = "";
                }
            }
        });
        checkboxPolish_FR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                    strpolish = "1089";
                } else {
                    strpolish = "";
                }
            }
        });
        checkboxPolish_PR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                    strpolish = "570";
                } else {
                    strpolish = "";
                }
            }
        });
        checkboxPolish_UN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                    strpolish = "571";
                } else {
                    strpolish = "";
                }
            }
        });

        //    Fluorescense Findview In Oncreate
        linear_fluorescense = (LinearLayout) findViewById(R.id.linear_fluorescense);
        relative7 = (RelativeLayout) findViewById(R.id.relative7);
        LineLotNo23 = (LinearLayout) findViewById(R.id.LineLotNo23);
        checkboxFluorescense_N = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_N);
        checkboxFluorescense_FL0 = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_FL0);
        checkboxFluorescense_FL1 = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_FL1);
        checkboxFluorescense_FL2 = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_FL2);
        checkboxFluorescense_FL3 = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_FL3);
        checkboxFluorescense_FL4 = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_FL4);
        checkboxFluorescense_FNT = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_FNT);
        checkboxFluorescense_MED = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_MED);
        checkboxFluorescense_STG = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_STG);
        LineLotNo24 = (LinearLayout) findViewById(R.id.LineLotNo24);
        checkboxFluorescense_VST = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_VST);
        checkboxFluorescense_YFNT = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_YFNT);
        checkboxFluorescense_YMED = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_YMED);
        checkboxFluorescense_YSTR = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_YSTR);
        LineLotNo25 = (LinearLayout) findViewById(R.id.LineLotNo25);
        checkboxFluorescense_MED_BLUE = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_MED_BLUE);
        checkboxFluorescense_ST_BLUE = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_ST_BLUE);
        checkboxFluorescense_V_STG_BLUE = (TypefacedCheckBox) findViewById(R.id.checkboxFluorescense_V_STG_BLUE);

        // Fluorescence group list with 16 boxes; their listeners all write strfloor, and only one
        // can be checked at a time.
        fluorescenseCheckboxList = new ArrayList<>();
        fluorescenseCheckboxList.add(checkboxFluorescense_N);
        fluorescenseCheckboxList.add(checkboxFluorescense_FL0);
        fluorescenseCheckboxList.add(checkboxFluorescense_FL1);
        fluorescenseCheckboxList.add(checkboxFluorescense_FL2);
        fluorescenseCheckboxList.add(checkboxFluorescense_FL3);
        fluorescenseCheckboxList.add(checkboxFluorescense_FL4);
        fluorescenseCheckboxList.add(checkboxFluorescense_FNT);
        fluorescenseCheckboxList.add(checkboxFluorescense_MED);
        fluorescenseCheckboxList.add(checkboxFluorescense_STG);
        fluorescenseCheckboxList.add(checkboxFluorescense_VST);
        fluorescenseCheckboxList.add(checkboxFluorescense_YFNT);
        fluorescenseCheckboxList.add(checkboxFluorescense_YMED);
        fluorescenseCheckboxList.add(checkboxFluorescense_YSTR);
        fluorescenseCheckboxList.add(checkboxFluorescense_MED_BLUE);
        fluorescenseCheckboxList.add(checkboxFluorescense_ST_BLUE);
        fluorescenseCheckboxList.add(checkboxFluorescense_V_STG_BLUE);

        checkboxFluorescense_N.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    // N yields "60006"; the fluorescence codes range from two to five digits and
                    // are passed on as text.
                    strfloor = "60006";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_FL0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "66";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_FL1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "67";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_FL2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "69";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_FL3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "71";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_FL4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "1097";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_FNT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    // FNT, MED and STG yield "6007", "6009" and "7001", unlike the two-digit FL0
                    // to FL3 codes above them.
                    strfloor = "6007";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_MED.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "6009";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_STG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "7001";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_VST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "72";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_YFNT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    // The Y and BLUE variants yield codes from "748" to "754"; "753" is not
                    // produced by any box here.
                    strfloor = "748";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_YMED.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "749";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_YSTR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "750";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_MED_BLUE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "751";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_ST_BLUE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "752";
                } else {
                    strfloor = "";
                }
            }
        });
        checkboxFluorescense_V_STG_BLUE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                    strfloor = "754";
                } else {
                    // After this final fluorescence listener, every fluorescence box is wired and
                    // strfloor is written only through them.
                    strfloor = "";
                }
            }
        });

        // Milky Findview In Oncreate
        linear_milky = (LinearLayout) findViewById(R.id.linear_milky);
        relative8 = (RelativeLayout) findViewById(R.id.relative8);
        LineLotNo26 = (LinearLayout) findViewById(R.id.LineLotNo26);
        checkboxMilky_T0 = (TypefacedCheckBox) findViewById(R.id.checkboxMilky_T0);
        checkboxMilky_T1 = (TypefacedCheckBox) findViewById(R.id.checkboxMilky_T1);
        checkboxMilky_T2 = (TypefacedCheckBox) findViewById(R.id.checkboxMilky_T2);
        checkboxMilky_T3 = (TypefacedCheckBox) findViewById(R.id.checkboxMilky_T3);
        checkboxMilky_T4 = (TypefacedCheckBox) findViewById(R.id.checkboxMilky_T4);
        LineLotNo27 = (LinearLayout) findViewById(R.id.LineLotNo27);
        checkboxMilky_ML3 = (TypefacedCheckBox) findViewById(R.id.checkboxMilky_ML3);
        checkboxMilky_ML4 = (TypefacedCheckBox) findViewById(R.id.checkboxMilky_ML4);

        // Milky group list; a milky choice is the last requirement checked by the calculate
        // handler.
        milkyCheckboxList = new ArrayList<>();
        milkyCheckboxList.add(checkboxMilky_T0);
        milkyCheckboxList.add(checkboxMilky_T1);
        milkyCheckboxList.add(checkboxMilky_T2);
        milkyCheckboxList.add(checkboxMilky_T3);
        milkyCheckboxList.add(checkboxMilky_T4);
        milkyCheckboxList.add(checkboxMilky_ML3);
        milkyCheckboxList.add(checkboxMilky_ML4);

        checkboxMilky_T0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, milkyCheckboxList);
                    // T0 yields "1216" while T1 yields "1208" and T2 to T4 yield "1213" to "1215",
                    // so these codes do not follow the box order.
                    strmilky = "1216";
                } else {
                    strmilky = "";
                }
            }
        });
        checkboxMilky_T1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, milkyCheckboxList);
                    strmilky = "1208";
                } else {
                    strmilky = "";
                }
            }
        });
        checkboxMilky_T2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, milkyCheckboxList);
                    strmilky = "1213";
                } else {
                    strmilky = "";
                }
            }
        });
        checkboxMilky_T3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, milkyCheckboxList);
                    strmilky = "1214";
                } else {
                    strmilky = "";
                }
            }
        });
        checkboxMilky_T4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, milkyCheckboxList);
                    strmilky = "1215";
                } else {
                    strmilky = "";
                }
            }
        });
        checkboxMilky_ML3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, milkyCheckboxList);
                    // ML3 and ML4 yield "541" and "542"; they share the milky exclusion group with
                    // the T boxes.
                    strmilky = "541";
                } else {
                    strmilky = "";
                }
            }
        });
        checkboxMilky_ML4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, milkyCheckboxList);
                    strmilky = "542";
                } else {
                    strmilky = "";
                }
            }
        });
        // Certi Findview In Oncreate
        linear_Certi = (LinearLayout) findViewById(R.id.linear_Certi);
        relative9 = (RelativeLayout) findViewById(R.id.relative9);
        LineLotNo27 = (LinearLayout) findViewById(R.id.LineLotNo27);
        checkboxCerti_ML1 = (TypefacedCheckBox) findViewById(R.id.checkboxCerti_ML1);
        checkboxCerti_ML2 = (TypefacedCheckBox) findViewById(R.id.checkboxCerti_ML2);
        checkboxCerti_ML3 = (TypefacedCheckBox) findViewById(R.id.checkboxCerti_ML3);
        checkboxCerti_ML4 = (TypefacedCheckBox) findViewById(R.id.checkboxCerti_ML4);
        LineLotNo27 = (LinearLayout) findViewById(R.id.LineLotNo27);


        // Certificate group list of four boxes; like symmetry and polish, its value is optional
        // for calculation.
        certiCheckboxList = new ArrayList<>();
        certiCheckboxList.add(checkboxCerti_ML1);
        certiCheckboxList.add(checkboxCerti_ML2);
        certiCheckboxList.add(checkboxCerti_ML3);
        certiCheckboxList.add(checkboxCerti_ML4);

        checkboxCerti_ML1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, certiCheckboxList);
                    // Certificate codes run "1209" to "1212" from ML1 to ML4. Unchecking the
                    // chosen one sends certi_id as "".
                    strcerti = "1209";
                } else {
                    strcerti = "";
                }
            }
        });
        checkboxCerti_ML2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, certiCheckboxList);
                    strcerti = "1210";
                } else {
                    strcerti = "";
                }
            }
        });
        checkboxCerti_ML3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, certiCheckboxList);
                    strcerti = "1211";
                } else {
                    strcerti = "";
                }
            }
        });
        checkboxCerti_ML4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    changeButtonStyle((TypefacedCheckBox) buttonView, certiCheckboxList);
                    strcerti = "1212";
                } else {
                    strcerti = "";
                }
            }
        });

        //Calculation
        btnCalc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The else-if chain reports only the first missing value. For example, with a
                // shape chosen but no colour and no purity, only "Please Select Color." appears;
                // after a colour is chosen, the next tap reports purity. Each test also treats the
                // text "Select" in any letter case as missing.
                if (etPlaenNo.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(StonePlan2.this,"Please Enter Plan no.",Toast.LENGTH_SHORT).show();
                } else if (strshape.equalsIgnoreCase("Select") || strshape.equalsIgnoreCase("")) {
                    Toast.makeText(StonePlan2.this, "Please Please Select Shape.", Toast.LENGTH_SHORT).show();
                } else if (strcolor.equalsIgnoreCase("Select") || strcolor.equalsIgnoreCase("")) {
                    Toast.makeText(StonePlan2.this, "Please Select Color.", Toast.LENGTH_SHORT).show();
                } else if (strpurity.equalsIgnoreCase("Select") || strpurity.equalsIgnoreCase("")) {
                    Toast.makeText(StonePlan2.this, "Please Select Purity.", Toast.LENGTH_SHORT).show();
                } else if (strcut.equalsIgnoreCase("Select") || strcut.equalsIgnoreCase("")) {
                    Toast.makeText(StonePlan2.this, "Please Select Cut.", Toast.LENGTH_SHORT).show();
                } else if (etCarat.getText().toString().equalsIgnoreCase("")) {
                    // The carat text is checked after cut and before fluorescence, and only for
                    // emptiness. Any non-empty text, numeric or not, passes and is sent unchanged.
                    Toast.makeText(StonePlan2.this, "Please Enter Carats.", Toast.LENGTH_SHORT).show();
                } else if (strfloor.equalsIgnoreCase("Select") || strfloor.equalsIgnoreCase("")) {
                    Toast.makeText(StonePlan2.this, "Please Select Fluorescense.", Toast.LENGTH_SHORT).show();
                } else if (strmilky.equalsIgnoreCase("Select") || strmilky.equalsIgnoreCase("")) {
                    Toast.makeText(StonePlan2.this, "Please Select Milky.", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when the plan number, the carat text and the shape, colour,
                    // purity, cut, fluorescence and milky codes are all non-empty. The symmetry,
                    // polish and certificate codes may still be "".
                    Intent intent = new Intent(StonePlan2.this, StoneDetail.class);

                    // The plan number goes as the typed string, defaulting to "1" from onCreate;
                    // it is not parsed here.
                    intent.putExtra("plan_no", etPlaenNo.getText().toString());
                    intent.putExtra("lot_no", strlotno);
                    intent.putExtra("lvl_id", strleval);
                    intent.putExtra("shape_id", strshape);
                    intent.putExtra("purity_id", strpurity);
                    intent.putExtra("color_id", strcolor);
                    intent.putExtra("cut_id", strcut);
                    intent.putExtra("polish_id", strpolish);
                    // The receiving activity reads values by these exact key strings, including
                    // spellings such as "symmen_id" and "flour_id"; changing a key here alone
                    // would make that value arrive missing.
                    intent.putExtra("symmen_id", strsym);
                    intent.putExtra("flour_id", strfloor);
                    intent.putExtra("milky_id", strmilky);
                    intent.putExtra("certi_id", strcerti);
                    // The carat text is sent under the key "size", not under a carat-named key.
                    intent.putExtra("size", etCarat.getText().toString());
                    // This activity is not finished here, so pressing back from StoneDetail
                    // returns to the same checked boxes and typed text.
                    startActivity(intent);

                }
            }
        });

        // Reset clears only what StoneDetailDB stores and shows a toast; it changes none of the
        // checkboxes, text fields or code strings on this screen.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // deleteStoneDetail is called on every tap, with no confirmation and no check of
                // the current selections.
                stoneDetailDB.deleteStoneDetail();
                Toast.makeText(StonePlan2.this, " Details are Reset.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Makes one list behave like a one-choice-only group. It unchecks every member except
     * btnSelected, and each uncheck of a checked box synchronously runs that box's listener, which
     * clears the attribute field before the caller stores its new code.
     */
    public void changeButtonStyle(TypefacedCheckBox btnSelected, ArrayList<TypefacedCheckBox> buttonList)
    {
        // Walks the list by index; with an empty list nothing happens. A repeated entry is visited
        // once per occurrence.
        for (int i = 0; i < buttonList.size(); i++)
        {
            // Compares references, not contents, so only the exact view passed in is skipped,
            // including every occurrence of it if it appears more than once.
            if (btnSelected != buttonList.get(i))
            {
                // On a checked box this fires its listener with isChecked false, which is how the
                // previous code is cleared. On an already unchecked box, setChecked(false) changes
                // nothing and no callback runs.
                buttonList.get(i).setChecked(false);
            }
        }
    }


    /**
     * Handles the toolbar's up arrow enabled in onCreate; other menu items fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the id the action bar gives the up arrow, so tapping it closes this
        // screen and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The superclass is called even after finish(), so its own handling of the item still runs
        // and its result is returned.
        return super.onOptionsItemSelected(item);
    }

}
