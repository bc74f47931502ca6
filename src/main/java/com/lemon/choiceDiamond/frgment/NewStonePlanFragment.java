/*
 * Builds a single-choice stone search form inside a fragment. It has ten groups of styled check
 * boxes: shape, color, purity, cut, symmetry, polish, fluorescence, tension, certificate and
 * brown. Checking a box stores that box's id string in a String field for its group. Each listener
 * passes its group's list to changeButtonStyle so that only one box per group stays checked. The
 * calculate button checks plan number, carat, shape, color and purity in that order, then starts
 * StoneDetail with the collected ids as Intent extras. The reset button calls the database
 * helper's delete method.
 */
package com.lemon.choiceDiamond.frgment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lemon.choiceDiamond.Activity.StoneDetail;
import com.lemon.choiceDiamond.Activity.StonePlan;
import com.lemon.choiceDiamond.Activity.customcontrol.TypefacedCheckBox;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.StoneDetailDB;

import java.util.ArrayList;

/**
 * Holds view references, per-group box lists and the selected id strings as instance fields.
 * onCreateView fills the views and lists, so every handler here relies on that method having run
 * first. The selection strings start empty and change only through the box listeners. Those
 * listeners run on the UI thread, as do the button handlers that read the strings, so the fields
 * are never read and written from different threads.
 */
public class NewStonePlanFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate. Both methods must use the same constant, or
     * onCreate would read null for that parameter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Copied from the arguments Bundle in onCreate. They stay null when the fragment was built
     * without arguments, or when the Bundle lacks the key, because Bundle.getString returns null
     * for a missing key.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Callback target for onButtonPressed. It is null-checked before every use and set back to
     * null in onDetach, so a detached fragment no longer calls it.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Static, so a single reference is shared by every instance of this fragment class and lives
     * as long as the class does.
     */
    private static StonePlan instance;
    /**
     * Row containers for the box grids, each looked up by the layout id of the same name in
     * onCreateView. The box lookups are interleaved with these, so each row's lookup sits just
     * before the boxes that follow it in the code.
     */
    LinearLayout LineLotNo1, LineLotNo2, LineLotNo3, LineLotNo4, LineLotNo5,
    LineLotNo6, LineLotNo7, LineLotNo8, LineLotNo9, LineLotNo10, LineLotNo11,
    LineLotNo12, LineLotNo13, LineLotNo14, LineLotNo15, LineLotNo16,LineLotNo17,
    LineLotNo18,LineLotNo19,LineLotNo20,LineLotNo21,LineLotNo22, LineLotNo23, LineLotNo24,
            LineLotNo25,LineLotNo26,LineLotNo27,LineLotNo28;
    /**
     * Section containers, one per attribute group, assigned in onCreateView just before that
     * group's boxes are looked up.
     */
    LinearLayout linear_shape,linear_color,linear_purity,linear_cut,linear_symmetry,
    linear_polish,linear_fluorescense,linear_Tension,linear_Certi,linear_Brown;
    /**
     * Relative layouts numbered in the same order as the sections: relative1 goes with shape, then
     * color, purity, cut, symmetry, polish, fluorescence and tension, up to relative10 with brown.
     */
    RelativeLayout relative1,relative2,relative3,relative4,relative5,relative6,relative7,
    relative8,relative9,relative10;
    //toolbar
    private static TextView toolbar_title;
    /**
     * Toolbar found in the inflated layout. The same view id is also passed to
     * AppConstant.applyFont together with a font name string.
     */
    Toolbar toolbar;
    /**
     * btnCalc validates the form and launches the detail screen; btnReset calls the database
     * helper. Both get their click listeners at the very end of onCreateView, after every box
     * group has been wired.
     */
    Button btnCalc, btnReset;
    /**
     * etPlaenNo starts as "1" and is sent as the plan_no extra. etCarat starts empty, must be
     * filled before calculate proceeds, and is sent as the size extra. Both are passed on as raw
     * text, with no numeric parsing or range check in this class.
     */
    EditText etPlaenNo, etCarat, etPktno;

    //Shape
    TypefacedCheckBox checkboxShape_ROUND, checkboxShape_PRN, checkboxShape_SE,
            checkboxShape_SR, checkboxShape_CUS1, checkboxShape_CUS2,
            checkboxShape_EME, checkboxShape_LR, checkboxShape_OVEL, checkboxShape_MQ,
            checkboxShape_PEAR, checkboxShape_HRT, checkboxShape_LR_LRB, checkboxShape_RAD,
            checkboxShape_CHOKI, checkboxShape_FNCCUT, checkboxShape_TRILLON, checkboxShape_FANCY,
            checkboxShape_BAGUETTE, checkboxShape_CELCUT;
    /**
     * Every shape box in one list, so changeButtonStyle can uncheck all but the tapped one. A
     * shape box missing from this list would stay checked alongside another shape, while strshape
     * held only the id written last.
     */
    ArrayList<TypefacedCheckBox> shapeCheckboxList;

    //Color
    TypefacedCheckBox checkboxColor_D, checkboxColor_E , checkboxColor_F , checkboxColor_G, checkboxColor_H,
              checkboxColor_I , checkboxColor_J , checkboxColor_K , checkboxColor_L , checkboxColor_M,
              checkboxColor_N, checkboxColor_O , checkboxColor_P, checkboxColor_FN_FT_PINK , 
            checkboxShape_WX, checkboxShape_YZ, checkboxShape_FY,
            checkboxColor_FN_BR_PINK, checkboxColor_FN_PPL_PIN, checkboxColor_FN_BRN_YEL, checkboxColor_FN_LIT_PUR, checkboxColor_FN_LT_P_PK,
            checkboxColor_FN_LT_PINK,checkboxColor_FN_GRN_YEL, checkboxColor_FN_PINK,checkboxColor_FC_VY,checkboxColor_FC_LY,checkboxColor_FC,
    checkboxColor_FC_IY,checkboxColor_LC;
    /**
     * Color group list. It also holds checkboxShape_WX, checkboxShape_YZ and checkboxShape_FY.
     * Their listeners write strcolor and pass this list, so those three are exclusive with the
     * color boxes, not with the shape boxes.
     */
    ArrayList<TypefacedCheckBox> colorCheckboxList;

    //Purity
    TypefacedCheckBox checkboxPurity_FL,checkboxPurity_IF,checkboxPurity_VVS1,checkboxPurity_VVS2,
            checkboxPurity_VS1,checkboxPurity_VS2,checkboxPurity_SI1,checkboxPurity_SI1P,
            checkboxPurity_SI1M,checkboxPurity_SI2,checkboxPurity_SI2P,checkboxPurity_SI2M,
            checkboxPurity_SI3,checkboxPurity_SI3P,checkboxPurity_SI3M,checkboxPurity_I1_1,
            checkboxPurity_I1_2,checkboxPurity_I1_3,checkboxPurity_I1_4,checkboxPurity_I2_1,
            checkboxPurity_I2_2,checkboxPurity_I2_3,checkboxPurity_I2_4,checkboxPurity_I3_1,
            checkboxPurity_I3_2,checkboxPurity_I3_3,checkboxPurity_14,checkboxPurity_15;
    /**
     * Purity list of 28 boxes, counted from the //0 to //27 markers in onCreateView. Purity is one
     * of the three required groups, so an empty strpurity blocks the calculate step.
     */
    ArrayList<TypefacedCheckBox> purityCheckboxList;

    //Cut
    TypefacedCheckBox checkboxCut_ideal,checkboxCut_XXX,checkboxCut_FR,checkboxCut_ID,
            checkboxCut_EX_1,checkboxCut_EX_2,checkboxCut_EX_3,checkboxCut_VG_1,
            checkboxCut_VG_2,checkboxCut_VG_3,checkboxCut_GD_1,checkboxCut_GD_2,checkboxCut_GD_3;
    /**
     * Cut list of 13 boxes. strcut is not checked by the calculate handler and is passed as cut_id
     * even when it is empty.
     */
    ArrayList<TypefacedCheckBox> cutCheckboxList;

    //Symmetry
    TypefacedCheckBox checkboxSymmetry_ID,checkboxSymmetry_EX,checkboxSymmetry_VG,
            checkboxSymmetry_GOOD,checkboxSymmetry_FR,checkboxSymmetry_PR,
            checkboxSymmetry_UN;
    /**
     * Symmetry list of seven boxes. The chosen id is sent under the symmen_id extra key.
     */
    ArrayList<TypefacedCheckBox> symmetryCheckboxList;

    //Polish
    TypefacedCheckBox checkboxPolish_ID,checkboxPolish_EX,checkboxPolish_VG,
            checkboxPolish_GOOD,checkboxPolish_FR,checkboxPolish_PR,checkboxPolish_UN;
    /**
     * Polish list of seven boxes. strpolish is sent under polish_id and may be empty.
     */
    ArrayList<TypefacedCheckBox> polishCheckboxList;

    //Flourecense
    TypefacedCheckBox checkboxFluorescense_N,checkboxFluorescense_FL0,
            checkboxFluorescense_FL1,checkboxFluorescense_FL2,checkboxFluorescense_FL3,
            checkboxFluorescense_FL4,checkboxFluorescense_FNT,checkboxFluorescense_MED,
            checkboxFluorescense_STG,checkboxFluorescense_VST,checkboxFluorescense_YFNT,
            checkboxFluorescense_YMED,checkboxFluorescense_YSTR,checkboxFluorescense_MED_BLUE,
            checkboxFluorescense_ST_BLUE,checkboxFluorescense_V_STG_BLUE;
    /**
     * Fluorescence list of 16 boxes, indices 0 to 15. The selection lives in strfloor and is sent
     * under flour_id.
     */
    ArrayList<TypefacedCheckBox> fluorescenseCheckboxList;

    //Tension/Milky ID
    TypefacedCheckBox checkboxMilky_T0,checkboxMilky_T1,checkboxMilky_T2,
            checkboxMilky_T3,checkboxMilky_T4,checkboxMilky_ML3,checkboxMilky_ML4;
    /**
     * Tension list of the five boxes T0 to T4. Their listeners write strten, which the calculate
     * handler sends under the milky_id key.
     */
    ArrayList<TypefacedCheckBox> tensionCheckboxList;
    ArrayList<TypefacedCheckBox> milkyCheckboxList;

    //Certi
    TypefacedCheckBox checkboxCerti_ML1,checkboxCerti_ML2,checkboxCerti_ML3,checkboxCerti_ML4;
    /**
     * Certificate list, filled in the order ML4, ML3, ML2, ML1. The order has no effect on
     * clearing, because changeButtonStyle compares by reference. strcerti is sent as certi_id.
     */
    ArrayList<TypefacedCheckBox> certiCheckboxList;

    //Brown
    TypefacedCheckBox checkboxBrown_LB,checkboxBrown_DB;
    /**
     * Brown list of the two boxes LB and DB. Both listeners write strbrown.
     */
    ArrayList<TypefacedCheckBox> brownCheckboxList;

    /**
     * Database helper built in onCreateView with the host activity as its context. btnReset is its
     * only caller in this class.
     */
    StoneDetailDB stoneDetailDB;


    /**
     * Factory that stores both strings in an arguments Bundle before returning the fragment. The
     * framework keeps arguments when it recreates a fragment, which is why onCreate reads them
     * back from getArguments instead of relying on constructor state.
     */
    public static NewStonePlanFragment newInstance(String param1, String param2) {
        NewStonePlanFragment fragment = new NewStonePlanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created directly without setArguments; both
        // parameters then keep their null default.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

      /**
       * Inflates the form. For each group in turn, it finds the views, fills the group's list,
       * then attaches one listener per box, so a list is complete before any of its boxes can
       * fire. It then wires the two buttons and returns the view for the framework to attach.
       */
      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // attachToRoot is false because the fragment manager adds the returned view to container
          // itself. Attaching here as well would give the view a parent before the framework tries
          // to add it.
          View view= inflater.inflate(R.layout.activity_stone_plan2, container, false);

          //toolbar
          toolbar= (Toolbar) view.findViewById(R.id.toolbar);
          toolbar_title=(TextView)view.findViewById(R.id.title_tool);
          AppConstant.applyFont(getActivity(), view.findViewById(R.id.toolbar),"Jura-DemiBold");

          btnCalc= (Button) view.findViewById(R.id.btnCalc);
          btnReset= (Button) view.findViewById(R.id.btnReset);

          etPlaenNo= (EditText) view.findViewById(R.id.etPlan);
          // Default plan number "1", so the plan check in btnCalc passes unless the user clears
          // the field.
          etPlaenNo.setText("1");
          // Moves the caret to the end of the prefilled text. The length is 1, so the caret sits
          // at index 1, after the digit, and anything typed is appended to "1" rather than placed
          // before it.
          etPlaenNo.setSelection(etPlaenNo.length());
          etCarat= (EditText) view.findViewById(R.id.etCarat);

          btnCalc= (Button) view.findViewById(R.id.btnCalc);
          btnReset= (Button) view.findViewById(R.id.btnReset);


          // getActivity() returns the host here because onCreateView runs only while the fragment
          // is attached to an activity.
          stoneDetailDB=new StoneDetailDB(getActivity());

          //Shape
          linear_shape= (LinearLayout) view.findViewById(R.id.linear_shape);
          relative1= (RelativeLayout) view.findViewById(R.id.relative1);
          LineLotNo1= (LinearLayout) view.findViewById(R.id.LineLotNo1);

          // Each cast assumes the layout element with this id is a TypefacedCheckBox. If the id is
          // absent, findViewById returns null and the later setOnCheckedChangeListener call on
          // that field throws a NullPointerException.
          checkboxShape_ROUND= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_ROUND);
          checkboxShape_PRN= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_PRN);
          checkboxShape_SE= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_SE);
          checkboxShape_SR= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_SR);
          LineLotNo2= (LinearLayout) view.findViewById(R.id.LineLotNo2);
          checkboxShape_CUS1= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_CUS1);
          checkboxShape_CUS2= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_CUS2);
          checkboxShape_EME= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_EME);
          checkboxShape_LR= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_LR);
          LineLotNo3= (LinearLayout) view.findViewById(R.id.LineLotNo3);
          checkboxShape_OVEL= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_OVEL);
          checkboxShape_MQ= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_MQ);
          checkboxShape_PEAR= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_PEAR);
          checkboxShape_HRT= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_HRT);
          LineLotNo4= (LinearLayout) view.findViewById(R.id.LineLotNo4);
          checkboxShape_LR_LRB= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_LR_LRB);
          checkboxShape_RAD= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_RAD);
          checkboxShape_CHOKI= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_CHOKI);
          checkboxShape_FNCCUT= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_FNCCUT);
          LineLotNo5= (LinearLayout) view.findViewById(R.id.LineLotNo5);
          checkboxShape_TRILLON= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_TRILLON);
          checkboxShape_FANCY= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_FANCY);
          checkboxShape_BAGUETTE= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_BAGUETTE);
          checkboxShape_CELCUT= (TypefacedCheckBox) view.findViewById(R.id.checkboxShape_CELCUT);

          // Filled in the same order as the lookups above: four boxes after each of LineLotNo1 to
          // LineLotNo5, 20 in all. changeButtonStyle compares entries by reference, so reordering
          // this list would not change which boxes get cleared.
          shapeCheckboxList = new ArrayList<TypefacedCheckBox>();
          shapeCheckboxList.add(checkboxShape_ROUND);
          shapeCheckboxList.add(checkboxShape_PRN);
          shapeCheckboxList.add(checkboxShape_SE);
          shapeCheckboxList.add(checkboxShape_SR);
          shapeCheckboxList.add(checkboxShape_CUS1);
          shapeCheckboxList.add(checkboxShape_CUS2);
          shapeCheckboxList.add(checkboxShape_EME);
          shapeCheckboxList.add(checkboxShape_LR);
          shapeCheckboxList.add(checkboxShape_OVEL);
          shapeCheckboxList.add(checkboxShape_MQ);
          shapeCheckboxList.add(checkboxShape_PEAR);
          shapeCheckboxList.add(checkboxShape_HRT);//12
          shapeCheckboxList.add(checkboxShape_LR_LRB);//13
          shapeCheckboxList.add(checkboxShape_RAD);//14
          shapeCheckboxList.add(checkboxShape_CHOKI);//15
          shapeCheckboxList.add(checkboxShape_FNCCUT);//16
          shapeCheckboxList.add(checkboxShape_TRILLON);//17
          shapeCheckboxList.add(checkboxShape_FANCY);//18
          shapeCheckboxList.add(checkboxShape_BAGUETTE);//19
          shapeCheckboxList.add(checkboxShape_CELCUT);//20




          // Every box in every group uses this same listener shape. On a check, it first clears
          // the rest of its group through changeButtonStyle, then stores its own id string. On an
          // uncheck, it empties the group's field. The cast of buttonView is valid because the
          // listener is only ever attached to the box it was created for.
          checkboxShape_ROUND.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      // The id must be written after changeButtonStyle returns. Clearing the
                      // previously checked box calls that box's listener with isChecked false,
                      // which empties strshape. If this assignment came first, that callback would
                      // wipe the new id.
                      strshape = "2";
                  } else {
                      // Reached in two ways: the user taps the checked box again, or another shape
                      // box clears it through changeButtonStyle. In the first case strshape stays
                      // empty, and btnCalc then shows the shape toast.
                      strshape = "";
                  }

              }
          });

          checkboxShape_PRN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      // Trace with ROUND checked and PRN tapped. changeButtonStyle calls
                      // ROUND.setChecked(false); ROUND's listener runs and sets strshape to "".
                      // The other 18 boxes are already unchecked, so setChecked(false) changes
                      // nothing and fires nothing for them. Control returns here and strshape ends
                      // as "51".
                      strshape = "51";
                  } else {
                      // Tapping PRN a second time unchecks it without any other box being checked.
                      // strshape is left empty, so the form has no shape until another box is
                      // chosen.
                      strshape = "";
                  }

              }
          });
          checkboxShape_SE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      // Written only when SE becomes checked. A repeated setChecked(true) on an
                      // already checked box does not fire the listener, so strshape is not
                      // rewritten.
                      strshape = "479";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_SR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "400";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_CUS1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "518";
                  } else {
                      strshape = "";
                  }

              }
          });
          // CUS2 writes the same id string, "518", as CUS1. Choosing either box gives the same
          // shape_id extra; only the checked state shown on screen differs.
          checkboxShape_CUS2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "518";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_EME.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "53";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_LR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "550";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_OVEL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "100";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_MQ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "57";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_PEAR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "54";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_HRT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "478";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_LR_LRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      // The LR_LRB box sits at list index 12 (the //13 marker counts from one in
                      // this group). Its listener still clears all 19 other shape boxes, whatever
                      // its position.
                      strshape = "824";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_RAD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "485";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_CHOKI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "773";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_FNCCUT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "774";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_TRILLON.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "760";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_FANCY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "775";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_BAGUETTE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      strshape = "771";
                  } else {
                      strshape = "";
                  }

              }
          });
          checkboxShape_CELCUT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, shapeCheckboxList);
                      // Last box in the shape list. Like the others, it calls changeButtonStyle
                      // before writing, so checking it clears any of the 19 boxes before it.
                      strshape = "762";
                  } else {
                      strshape = "";
                  }

              }
          });

          /************************************************************************************************************
           *
           * Color
           *
           ************************************************************************************************************/
          linear_color= (LinearLayout) view.findViewById(R.id.linear_color);
          // Color section: the rows LineLotNo6 to LineLotNo12 hold 30 boxes, the largest group in
          // the form, all writing the single field strcolor.
          relative2= (RelativeLayout) view.findViewById(R.id.relative2);
          LineLotNo6= (LinearLayout) view.findViewById(R.id.LineLotNo6);

          checkboxColor_D= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_D);
          checkboxColor_E= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_E);
          checkboxColor_F= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_F);
          checkboxColor_G= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_G);
          checkboxColor_H= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_H);
          LineLotNo7= (LinearLayout) view.findViewById(R.id.LineLotNo7);
          checkboxColor_I= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_I);
          checkboxColor_J= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_J);
          checkboxColor_K= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_K);
          checkboxColor_L= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_L);
          checkboxColor_M= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_M);
          LineLotNo8= (LinearLayout) view.findViewById(R.id.LineLotNo8);
          checkboxColor_N= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_N);
          checkboxColor_O= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_O);
          checkboxColor_P= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_P);
          // These three boxes are looked up inside the color section. They join colorCheckboxList
          // at indices 13 to 15, and their listeners set strcolor.
          checkboxShape_WX=(TypefacedCheckBox)view.findViewById(R.id.checkboxShape_WX);
          checkboxShape_YZ=(TypefacedCheckBox)view.findViewById(R.id.checkboxShape_YZ);
          checkboxShape_FY=(TypefacedCheckBox)view.findViewById(R.id.checkboxShape_FY);
          LineLotNo9= (LinearLayout) view.findViewById(R.id.LineLotNo9);
          checkboxColor_FN_FT_PINK= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FN_FT_PINK);
          checkboxColor_FN_BR_PINK= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FN_BR_PINK);
          checkboxColor_FN_PPL_PIN= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FN_PPL_PIN);
          checkboxColor_FN_BRN_YEL= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FN_BRN_YEL);
          LineLotNo10= (LinearLayout) view.findViewById(R.id.LineLotNo10);
          checkboxColor_FN_LIT_PUR= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FN_LIT_PUR);
          checkboxColor_FN_LT_P_PK= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FN_LT_P_PK);
          checkboxColor_FN_LT_PINK= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FN_LT_PINK);
          checkboxColor_FN_GRN_YEL= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FN_GRN_YEL);
          LineLotNo11= (LinearLayout) view.findViewById(R.id.LineLotNo11);
          checkboxColor_FN_PINK= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FN_PINK);
          checkboxColor_FC_VY= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FC_VY);
          checkboxColor_FC_LY= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FC_LY);
          checkboxColor_FC= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FC);
          LineLotNo12= (LinearLayout) view.findViewById(R.id.LineLotNo12);
          checkboxColor_FC_IY= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_FC_IY);
          checkboxColor_LC= (TypefacedCheckBox) view.findViewById(R.id.checkboxColor_LC);

          // Built from all 30 color boxes in index order 0 to 29, as the markers show. Checking
          // any one of them clears the other 29 through changeButtonStyle.
          colorCheckboxList=new ArrayList<TypefacedCheckBox>();
          colorCheckboxList.add(checkboxColor_D);//0
          colorCheckboxList.add(checkboxColor_E);//1
          colorCheckboxList.add(checkboxColor_F);//2
          colorCheckboxList.add(checkboxColor_G);//3
          colorCheckboxList.add(checkboxColor_H);//4
          colorCheckboxList.add(checkboxColor_I);//5
          colorCheckboxList.add(checkboxColor_J);//6
          colorCheckboxList.add(checkboxColor_K);//7
          colorCheckboxList.add(checkboxColor_L);//8
          colorCheckboxList.add(checkboxColor_M);//9
          colorCheckboxList.add(checkboxColor_N);//10
          colorCheckboxList.add(checkboxColor_O);//11
          colorCheckboxList.add(checkboxColor_P);//12
          colorCheckboxList.add(checkboxShape_WX);//13
          colorCheckboxList.add(checkboxShape_YZ);//14
          colorCheckboxList.add(checkboxShape_FY);//15
          colorCheckboxList.add(checkboxColor_FN_FT_PINK);//16
          colorCheckboxList.add(checkboxColor_FN_BR_PINK);//17
          colorCheckboxList.add(checkboxColor_FN_PPL_PIN);//18
          colorCheckboxList.add(checkboxColor_FN_BRN_YEL);//19
          colorCheckboxList.add(checkboxColor_FN_LIT_PUR);//20
          colorCheckboxList.add(checkboxColor_FN_LT_P_PK);//21
          colorCheckboxList.add(checkboxColor_FN_LT_PINK);//22
          colorCheckboxList.add(checkboxColor_FN_GRN_YEL);//23
          colorCheckboxList.add(checkboxColor_FN_PINK);//24
          colorCheckboxList.add(checkboxColor_FC_VY);//25
          colorCheckboxList.add(checkboxColor_FC_LY);//26
          colorCheckboxList.add(checkboxColor_FC);//27
          colorCheckboxList.add(checkboxColor_FC_IY);//28
          colorCheckboxList.add(checkboxColor_LC);//29

          // Color is required. If no color box is checked, strcolor is empty, and btnCalc stops at
          // the color toast once the plan, carat and shape checks have passed.
          checkboxColor_D.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      // Assigned after changeButtonStyle for the same reason as in the shape
                      // group: clearing a previously checked color box runs its else branch and
                      // empties strcolor before this line runs.
                      strcolor = "4";
                  } else {
                      strcolor = "";
                  }

              }
          });

          checkboxColor_E.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "5";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_F.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "6";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_G.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "7";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "8";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_I.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "9";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_J.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "10";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_K.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "11";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_L.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "12";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_M.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "13";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_N.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "14";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_O.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      // O writes "1171" rather than a value continuing from N's "14". Each id is a
                      // literal inside its own listener, so changing one box's id touches only
                      // that listener.
                      strcolor = "1171";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_P.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "1172";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxShape_WX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      // Because this listener receives colorCheckboxList, checking WX unchecks
                      // every color box, while any checked shape box stays as it is.
                      strcolor = "18";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxShape_YZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "439";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxShape_FY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "1173";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FN_FT_PINK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "819";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FN_BR_PINK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "820";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FN_PPL_PIN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "821";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FN_BRN_YEL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "826";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FN_LIT_PUR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "827";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FN_LT_P_PK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "831";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FN_LT_PINK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "525";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FN_GRN_YEL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "531";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FN_PINK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "532";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FC_VY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "795";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FC_LY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "796";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "557";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_FC_IY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      strcolor = "768";
                  } else {
                      strcolor = "";
                  }

              }
          });
          checkboxColor_LC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, colorCheckboxList);
                      // Last entry of the color list. Checking LC clears the 29 color boxes before
                      // it and sets strcolor to "102".
                      strcolor = "102";
                  } else {
                      strcolor = "";
                  }

              }
          });

          /************************************************************************************************************
           *
           * Purity
           *
           ************************************************************************************************************/
          linear_purity= (LinearLayout) view.findViewById(R.id.linear_purity);
          // Purity section: rows LineLotNo13 to LineLotNo16 hold the 28 purity boxes, all writing
          // strpurity.
          relative3= (RelativeLayout) view.findViewById(R.id.relative3);
          LineLotNo13= (LinearLayout) view.findViewById(R.id.LineLotNo13);
          checkboxPurity_FL= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_FL);
          checkboxPurity_IF= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_IF);
          checkboxPurity_VVS1= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_VVS1);
          checkboxPurity_VVS2= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_VVS2);
          checkboxPurity_VS1= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_VS1);
          LineLotNo14= (LinearLayout) view.findViewById(R.id.LineLotNo14);
          checkboxPurity_VS2= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_VS2);
          checkboxPurity_SI1= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_SI1);
          checkboxPurity_SI1P= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_SI1P);
          checkboxPurity_SI1M= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_SI1M);
          checkboxPurity_SI2= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_SI2);
          checkboxPurity_SI2P= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_SI2P);
          checkboxPurity_SI2M= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_SI2M);
          checkboxPurity_SI3= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_SI3);
          checkboxPurity_SI3P= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_SI3P);
          checkboxPurity_SI3M= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_SI3M);
          checkboxPurity_I1_1= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I1_1);
          LineLotNo15= (LinearLayout) view.findViewById(R.id.LineLotNo15);
          checkboxPurity_I1_2= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I1_2);
          checkboxPurity_I1_3= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I1_3);
          checkboxPurity_I1_4= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I1_4);
          checkboxPurity_I2_1= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I2_1);
          checkboxPurity_I2_2= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I2_2);
          checkboxPurity_I2_3= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I2_3);
          checkboxPurity_I2_4= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I2_4);
          LineLotNo16= (LinearLayout) view.findViewById(R.id.LineLotNo16);
          checkboxPurity_I3_1= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I3_1);
          checkboxPurity_I3_2= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I3_2);
          checkboxPurity_I3_3= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_I3_3);
          checkboxPurity_14= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_14);
          checkboxPurity_15= (TypefacedCheckBox) view.findViewById(R.id.checkboxPurity_15);

          // Filled in lookup order. The //0 to //27 markers give each box's position, which only
          // serves as a count, since clearing goes by reference.
          purityCheckboxList=new ArrayList<TypefacedCheckBox>();
          purityCheckboxList.add(checkboxPurity_FL);//0
          purityCheckboxList.add(checkboxPurity_IF);//1
          purityCheckboxList.add(checkboxPurity_VVS1);//2
          purityCheckboxList.add(checkboxPurity_VVS2);//3
          purityCheckboxList.add(checkboxPurity_VS1);//4
          purityCheckboxList.add(checkboxPurity_VS2);//5
          purityCheckboxList.add(checkboxPurity_SI1);//6
          purityCheckboxList.add(checkboxPurity_SI1P);//7
          purityCheckboxList.add(checkboxPurity_SI1M);//8
          purityCheckboxList.add(checkboxPurity_SI2);//9
          purityCheckboxList.add(checkboxPurity_SI2P);//10
          purityCheckboxList.add(checkboxPurity_SI2M);//11
          purityCheckboxList.add(checkboxPurity_SI3);//12
          purityCheckboxList.add(checkboxPurity_SI3P);//13
          purityCheckboxList.add(checkboxPurity_SI3M);//14
          purityCheckboxList.add(checkboxPurity_I1_1);//15
          purityCheckboxList.add(checkboxPurity_I1_2);//16
          purityCheckboxList.add(checkboxPurity_I1_3);//17
          purityCheckboxList.add(checkboxPurity_I1_4);//18
          purityCheckboxList.add(checkboxPurity_I2_1);//19
          purityCheckboxList.add(checkboxPurity_I2_2);//20
          purityCheckboxList.add(checkboxPurity_I2_3);//21
          purityCheckboxList.add(checkboxPurity_I2_4);//22
          purityCheckboxList.add(checkboxPurity_I3_1);//23
          purityCheckboxList.add(checkboxPurity_I3_2);//24
          purityCheckboxList.add(checkboxPurity_I3_3);//25
          purityCheckboxList.add(checkboxPurity_14);//26
          purityCheckboxList.add(checkboxPurity_15);//27

          // Purity is the last of the three required groups checked by btnCalc. An empty strpurity
          // here produces the purity toast only after shape and color are both set.
          checkboxPurity_FL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "19";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_IF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1176";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_VVS1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1177";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_VVS2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1178";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_VS1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1179";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_VS2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1181";
                  } else {
                      strpurity = "";
                  }

              }
          });
          // SI1P's listener is registered before SI1's, the reverse of their list order. This has
          // no effect, because each listener is bound to its own box and runs only for that box.
          checkboxPurity_SI1P.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      // SI1P writes "1182" and SI1 writes "1183", while SI1 has list index 6 and
                      // SI1P index 7. The id strings do not follow list order, so no index-to-id
                      // arithmetic can replace the literals.
                      strpurity = "1182";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_SI1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1183";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_SI1M.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1184";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_SI2P.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1185";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_SI2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1186";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_SI2M.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1187";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_SI3P.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1188";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_SI3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1189";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_SI3M.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1190";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I1_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1191";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I1_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1192";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I1_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1193";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I1_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1194";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I2_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1195";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I2_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1196";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I2_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1197";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I2_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1198";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I3_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1199";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I3_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1200";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_I3_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1201";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      strpurity = "1202";
                  } else {
                      strpurity = "";
                  }

              }
          });
          checkboxPurity_15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, purityCheckboxList);
                      // Last purity box, list index 27. Checking it clears indices 0 to 26 before
                      // strpurity is set to "1203".
                      strpurity = "1203";
                  } else {
                      strpurity = "";
                  }

              }
          });


          /************************************************************************************************************
           *
           * CUT
           *
           ************************************************************************************************************/
          linear_cut= (LinearLayout) view.findViewById(R.id.linear_cut);
          // Cut section: rows LineLotNo17 and LineLotNo18 hold 13 boxes, all writing strcut.
          relative4= (RelativeLayout) view.findViewById(R.id.relative4);
          LineLotNo17= (LinearLayout) view.findViewById(R.id.LineLotNo17);
          checkboxCut_ideal= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_ideal);
          checkboxCut_XXX= (TypefacedCheckBox)view.findViewById(R.id.checkboxCut_XXX);
          checkboxCut_FR= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_FR);
          checkboxCut_ID= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_ID);
          checkboxCut_EX_1= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_EX_1);
          checkboxCut_EX_2= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_EX_2);
          checkboxCut_EX_3= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_EX_3);
          LineLotNo18= (LinearLayout) view.findViewById(R.id.LineLotNo18);
          checkboxCut_VG_1= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_VG_1);
          checkboxCut_VG_2= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_VG_2);
          checkboxCut_VG_3= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_VG_3);
          checkboxCut_GD_1= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_GD_1);
          checkboxCut_GD_2= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_GD_2);
          checkboxCut_GD_3= (TypefacedCheckBox) view.findViewById(R.id.checkboxCut_GD_3);

          // Only the first four entries carry index markers, but the list holds all 13 cut boxes,
          // from checkboxCut_ideal at index 0 to checkboxCut_GD_3 at index 12.
          cutCheckboxList=new ArrayList<TypefacedCheckBox>();
          cutCheckboxList.add(checkboxCut_ideal);//0
          cutCheckboxList.add(checkboxCut_XXX);//1
          cutCheckboxList.add(checkboxCut_FR);//2
          cutCheckboxList.add(checkboxCut_ID);//3
          cutCheckboxList.add(checkboxCut_EX_1);
          cutCheckboxList.add(checkboxCut_EX_2);
          cutCheckboxList.add(checkboxCut_EX_3);
          cutCheckboxList.add(checkboxCut_VG_1);
          cutCheckboxList.add(checkboxCut_VG_2);
          cutCheckboxList.add(checkboxCut_VG_3);
          cutCheckboxList.add(checkboxCut_GD_1);
          cutCheckboxList.add(checkboxCut_GD_2);
          cutCheckboxList.add(checkboxCut_GD_3);

          // Cut is optional. If no cut box is checked, strcut stays "" and is still sent as cut_id
          // when calculate succeeds.
          checkboxCut_ideal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "442";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_XXX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "552";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_FR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "1083";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_ID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "1169";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_EX_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      // EX_1 writes "58" while EX_2 and EX_3 write "543" and "544". Each box's id
                      // is chosen only by its literal here, not by its position in the group.
                      strcut = "58";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_EX_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "543";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_EX_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "544";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_VG_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "59";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_VG_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "545";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_VG_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "546";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_GD_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "548";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_GD_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "60";
                  } else {
                      strcut = "";
                  }

              }
          });
          checkboxCut_GD_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, cutCheckboxList);
                      strcut = "549";
                  } else {
                      strcut = "";
                  }

              }
          });

          /************************************************************************************************************
           *
           * Symmentery
           *
           ************************************************************************************************************/
          linear_symmetry= (LinearLayout) view.findViewById(R.id.linear_symmetry);
          // Symmetry section: rows LineLotNo19 and LineLotNo20 hold seven boxes, five and two.
          relative5= (RelativeLayout) view.findViewById(R.id.relative5);
          LineLotNo19= (LinearLayout) view.findViewById(R.id.LineLotNo19);
          checkboxSymmetry_ID= (TypefacedCheckBox) view.findViewById(R.id.checkboxSymmetry_ID);
          checkboxSymmetry_EX= (TypefacedCheckBox) view.findViewById(R.id.checkboxSymmetry_EX);
          checkboxSymmetry_VG= (TypefacedCheckBox) view.findViewById(R.id.checkboxSymmetry_VG);
          checkboxSymmetry_GOOD= (TypefacedCheckBox)view.findViewById(R.id.checkboxSymmetry_GOOD);
          checkboxSymmetry_FR= (TypefacedCheckBox) view.findViewById(R.id.checkboxSymmetry_FR);
          LineLotNo20= (LinearLayout) view.findViewById(R.id.LineLotNo20);
          checkboxSymmetry_PR= (TypefacedCheckBox) view.findViewById(R.id.checkboxSymmetry_PR);
          checkboxSymmetry_UN= (TypefacedCheckBox) view.findViewById(R.id.checkboxSymmetry_UN);

          // Seven boxes at indices 0 to 6. Each listener passes this list, so symmetry choices
          // never affect polish boxes, even where the two sections use matching suffixes.
          symmetryCheckboxList=new ArrayList<TypefacedCheckBox>();
          symmetryCheckboxList.add(checkboxSymmetry_ID);//0
          symmetryCheckboxList.add(checkboxSymmetry_EX);//1
          symmetryCheckboxList.add(checkboxSymmetry_VG);//2
          symmetryCheckboxList.add(checkboxSymmetry_GOOD);//3
          symmetryCheckboxList.add(checkboxSymmetry_FR);//4
          symmetryCheckboxList.add(checkboxSymmetry_PR);//5
          symmetryCheckboxList.add(checkboxSymmetry_UN);//6

          // The symmetry ids run "558" to "564" in list order. strsym is optional and is sent as
          // symmen_id.
          checkboxSymmetry_ID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                      strsym = "558";
                  } else {
                      strsym = "";
                  }

              }
          });
          checkboxSymmetry_EX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                      strsym = "559";
                  } else {
                      strsym = "";
                  }

              }
          });
          checkboxSymmetry_VG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                      strsym = "560";
                  } else {
                      strsym = "";
                  }

              }
          });

          checkboxSymmetry_GOOD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                      strsym = "561";
                  } else {
                      strsym = "";
                  }

              }
          });
          checkboxSymmetry_FR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                      strsym = "562";
                  } else {
                      strsym = "";
                  }

              }
          });

          checkboxSymmetry_PR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                      strsym = "563";
                  } else {
                      strsym = "";
                  }

              }
          });
          checkboxSymmetry_UN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, symmetryCheckboxList);
                      strsym = "564";
                  } else {
                      strsym = "";
                  }

              }
          });

          /************************************************************************************************************
           *
           * Polish
           *
           ************************************************************************************************************/
          linear_polish= (LinearLayout) view.findViewById(R.id.linear_polish);
          // Polish section: rows LineLotNo21 and LineLotNo22, laid out the same way as symmetry,
          // with five boxes and then two.
          relative6= (RelativeLayout) view.findViewById(R.id.relative6);
          LineLotNo21= (LinearLayout) view.findViewById(R.id.LineLotNo21);
          checkboxPolish_ID= (TypefacedCheckBox) view.findViewById(R.id.checkboxPolish_ID);
          checkboxPolish_EX= (TypefacedCheckBox) view.findViewById(R.id.checkboxPolish_EX);
          checkboxPolish_VG= (TypefacedCheckBox) view.findViewById(R.id.checkboxPolish_VG);
          checkboxPolish_GOOD= (TypefacedCheckBox)view.findViewById(R.id.checkboxPolish_GOOD);
          checkboxPolish_FR= (TypefacedCheckBox) view.findViewById(R.id.checkboxPolish_FR);
          LineLotNo22= (LinearLayout) view.findViewById(R.id.LineLotNo22);
          checkboxPolish_PR= (TypefacedCheckBox) view.findViewById(R.id.checkboxPolish_PR);
          checkboxPolish_UN= (TypefacedCheckBox) view.findViewById(R.id.checkboxPolish_UN);

          // Kept apart from symmetryCheckboxList, so checking checkboxPolish_EX clears only polish
          // boxes and leaves a checked symmetry box in place.
          polishCheckboxList=new ArrayList<TypefacedCheckBox>();
          polishCheckboxList.add(checkboxPolish_ID);//0
          polishCheckboxList.add(checkboxPolish_EX);//1
          polishCheckboxList.add(checkboxPolish_VG);//2
          polishCheckboxList.add(checkboxPolish_GOOD);//3
          polishCheckboxList.add(checkboxPolish_FR);//4
          polishCheckboxList.add(checkboxPolish_PR);//5
          polishCheckboxList.add(checkboxPolish_UN);//6

          // The polish ids run "565" to "571" in list order. strpolish is optional and is sent as
          // polish_id.
          checkboxPolish_ID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                      strpolish = "565";
                  } else {
                      strpolish = "";
                  }

              }
          });
          checkboxPolish_EX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                      strpolish = "566";
                  } else {
                      strpolish = "";
                  }

              }
          });
          checkboxPolish_VG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                      strpolish = "567";
                  } else {
                      strpolish = "";
                  }

              }
          });

          checkboxPolish_GOOD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                      strpolish = "568";
                  } else {
                      strpolish = "";
                  }

              }
          });
          checkboxPolish_FR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                      strpolish = "569";
                  } else {
                      strpolish = "";
                  }

              }
          });

          checkboxPolish_PR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                      strpolish = "570";
                  } else {
                      strpolish = "";
                  }

              }
          });
          checkboxPolish_UN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, polishCheckboxList);
                      strpolish = "571";
                  } else {
                      strpolish = "";
                  }

              }
          });

          /************************************************************************************************************
           *
           * Fluorescense
           *
           ************************************************************************************************************/
          linear_fluorescense= (LinearLayout) view.findViewById(R.id.linear_fluorescense);
          // Fluorescence section: rows LineLotNo23 to LineLotNo25 hold 16 boxes, all writing
          // strfloor.
          relative7= (RelativeLayout) view.findViewById(R.id.relative7);
          LineLotNo23= (LinearLayout) view.findViewById(R.id.LineLotNo23);
          checkboxFluorescense_N= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_N);
          checkboxFluorescense_FL0= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_FL0);
          checkboxFluorescense_FL1= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_FL1);
          checkboxFluorescense_FL2= (TypefacedCheckBox)view.findViewById(R.id.checkboxFluorescense_FL2);
          checkboxFluorescense_FL3= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_FL3);
          checkboxFluorescense_FL4= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_FL4);
          checkboxFluorescense_FNT= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_FNT);
          checkboxFluorescense_MED= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_MED);
          checkboxFluorescense_STG= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_STG);
          LineLotNo24= (LinearLayout) view.findViewById(R.id.LineLotNo24);
          checkboxFluorescense_VST= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_VST);
          checkboxFluorescense_YFNT= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_YFNT);
          checkboxFluorescense_YMED= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_YMED);
          checkboxFluorescense_YSTR= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_YSTR);
          LineLotNo25= (LinearLayout) view.findViewById(R.id.LineLotNo25);
          checkboxFluorescense_MED_BLUE= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_MED_BLUE);
          checkboxFluorescense_ST_BLUE= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_ST_BLUE);
          checkboxFluorescense_V_STG_BLUE= (TypefacedCheckBox) view.findViewById(R.id.checkboxFluorescense_V_STG_BLUE);

          // Sixteen boxes, indices 0 to 15. A check on any of them clears the other 15.
          fluorescenseCheckboxList=new ArrayList<TypefacedCheckBox>();
          fluorescenseCheckboxList.add(checkboxFluorescense_N);//0
          fluorescenseCheckboxList.add(checkboxFluorescense_FL0);//1
          fluorescenseCheckboxList.add(checkboxFluorescense_FL1);//2
          fluorescenseCheckboxList.add(checkboxFluorescense_FL2);//3
          fluorescenseCheckboxList.add(checkboxFluorescense_FL3);//4
          fluorescenseCheckboxList.add(checkboxFluorescense_FL4);//5
          fluorescenseCheckboxList.add(checkboxFluorescense_FNT);//6
          fluorescenseCheckboxList.add(checkboxFluorescense_MED);//7
          fluorescenseCheckboxList.add(checkboxFluorescense_STG);//8
          fluorescenseCheckboxList.add(checkboxFluorescense_VST);//9
          fluorescenseCheckboxList.add(checkboxFluorescense_YFNT);//10
          fluorescenseCheckboxList.add(checkboxFluorescense_YMED);//11
          fluorescenseCheckboxList.add(checkboxFluorescense_YSTR);//12
          fluorescenseCheckboxList.add(checkboxFluorescense_MED_BLUE);//13
          fluorescenseCheckboxList.add(checkboxFluorescense_ST_BLUE);//14
          fluorescenseCheckboxList.add(checkboxFluorescense_V_STG_BLUE);//15

          // Fluorescence is optional. With nothing checked, strfloor is "" when it is sent as
          // flour_id.
          checkboxFluorescense_N.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "66";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_FL0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      // FL0 writes "66", the same id string as N. Either box therefore produces
                      // the same flour_id extra, and only the checked box on screen tells them
                      // apart.
                      strfloor = "66";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_FL1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "67";
                  } else {
                      strfloor = "";
                  }

              }
          });

          checkboxFluorescense_FL2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "69";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_FL3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "71";
                  } else {
                      strfloor = "";
                  }

              }
          });

          checkboxFluorescense_FL4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "1097";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_FNT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "6007";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_MED.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "6009";
                  } else {
                      strfloor = "";
                  }

              }
          });

          checkboxFluorescense_STG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "7001";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_VST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "7002";
                  } else {
                      strfloor = "";
                  }

              }
          });

          checkboxFluorescense_YFNT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "7408";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_YMED.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "7409";
                  } else {
                      strfloor = "";
                  }

              }
          });

          checkboxFluorescense_YSTR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "7500";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_MED_BLUE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "7501";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_ST_BLUE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      // ST_BLUE writes "752", a shorter literal than its neighbours' four-digit
                      // ids. Nothing here parses or compares these strings; they are passed
                      // through unchanged.
                      strfloor = "752";
                  } else {
                      strfloor = "";
                  }

              }
          });
          checkboxFluorescense_V_STG_BLUE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, fluorescenseCheckboxList);
                      strfloor = "754";
                  } else {
                      strfloor = "";
                  }

              }
          });

          /************************************************************************************************************
           *
           * Tension
           *
           ************************************************************************************************************/
          linear_Tension= (LinearLayout) view.findViewById(R.id.linear_Tension);
          // Tension section: row LineLotNo26 holds the five boxes T0 to T4.
          relative8= (RelativeLayout) view.findViewById(R.id.relative8);
          LineLotNo26= (LinearLayout) view.findViewById(R.id.LineLotNo26);
          checkboxMilky_T0= (TypefacedCheckBox) view.findViewById(R.id.checkboxMilky_T0);
          checkboxMilky_T1= (TypefacedCheckBox) view.findViewById(R.id.checkboxMilky_T1);
          checkboxMilky_T2= (TypefacedCheckBox) view.findViewById(R.id.checkboxMilky_T2);
          checkboxMilky_T3= (TypefacedCheckBox) view.findViewById(R.id.checkboxMilky_T3);
          checkboxMilky_T4= (TypefacedCheckBox) view.findViewById(R.id.checkboxMilky_T4);

          LineLotNo27= (LinearLayout) view.findViewById(R.id.LineLotNo27);

          // Five boxes at indices 0 to 4. This list is what keeps the tension choice single,
          // separately from the certificate boxes in the next section.
          tensionCheckboxList=new ArrayList<TypefacedCheckBox>();
          tensionCheckboxList.add(checkboxMilky_T0);//0
          tensionCheckboxList.add(checkboxMilky_T1);//1
          tensionCheckboxList.add(checkboxMilky_T2);//2
          tensionCheckboxList.add(checkboxMilky_T3);//3
          tensionCheckboxList.add(checkboxMilky_T4);//4


          // T0 writes "1216", a higher number than T1 to T4 ("1208", "1213" to "1215"). Each id is
          // fixed per box, so reading the values in order tells nothing about their rank.
          checkboxMilky_T0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, tensionCheckboxList);
                      // The result goes into strten, and the calculate handler sends strten under
                      // the milky_id key. A receiver looking for the tension choice must read
                      // milky_id.
                      strten = "1216";
                  } else {
                      strten = "";
                  }

              }
          });
          checkboxMilky_T1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, tensionCheckboxList);
                      strten = "1208";
                  } else {
                      strten = "";
                  }

              }
          });
          checkboxMilky_T2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, tensionCheckboxList);
                      strten = "1213";
                  } else {
                      strten = "";
                  }

              }
          });
          checkboxMilky_T3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, tensionCheckboxList);
                      strten = "1214";
                  } else {
                      strten = "";
                  }

              }
          });

          checkboxMilky_T4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, tensionCheckboxList);
                      strten = "1215";
                  } else {
                      strten = "";
                  }

              }
          });

          /************************************************************************************************************
           *
           * Certi
           *
           ************************************************************************************************************/
          linear_Certi= (LinearLayout) view.findViewById(R.id.linear_Certi);
          // Certificate section: four boxes named ML1 to ML4, looked up in descending order.
          relative9= (RelativeLayout) view.findViewById(R.id.relative9);
          LineLotNo27= (LinearLayout) view.findViewById(R.id.LineLotNo27);
          checkboxCerti_ML4= (TypefacedCheckBox) view.findViewById(R.id.checkboxCerti_ML4);
          checkboxCerti_ML3= (TypefacedCheckBox) view.findViewById(R.id.checkboxCerti_ML3);
          checkboxCerti_ML2= (TypefacedCheckBox) view.findViewById(R.id.checkboxCerti_ML2);
          checkboxCerti_ML1= (TypefacedCheckBox) view.findViewById(R.id.checkboxCerti_ML1);
          LineLotNo27= (LinearLayout) view.findViewById(R.id.LineLotNo27);

          // Filled from ML4 down to ML1, so checkboxCerti_ML4 is index 0. Positions do not matter
          // to changeButtonStyle, which compares by reference.
          certiCheckboxList=new ArrayList<TypefacedCheckBox>();
          certiCheckboxList.add(checkboxCerti_ML4);//0
          certiCheckboxList.add(checkboxCerti_ML3);//1
          certiCheckboxList.add(checkboxCerti_ML2);//2
          certiCheckboxList.add(checkboxCerti_ML1);//3

          // ML1 to ML4 write "1209" to "1212" in ascending order, regardless of the list's
          // descending order. strcerti is optional and is sent as certi_id.
          checkboxCerti_ML1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, certiCheckboxList);
                      strcerti = "1209";
                  } else {
                      strcerti = "";
                  }

              }
          });
          checkboxCerti_ML2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, certiCheckboxList);
                      strcerti = "1210";
                  } else {
                      strcerti = "";
                  }

              }
          });
          checkboxCerti_ML3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, certiCheckboxList);
                      strcerti = "1211";
                  } else {
                      strcerti = "";
                  }

              }
          });
          checkboxCerti_ML4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, certiCheckboxList);
                      strcerti = "1212";
                  } else {
                      strcerti = "";
                  }

              }
          });

          /************************************************************************************************************
           *
           * Brown
           *
           ************************************************************************************************************/

          linear_Brown= (LinearLayout) view.findViewById(R.id.linear_Brown);
          // Brown section: row LineLotNo28 holds the two boxes LB and DB.
          relative10= (RelativeLayout) view.findViewById(R.id.relative10);
          LineLotNo28= (LinearLayout) view.findViewById(R.id.LineLotNo28);
          checkboxBrown_LB= (TypefacedCheckBox) view.findViewById(R.id.checkboxBrown_LB);
          checkboxBrown_DB= (TypefacedCheckBox) view.findViewById(R.id.checkboxBrown_DB);

          LineLotNo28= (LinearLayout) view.findViewById(R.id.LineLotNo28);

          // A two-entry list, so checking one brown box unchecks the other, and at most one brown
          // id is stored at a time.
          brownCheckboxList=new ArrayList<TypefacedCheckBox>();
          brownCheckboxList.add(checkboxBrown_LB);//0
          brownCheckboxList.add(checkboxBrown_DB);//1

          // LB writes "1218" and DB writes "1219" into strbrown. Unchecking the current box
          // empties the field.
          checkboxBrown_LB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, brownCheckboxList);
                      strbrown = "1218";
                  } else {
                      strbrown = "";
                  }

              }
          });
          checkboxBrown_DB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked) {
                      changeButtonStyle((TypefacedCheckBox) buttonView, brownCheckboxList);
                      strbrown = "1219";
                  } else {
                      strbrown = "";
                  }

              }
          });



          // Runs the required checks in a fixed order: plan, carat, shape, color, purity. Only the
          // first failure shows a toast. The optional groups are never checked, so an empty strcut
          // or strpolish still lets the screen open.
          btnCalc.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // An empty plan field fails here. A field holding only spaces is not equal to
                  // "", so it passes this check and the spaces are sent as plan_no.
                  if (etPlaenNo.getText().toString().equalsIgnoreCase("")) {
                      Toast.makeText(getActivity(), "Please Enter Plan no.", Toast.LENGTH_SHORT).show();
                  } else if (etCarat.getText().toString().equalsIgnoreCase("")) {
                      // Reached only when the plan field is non-empty. Carat text is not parsed,
                      // so any non-empty text, such as "abc", passes and becomes the size extra.
                      Toast.makeText(getActivity(), "Please Enter Carats.", Toast.LENGTH_SHORT).show();

                  } else if(strshape.equalsIgnoreCase("Select") || strshape.equalsIgnoreCase("")){
                      // Both "Select" and "" count as no shape, compared without regard to case.
                      // The selection fields start as "" and are reset to "" on uncheck, so an
                      // untouched form fails here.
                      Toast.makeText(getActivity(), "Please Select Shape.", Toast.LENGTH_SHORT).show();
                  }
                  else if(strcolor.equalsIgnoreCase("Select") || strcolor.equalsIgnoreCase("")){
                      // Checked only after a shape is set. Example: plan "1", carat "0.5", shape
                      // "2" and nothing in strcolor gives the color toast.
                      Toast.makeText(getActivity(), "Please Select Color.", Toast.LENGTH_SHORT).show();
                  }
                  else if(strpurity.equalsIgnoreCase("Select") || strpurity.equalsIgnoreCase("")){
                      // The last guard. Once plan, carat, shape, color and purity are all
                      // non-empty, control falls through to build the Intent.
                      Toast.makeText(getActivity(), "Please Select Purity.", Toast.LENGTH_SHORT).show();
                  }
                  else {
                      // Explicit Intent to StoneDetail, built with the host activity as its
                      // context. Each value is attached under a fixed string key, and the
                      // receiving screen can only find a value by that exact key.
                      Intent i=new Intent(getActivity(), StoneDetail.class);
                      i.putExtra("plan_no",etPlaenNo.getText().toString());
                      // strlotno is sent under lot_no alongside the plan number.
                      i.putExtra("lot_no",strlotno);
                      // The three required ids: each is non-empty at this point because the checks
                      // above passed.
                      i.putExtra("shape_id",strshape);
                      i.putExtra("purity_id",strpurity);
                      i.putExtra("color_id",strcolor);
                      // The optional ids for cut, polish and certificate are sent even when they
                      // are "", so a receiver gets an empty string for an unchosen group rather
                      // than a missing extra.
                      i.putExtra("cut_id",strcut);
                      i.putExtra("polish_id",strpolish);
                      i.putExtra("certi_id",strcerti);
                      // Symmetry goes under symmen_id and fluorescence under flour_id. These keys
                      // do not match the field names, so renaming a field here does not change
                      // what the receiver sees.
                      i.putExtra("symmen_id",strsym);
                      i.putExtra("flour_id",strfloor);
                      // strten, the tension selection, is sent under milky_id.
                      i.putExtra("milky_id",strten);
                      // The carat text is sent under size as a String, exactly as typed, with no
                      // conversion to a number.
                      i.putExtra("size",etCarat.getText().toString());

                      // Starts the detail screen. This fragment and its selections stay in place,
                      // so returning to it shows the same checked boxes.
                      startActivity(i);
                  }

              }
          });

          // Reset does not touch the check boxes, the selection strings or the text fields. Only
          // the database call runs, followed by a confirmation toast.
          btnReset.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Calls the helper created earlier in onCreateView. It runs on the UI thread
                  // inside the click handler.
                  stoneDetailDB.deleteStoneDetail();
                  // The toast is shown after the delete call returns. If deleteStoneDetail throws,
                  // the toast is never shown.
                  Toast.makeText(getActivity(), " Details are Reset.", Toast.LENGTH_SHORT).show();
              }
          });

          return view;
      }

    /**
     * Instance fields initialised to "" when the fragment is constructed, before onCreateView
     * runs. Their position after onCreateView in the source has no effect on the order of
     * initialisation. Each holds the id of the checked box in its group, or "" when none is
     * checked.
     */
    String strshape = "";
    String strcolor = "";
    String strpurity="";
    String strcut="";
    String strsym="";
    String strpolish="";
    String strfloor="";
    String strmilky="";
    String strten="";
    String strcerti="";
    String strbrown="";
    /**
     * strlotno is read by the calculate handler as the lot_no extra.
     */
    String strlotno="";

    // keeps a single selection per group: unchecks every other box in the list
    public   void changeButtonStyle(TypefacedCheckBox button,ArrayList<TypefacedCheckBox> listButton) {

     // Walks the whole group list and unchecks every entry except the tapped box, compared by
     // reference. Example: a list of three with the box at index 1 tapped calls setChecked(false)
     // on indices 0 and 2. A box that was already unchecked does not fire its listener, so only a
     // previously checked box runs its clearing branch.
     for(int i=0;i<listButton.size();i++) {
         if(button !=listButton.get(i)) {
             // This call can re-enter another box's onCheckedChanged with isChecked false, which
             // resets the group's String field to "". That is why every caller writes its own id
             // only after this method returns.
             listButton.get(i).setChecked(false);
         }
     }

    }

    /**
     * Handles the toolbar's home item by finishing the host activity. Every other item id goes
     * straight to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
         // Finishing the activity also tears down this fragment, and the current selections are
         // not saved anywhere by this code.
         getActivity().finish();
        }

        // super is called even after finish(), so the return value comes from the base Fragment
        // handling in both cases.
        return super.onOptionsItemSelected(item);
    }




    /**
     * Forwards a Uri to the listener only when one is set. While mListener is null, the call does
     * nothing and throws nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Only delegates to the superclass. mListener is not assigned here, so it keeps whatever value
     * it already had.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after super.onDetach so that onButtonPressed does nothing once the fragment has
        // left its activity.
        mListener = null;
    }

    /**
     * Callback contract used by onButtonPressed: an implementer receives the Uri passed to that
     * method.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
