/*
 * Carries one row of a stock report as eleven private String fields, each reached only through its
 * getter and setter. Nothing is computed here: every value stays as the text supplied, so callers
 * must parse it before doing arithmetic, and a getter returns null for any field never set.
 */
package com.lemon.choiceDiamond.Pojo;

/**
 * With no annotations, a name-matching mapper such as Gson uses the exact field names as keys, and
 * with no equals override two reports holding equal values are still distinct objects.
 */
public class StockReportPojo {
    /**
     * Names mix underscored and joined forms, such as LOT_CTS beside CURRCTS; each must be spelled
     * exactly as the incoming key for a name-matching mapper to fill it.
     */
    private String LOT_CTS;
    private String LOT_AVG;
    private String CURRCTS;
    private String CLVLOSS;
    private String AMOUNT;
    private String ORG_CTS;
    private String MKBLCTS;
    private String EXPPOL;
    private String RATE_PROCCTS;
    private String RATE_EXPPOL;
    private String STAGE;

    public String getLOT_CTS() {
        return LOT_CTS;
    }

    public void setLOT_CTS(String LOT_CTS) {
        this.LOT_CTS = LOT_CTS;
    }

    public String getLOT_AVG() {
        return LOT_AVG;
    }

    public void setLOT_AVG(String LOT_AVG) {
        this.LOT_AVG = LOT_AVG;
    }

    public String getCURRCTS() {
        return CURRCTS;
    }

    public void setCURRCTS(String CURRCTS) {
        this.CURRCTS = CURRCTS;
    }

    public String getCLVLOSS() {
        return CLVLOSS;
    }

    public void setCLVLOSS(String CLVLOSS) {
        this.CLVLOSS = CLVLOSS;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getORG_CTS() {
        return ORG_CTS;
    }

    public void setORG_CTS(String ORG_CTS) {
        this.ORG_CTS = ORG_CTS;
    }

    public String getMKBLCTS() {
        return MKBLCTS;
    }

    public void setMKBLCTS(String MKBLCTS) {
        this.MKBLCTS = MKBLCTS;
    }

    public String getEXPPOL() {
        return EXPPOL;
    }

    public void setEXPPOL(String EXPPOL) {
        this.EXPPOL = EXPPOL;
    }

    public String getRATE_PROCCTS() {
        return RATE_PROCCTS;
    }

    public void setRATE_PROCCTS(String RATE_PROCCTS) {
        this.RATE_PROCCTS = RATE_PROCCTS;
    }

    public String getRATE_EXPPOL() {
        return RATE_EXPPOL;
    }

    public void setRATE_EXPPOL(String RATE_EXPPOL) {
        this.RATE_EXPPOL = RATE_EXPPOL;
    }

    public String getSTAGE() {
        return STAGE;
    }

    public void setSTAGE(String STAGE) {
        this.STAGE = STAGE;
    }


}
