/*
 * Same field set and Gson mapping as sievereportdata, except that the nested list is read from the
 * key data2 instead of data, so it binds to payloads whose list sits under that name. Eight String
 * fields come from upper-case JSON keys, and every field is marked Expose.
 */
package com.lemon.choiceDiamond.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class sievereportdata2 {

    /**
     * Only the quoted key matters for binding; lowerCamel Java names such as lOTNO are internal
     * and are exposed through accessors with upper-case getter names.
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
     * Null unless the JSON supplies data2; a payload whose list sits under data leaves this null,
     * so callers must check the result of getData2 before using it.
     */
    @SerializedName("data2")
    @Expose
    private List<sievereportdata2> data2 = null;

    public List<sievereportdata2> getData2() {
        return data2;
    }

    public void setData2(List<sievereportdata2> data2) {
        this.data2 = data2;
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
