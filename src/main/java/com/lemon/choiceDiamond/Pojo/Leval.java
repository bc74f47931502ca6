/*
 * Holds one record of fourteen text fields, each with a plain getter and setter. Nothing is
 * parsed, defaulted or validated: a field stays null until it is set, and any value is accepted as
 * given. Ids, flags, order values and date-like fields all arrive as strings, so any typing is
 * left to callers.
 */
package com.lemon.choiceDiamond.Pojo;

public class Leval {

    /**
     * LVL_ID is a String, so two ids that look numerically equal, such as "7" and "07", compare as
     * different values.
     */
    String LVL_ID;
    String LVL_DESC;
    String REMARK;
    /**
     * The flag fields are plain strings, not booleans; callers must compare against the exact text
     * the source sends.
     */
    String FIN_MAK_FLG;
    /**
     * ORD is text, so ordering by it as a string puts "10" before "2" unless it is converted to a
     * number first.
     */
    String ORD;
    String SHORT_NAME;
    String MAIN_PKT_FLG;
    /**
     * Date and timestamp fields keep whatever text the source sends. Comparing them as strings
     * gives time order only if every value uses the same fixed-width format.
     */
    String ENT_DATE;
    String ENT_TERM;
    String ENT_USER;
    String UPD_DATE;
    String UPD_TERM;
    String UPD_USER;
    String TIME_STAMP;

    public String getLVL_ID() {
        return LVL_ID;
    }

    public void setLVL_ID(String LVL_ID) {
        this.LVL_ID = LVL_ID;
    }

    public String getLVL_DESC() {
        return LVL_DESC;
    }

    public void setLVL_DESC(String LVL_DESC) {
        this.LVL_DESC = LVL_DESC;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getFIN_MAK_FLG() {
        return FIN_MAK_FLG;
    }

    public void setFIN_MAK_FLG(String FIN_MAK_FLG) {
        this.FIN_MAK_FLG = FIN_MAK_FLG;
    }

    public String getORD() {
        return ORD;
    }

    public void setORD(String ORD) {
        this.ORD = ORD;
    }

    public String getSHORT_NAME() {
        return SHORT_NAME;
    }

    public void setSHORT_NAME(String SHORT_NAME) {
        this.SHORT_NAME = SHORT_NAME;
    }

    public String getMAIN_PKT_FLG() {
        return MAIN_PKT_FLG;
    }

    public void setMAIN_PKT_FLG(String MAIN_PKT_FLG) {
        this.MAIN_PKT_FLG = MAIN_PKT_FLG;
    }

    public String getENT_DATE() {
        return ENT_DATE;
    }

    public void setENT_DATE(String ENT_DATE) {
        this.ENT_DATE = ENT_DATE;
    }

    public String getENT_TERM() {
        return ENT_TERM;
    }

    public void setENT_TERM(String ENT_TERM) {
        this.ENT_TERM = ENT_TERM;
    }

    public String getENT_USER() {
        return ENT_USER;
    }

    public void setENT_USER(String ENT_USER) {
        this.ENT_USER = ENT_USER;
    }

    public String getUPD_DATE() {
        return UPD_DATE;
    }

    public void setUPD_DATE(String UPD_DATE) {
        this.UPD_DATE = UPD_DATE;
    }

    public String getUPD_TERM() {
        return UPD_TERM;
    }

    public void setUPD_TERM(String UPD_TERM) {
        this.UPD_TERM = UPD_TERM;
    }

    public String getUPD_USER() {
        return UPD_USER;
    }

    public void setUPD_USER(String UPD_USER) {
        this.UPD_USER = UPD_USER;
    }

    public String getTIME_STAMP() {
        return TIME_STAMP;
    }

    public void setTIME_STAMP(String TIME_STAMP) {
        this.TIME_STAMP = TIME_STAMP;
    }
}
