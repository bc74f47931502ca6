/*
 * Holds one row of a JSON response that Gson fills through @SerializedName, with each Java field
 * bound to an upper-case key. The nested AssortCategory wraps a list of these rows under the key
 * "data". Every value is a String, so Gson stores a JSON number such as 1.25 as the text "1.25",
 * and callers must parse it before doing arithmetic.
 */
package com.lemon.choiceDiamond.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryData {
    @SerializedName("RGH_CATE")
    @Expose
    private String rGHCATE;
    @SerializedName("PKT_GRADE")
    @Expose
    private String pKTGRADE;

    public String getPKTGRADE() {
        return pKTGRADE;
    }

    public void setPKTGRADE(String pKTGRADE) {
        this.pKTGRADE = pKTGRADE;
    }

    public String getRGHCATE() {
        return rGHCATE;
    }

    public void setRGHCATE(String rGHCATE) {
        this.rGHCATE = rGHCATE;
    }

    /**
     * These fields come after the accessors above, but Gson matches them by key alone, so
     * declaration order makes no difference.
     */
    @SerializedName("PCS")
    @Expose
    private String pCS;
    @SerializedName("CTS")
    @Expose
    private String cTS;
    @SerializedName("V_SIZE")
    @Expose
    private String vSIZE;
    @SerializedName("RATE")
    @Expose
    private String rATE;
    @SerializedName("VALUE")
    @Expose
    private String vALUE;
    @SerializedName("EXP_POL")
    @Expose
    private String eXPPOL;
    @SerializedName("RATE_PER_CTS")
    @Expose
    private String rATEPERCTS;
    @SerializedName("STONE_RATE")
    @Expose
    private String sTONERATE;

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

    public String getVSIZE() {
        return vSIZE;
    }

    public void setVSIZE(String vSIZE) {
        this.vSIZE = vSIZE;
    }

    public String getRATE() {
        return rATE;
    }

    public void setRATE(String rATE) {
        this.rATE = rATE;
    }

    public String getVALUE() {
        return vALUE;
    }

    public void setVALUE(String vALUE) {
        this.vALUE = vALUE;
    }

    public String getEXPPOL() {
        return eXPPOL;
    }

    public void setEXPPOL(String eXPPOL) {
        this.eXPPOL = eXPPOL;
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
    /**
     * AssortCategory is a non-static inner class, so code that creates it needs an enclosing
     * CategoryData instance. Its list stays null, not empty, until it is set or read from JSON, so
     * check it before iterating.
     */
    public class AssortCategory {

        @SerializedName("data")
        @Expose
        private List<CategoryData> data = null;

        public List<CategoryData> getData() {
            return data;
        }

        public void setData(List<CategoryData> data) {
            this.data = data;
        }

    }
}
