/*
 * Holds one row of rough-lot data as eleven String fields with plain getters and setters and no
 * logic of its own. Every value, including ones that look numeric or like dates, is kept as text,
 * so any arithmetic or sorting must parse it first, and each getter returns null until its setter
 * has been called.
 */
package com.lemon.choiceDiamond.Pojo;

/**
 * The fields carry no serialization annotations, so a reflection-based mapper such as Gson would
 * match them by their exact upper-case names, and renaming one changes the key it binds to.
 */
public class RoughList {

    private String INV_AVG;
    private String MAIN_LOTNO;
    private String OS_DAYS;
    private String EXP_POL;
    private String INW_DATE;
    private String DISP_LOTNO;
    private String PCS;
    private String CTS;
    private String PRICE;
    private String RGH_TYPE;
    private String ORIGIN;

    public String getINV_AVG() {
        return INV_AVG;
    }

    public void setINV_AVG(String INV_AVG) {
        this.INV_AVG = INV_AVG;
    }

    public String getMAIN_LOTNO() {
        return MAIN_LOTNO;
    }

    public void setMAIN_LOTNO(String MAIN_LOTNO) {
        this.MAIN_LOTNO = MAIN_LOTNO;
    }

    public String getOS_DAYS() {
        return OS_DAYS;
    }

    public void setOS_DAYS(String OS_DAYS) {
        this.OS_DAYS = OS_DAYS;
    }

    public String getEXP_POL() {
        return EXP_POL;
    }

    public void setEXP_POL(String EXP_POL) {
        this.EXP_POL = EXP_POL;
    }

    public String getINW_DATE() {
        return INW_DATE;
    }

    public void setINW_DATE(String INW_DATE) {
        this.INW_DATE = INW_DATE;
    }

    public String getDISP_LOTNO() {
        return DISP_LOTNO;
    }

    public void setDISP_LOTNO(String DISP_LOTNO) {
        this.DISP_LOTNO = DISP_LOTNO;
    }

    public String getPCS() {
        return PCS;
    }

    public void setPCS(String PCS) {
        this.PCS = PCS;
    }

    public String getCTS() {
        return CTS;
    }

    public void setCTS(String CTS) {
        this.CTS = CTS;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getRGH_TYPE() {
        return RGH_TYPE;
    }

    public void setRGH_TYPE(String RGH_TYPE) {
        this.RGH_TYPE = RGH_TYPE;
    }

    public String getORIGIN() {
        return ORIGIN;
    }

    public void setORIGIN(String ORIGIN) {
        this.ORIGIN = ORIGIN;
    }

}
