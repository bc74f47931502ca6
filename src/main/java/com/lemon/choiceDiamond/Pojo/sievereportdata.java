/*
 * Gson binding for sieve report data: eight String fields are read from upper-case JSON keys, and
 * the list under the key data holds nested instances of the same class, so one object can act as a
 * wrapper whose list holds the rows. Every field carries Expose, so it still serializes when Gson
 * is configured to skip unmarked fields.
 */
package com.lemon.choiceDiamond.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class sievereportdata {

    /**
     * SerializedName ties each Java name to its exact JSON key, so the Java field can be renamed
     * freely, but changing the quoted string changes which key is read.
     */
    @SerializedName("LOTNO")
    @Expose
    private String lOTNO;
    @SerializedName("POL_SIZE")
    @Expose
    private String pOLSIZE;
    @SerializedName("SHAPE")
    @Expose
    private String sHAPE;
    @SerializedName("PCS")
    @Expose
    private String pCS;
    @SerializedName("EXP_CTS")
    @Expose
    private String eXPCTS;
    @SerializedName("STONE_RATE")
    @Expose
    private String sTONERATE;
    @SerializedName("RATE_PER_CTS")
    @Expose
    private String rATEPERCTS;
    @SerializedName("PER1")
    @Expose
    private String pER1;
    /**
     * Starts null and stays null when the JSON has no data key, so the result of getData must be
     * null-checked before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<sievereportdata> data = null;

    public List<sievereportdata> getData() {
        return data;
    }

    public void setData(List<sievereportdata> data) {
        this.data = data;
    }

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

    public String getSHAPE() {
        return sHAPE;
    }

    public void setSHAPE(String sHAPE) {
        this.sHAPE = sHAPE;
    }

    public String getPCS() {
        return pCS;
    }

    public void setPCS(String pCS) {
        this.pCS = pCS;
    }

    public String getEXPCTS() {
        return eXPCTS;
    }

    public void setEXPCTS(String eXPCTS) {
        this.eXPCTS = eXPCTS;
    }

    public String getSTONERATE() {
        return sTONERATE;
    }

    public void setSTONERATE(String sTONERATE) {
        this.sTONERATE = sTONERATE;
    }

    public String getRATEPERCTS() {
        return rATEPERCTS;
    }

    public void setRATEPERCTS(String rATEPERCTS) {
        this.rATEPERCTS = rATEPERCTS;
    }

    public String getPER1() {
        return pER1;
    }

    public void setPER1(String pER1) {
        this.pER1 = pER1;
    }

}
