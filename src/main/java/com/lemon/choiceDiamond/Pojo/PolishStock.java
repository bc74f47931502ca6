/*
 * Carries a JSON response whose "data" array Gson binds into PolishStockData rows. Each row is a
 * flat record of string fields grouped by key prefix: balance figures (BAL_), outward figures
 * (OUTW_) and plain polish figures. The outer class only holds the list, and each row's
 * @SerializedName strings must match the server's keys exactly, including case, or the field stays
 * null. Nothing here computes or checks a value, so any totals or rates a caller shows come from
 * parsing these strings.
 */
package com.lemon.choiceDiamond.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PolishStock {

    /**
     * This is left null if "data" is absent or null in the payload; an empty JSON array gives an
     * empty list, so callers test for null separately from emptiness.
     */
    @SerializedName("data")
    @Expose
    private List<PolishStockData> data = null;

    public List<PolishStockData> getData() {
        return data;
    }

    public void setData(List<PolishStockData> data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so constructing one in code needs an enclosing
     * PolishStock, written stock.new PolishStockData().
     */
    public class PolishStockData {

        @SerializedName("LOTNO")
        @Expose
        private String lOTNO;
        @SerializedName("POL_SIZE")
        @Expose
        private String pOLSIZE;
        @SerializedName("ITEM")
        @Expose
        private String iTEM;
        /**
         * The BAL_ group holds pieces, carats, rate and value as separate strings. BAL_VALUE is
         * stored as sent, not worked out from BAL_POL_CTS and BAL_RATE_PER_CTS, so editing one
         * through its setter leaves the others unchanged.
         */
        @SerializedName("BAL_POL_PCS")
        @Expose
        private String bALPOLPCS;
        @SerializedName("BAL_POL_CTS")
        @Expose
        private String bALPOLCTS;
        @SerializedName("BAL_RATE_PER_CTS")
        @Expose
        private String bALRATEPERCTS;
        @SerializedName("BAL_VALUE")
        @Expose
        private String bALVALUE;
        /**
         * The OUTW_ keys follow the same layout as the BAL_ group and are just as independent of
         * it; nothing in this class keeps balance and outward figures consistent with each other.
         */
        @SerializedName("OUTW_POL_PCS")
        @Expose
        private String oUTWPOLPCS;
        @SerializedName("OUTW_POL_CTS")
        @Expose
        private String oUTWPOLCTS;
        @SerializedName("OUTW_RATE_PER_CTS")
        @Expose
        private String oUTWRATEPERCTS;
        @SerializedName("OUTW_VALUE")
        @Expose
        private String oUTWVALUE;
        /**
         * This stays text even when the server sends a number, because Gson's string handling
         * stores a JSON number's digits, so 0.85 becomes "0.85". Callers parse it and must allow
         * for null.
         */
        @SerializedName("ORG_CTS")
        @Expose
        private String oRGCTS;
        @SerializedName("POL_PCS")
        @Expose
        private String pOLPCS;
        @SerializedName("POL_CTS")
        @Expose
        private String pOLCTS;
        @SerializedName("RATE_PER_CTS")
        @Expose
        private String rATEPERCTS;
        @SerializedName("STONE_VAL")
        @Expose
        private String sTONEVAL;

        /**
         * Accessor names follow the keys with underscores removed; for example, BAL_RATE_PER_CTS
         * is read with getBALRATEPERCTS.
         */
        public String getLOTNO() {
            return lOTNO;
        }

        public void setLOTNO(String lOTNO) {
            this.lOTNO = lOTNO;
        }

        public String getPOLSIZE() {
            return pOLSIZE;
        }

        public void setPOLSIZE(String pOLSIZE) {
            this.pOLSIZE = pOLSIZE;
        }

        public String getITEM() {
            return iTEM;
        }

        public void setITEM(String iTEM) {
            this.iTEM = iTEM;
        }

        public String getBALPOLPCS() {
            return bALPOLPCS;
        }

        public void setBALPOLPCS(String bALPOLPCS) {
            this.bALPOLPCS = bALPOLPCS;
        }

        public String getBALPOLCTS() {
            return bALPOLCTS;
        }

        public void setBALPOLCTS(String bALPOLCTS) {
            this.bALPOLCTS = bALPOLCTS;
        }

        public String getBALRATEPERCTS() {
            return bALRATEPERCTS;
        }

        public void setBALRATEPERCTS(String bALRATEPERCTS) {
            this.bALRATEPERCTS = bALRATEPERCTS;
        }

        public String getBALVALUE() {
            return bALVALUE;
        }

        public void setBALVALUE(String bALVALUE) {
            this.bALVALUE = bALVALUE;
        }

        public String getOUTWPOLPCS() {
            return oUTWPOLPCS;
        }

        public void setOUTWPOLPCS(String oUTWPOLPCS) {
            this.oUTWPOLPCS = oUTWPOLPCS;
        }

        public String getOUTWPOLCTS() {
            return oUTWPOLCTS;
        }

        public void setOUTWPOLCTS(String oUTWPOLCTS) {
            this.oUTWPOLCTS = oUTWPOLCTS;
        }

        public String getOUTWRATEPERCTS() {
            return oUTWRATEPERCTS;
        }

        public void setOUTWRATEPERCTS(String oUTWRATEPERCTS) {
            this.oUTWRATEPERCTS = oUTWRATEPERCTS;
        }

        public String getOUTWVALUE() {
            return oUTWVALUE;
        }

        public void setOUTWVALUE(String oUTWVALUE) {
            this.oUTWVALUE = oUTWVALUE;
        }

        public String getORGCTS() {
            return oRGCTS;
        }

        public void setORGCTS(String oRGCTS) {
            this.oRGCTS = oRGCTS;
        }

        public String getPOLPCS() {
            return pOLPCS;
        }

        public void setPOLPCS(String pOLPCS) {
            this.pOLPCS = pOLPCS;
        }

        public String getPOLCTS() {
            return pOLCTS;
        }

        public void setPOLCTS(String pOLCTS) {
            this.pOLCTS = pOLCTS;
        }

        public String getRATEPERCTS() {
            return rATEPERCTS;
        }

        public void setRATEPERCTS(String rATEPERCTS) {
            this.rATEPERCTS = rATEPERCTS;
        }

        public String getSTONEVAL() {
            return sTONEVAL;
        }

        public void setSTONEVAL(String sTONEVAL) {
            this.sTONEVAL = sTONEVAL;
        }

    }
}
