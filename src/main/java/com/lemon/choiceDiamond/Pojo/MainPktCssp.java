/*
 * Holds one JSON response whose "data" array Gson binds into a list of MainPktCsspData records,
 * each a flat set of string fields tied to upper-case keys. The outer object only carries the
 * list. Each record's annotation strings, not its field names, must match the server's payload for
 * a field to be filled. Every value, including counts, weights and rates, is kept as text for the
 * reader to parse, and no getter or setter checks or converts anything.
 */
package com.lemon.choiceDiamond.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainPktCssp {

    @SerializedName("data")
    @Expose
    private List<MainPktCsspData> data = null;

    /**
     * Returns the list itself, so changes a caller makes to it are seen by every other holder of
     * this object.
     */
    public List<MainPktCsspData> getData() {
        return data;
    }

    public void setData(List<MainPktCsspData> data) {
        this.data = data;
    }



    /**
     * This is a non-static inner class, so creating one outside deserialization needs an enclosing
     * instance, written as outer.new MainPktCsspData().
     */
    public class MainPktCsspData {

        /**
         * Keys are matched case-sensitively, so a payload sending "lotno" would leave this field
         * null; any key absent from a record likewise leaves its field null.
         */
        @SerializedName("LOTNO")
        @Expose
        private String lOTNO;
        @SerializedName("MAINPKTNO")
        @Expose
        private String mAINPKTNO;
        @SerializedName("PKTNO")
        @Expose
        private String pKTNO;
        @SerializedName("ITEM")
        @Expose
        private String iTEM;
        @SerializedName("ORG_CTS")
        @Expose
        private String oRGCTS;
        @SerializedName("PCS")
        @Expose
        private String pCS;
        /**
         * Although a weight, this is a String. Gson's string reading accepts a JSON number here
         * and stores its text, so 1.25 becomes "1.25". Callers parse it themselves and must handle
         * null or non-numeric text.
         */
        @SerializedName("CTS")
        @Expose
        private String cTS;
        @SerializedName("EXP_POL")
        @Expose
        private String eXPPOL;
        @SerializedName("PRED_DATE")
        @Expose
        private String pREDDATE;
        /**
         * The _ID fields down to LAB_ID keep identifiers as text exactly as the server sends them;
         * nothing in this class maps them to names.
         */
        @SerializedName("PURITY_ID")
        @Expose
        private String pURITYID;
        @SerializedName("CUT_ID")
        @Expose
        private String cUTID;
        @SerializedName("SHAPE_ID")
        @Expose
        private String sHAPEID;
        @SerializedName("COLOR_ID")
        @Expose
        private String cOLORID;
        @SerializedName("FLUOR_ID")
        @Expose
        private String fLUORID;
        @SerializedName("POLISH_ID")
        @Expose
        private String pOLISHID;
        @SerializedName("SYM_ID")
        @Expose
        private String sYMID;
        @SerializedName("TENSION_ID")
        @Expose
        private String tENSIONID;
        @SerializedName("LAB_ID")
        @Expose
        private String lABID;
        /**
         * No field here is computed from another. STONE_RATE is stored as received rather than
         * worked out from RATE_PER_CTS and CTS, so a change to one through its setter leaves the
         * others unchanged.
         */
        @SerializedName("RATE_PER_CTS")
        @Expose
        private String rATEPERCTS;
        @SerializedName("STONE_RATE")
        @Expose
        private String sTONERATE;
        @SerializedName("CURR_MAIN_DEPT")
        @Expose
        private String cURRMAINDEPT;
        @SerializedName("CURR_P_ENTITY")
        @Expose
        private String cURRPENTITY;
        @SerializedName("CURR_ENTITY")
        @Expose
        private String cURRENTITY;
        @SerializedName("LVL_ID")
        @Expose
        private String lVLID;
        @SerializedName("OS_STATUS")
        @Expose
        private String oSSTATUS;

        @SerializedName("RAPO_RATE")
        @Expose
        private String rAPORATE;
        @SerializedName("DISC_PER")
        @Expose
        private String dISCPER;
        /**
         * The Java name differs from its key, so renaming the field or its accessors does not
         * affect parsing. Changing the "PRICE_LIST_TYPE" string would stop the field being filled.
         */
        @SerializedName("PRICE_LIST_TYPE")
        @Expose
        private String priceType;


        /**
         * Accessor names follow the keys with underscores dropped; for example, ORG_CTS is read
         * with getORGCTS and RATE_PER_CTS with getRATEPERCTS.
         */
        public String getLOTNO() {
            return lOTNO;
        }

        public void setLOTNO(String lOTNO) {
            this.lOTNO = lOTNO;
        }

        public String getMAINPKTNO() {
            return mAINPKTNO;
        }

        public void setMAINPKTNO(String mAINPKTNO) {
            this.mAINPKTNO = mAINPKTNO;
        }

        public String getPKTNO() {
            return pKTNO;
        }

        public void setPKTNO(String pKTNO) {
            this.pKTNO = pKTNO;
        }

        public String getITEM() {
            return iTEM;
        }

        public void setITEM(String iTEM) {
            this.iTEM = iTEM;
        }

        public String getORGCTS() {
            return oRGCTS;
        }

        public void setORGCTS(String oRGCTS) {
            this.oRGCTS = oRGCTS;
        }

        public String getPCS() {
            return pCS;
        }

        public void setPCS(String pCS) {
            this.pCS = pCS;
        }

        public String getCTS() {
            return cTS;
        }

        public void setCTS(String cTS) {
            this.cTS = cTS;
        }

        public String getEXPPOL() {
            return eXPPOL;
        }

        public void setEXPPOL(String eXPPOL) {
            this.eXPPOL = eXPPOL;
        }

        public String getPREDDATE() {
            return pREDDATE;
        }

        public void setPREDDATE(String pREDDATE) {
            this.pREDDATE = pREDDATE;
        }

        public String getPURITYID() {
            return pURITYID;
        }

        public void setPURITYID(String pURITYID) {
            this.pURITYID = pURITYID;
        }

        public String getCUTID() {
            return cUTID;
        }

        public void setCUTID(String cUTID) {
            this.cUTID = cUTID;
        }

        public String getSHAPEID() {
            return sHAPEID;
        }

        public void setSHAPEID(String sHAPEID) {
            this.sHAPEID = sHAPEID;
        }

        public String getCOLORID() {
            return cOLORID;
        }

        public void setCOLORID(String cOLORID) {
            this.cOLORID = cOLORID;
        }

        public String getFLUORID() {
            return fLUORID;
        }

        public void setFLUORID(String fLUORID) {
            this.fLUORID = fLUORID;
        }

        public String getPOLISHID() {
            return pOLISHID;
        }

        public void setPOLISHID(String pOLISHID) {
            this.pOLISHID = pOLISHID;
        }

        public String getSYMID() {
            return sYMID;
        }

        public void setSYMID(String sYMID) {
            this.sYMID = sYMID;
        }

        public String getTENSIONID() {
            return tENSIONID;
        }

        public void setTENSIONID(String tENSIONID) {
            this.tENSIONID = tENSIONID;
        }

        public String getLABID() {
            return lABID;
        }

        public void setLABID(String lABID) {
            this.lABID = lABID;
        }

        public String getRATEPERCTS() {
            return rATEPERCTS;
        }

        public void setRATEPERCTS(String rATEPERCTS) {
            this.rATEPERCTS = rATEPERCTS;
        }

        public String getSTONERATE() {
            return sTONERATE;
        }

        public void setSTONERATE(String sTONERATE) {
            this.sTONERATE = sTONERATE;
        }

        public String getCURRMAINDEPT() {
            return cURRMAINDEPT;
        }

        public void setCURRMAINDEPT(String cURRMAINDEPT) {
            this.cURRMAINDEPT = cURRMAINDEPT;
        }

        public String getCURRPENTITY() {
            return cURRPENTITY;
        }

        public void setCURRPENTITY(String cURRPENTITY) {
            this.cURRPENTITY = cURRPENTITY;
        }

        public String getCURRENTITY() {
            return cURRENTITY;
        }

        public void setCURRENTITY(String cURRENTITY) {
            this.cURRENTITY = cURRENTITY;
        }

        public String getLVLID() {
            return lVLID;
        }

        public void setLVLID(String lVLID) {
            this.lVLID = lVLID;
        }

        public String getOSSTATUS() {
            return oSSTATUS;
        }

        public void setOSSTATUS(String oSSTATUS) {
            this.oSSTATUS = oSSTATUS;
        }

        public String getRAPORATE() {
            return rAPORATE;
        }

        public void setRAPORATE(String rAPORATE) {
            this.rAPORATE = rAPORATE;
        }

        public String getDISCPER() {
            return dISCPER;
        }

        public void setDISCPER(String dISCPER) {
            this.dISCPER = dISCPER;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }
    }
}
