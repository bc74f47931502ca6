/*
 * Wraps a JSON response whose "data" array Gson binds into PlanOkData records, each a set of
 * string fields tied to upper-case keys by @SerializedName. Values such as PCS, CTS and STONE_VAL
 * arrive and stay as text for the reader to parse.
 */
package com.lemon.choiceDiamond.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanOk {

    /**
     * This is null when the response lacks a "data" key or sends null; an empty array gives an
     * empty list, so callers test both cases.
     */
    @SerializedName("data")
    @Expose
    private List<PlanOkData> data = null;

    public List<PlanOkData> getData() {
        return data;
    }

    public void setData(List<PlanOkData> data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so building one by hand takes an enclosing instance,
     * written plan.new PlanOkData(). Any key missing from a record leaves its field null.
     */
    public class PlanOkData {

        @SerializedName("LOTNO")
        @Expose
        private String lOTNO;
        @SerializedName("SUB_LOTNO")
        @Expose
        private String sUBLOTNO;
        @SerializedName("PCS")
        @Expose
        private String pCS;
        @SerializedName("CTS")
        @Expose
        private String cTS;
        @SerializedName("EXP_POL")
        @Expose
        private String eXPPOL;
        @SerializedName("STONE_VAL")
        @Expose
        private String sTONEVAL;
        @SerializedName("REMARK")
        @Expose
        private String rEMARK;

        public String getREMARK() {
            return rEMARK;
        }

        public void setREMARK(String rEMARK) {
            this.rEMARK = rEMARK;
        }


        public String getLOTNO() {
            return lOTNO;
        }

        public void setLOTNO(String lOTNO) {
            this.lOTNO = lOTNO;
        }

        public String getSUBLOTNO() {
            return sUBLOTNO;
        }

        public void setSUBLOTNO(String sUBLOTNO) {
            this.sUBLOTNO = sUBLOTNO;
        }

        /**
         * Unlike its neighbours, this accessor pair keeps a lower-case p (getpCS, setpCS), and
         * callers must use that spelling; the JSON key is still "PCS".
         */
        public String getpCS() {
            return pCS;
        }

        public void setpCS(String pCS) {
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

        public String getSTONEVAL() {
            return sTONEVAL;
        }

        public void setSTONEVAL(String sTONEVAL) {
            this.sTONEVAL = sTONEVAL;
        }

    }


}
