/*
 * Carries one result row of fifty text fields, with a plain getter and setter for each. The class
 * computes nothing: totals, percentages, losses and rates are stored exactly as given and are
 * never checked against each other. Any arithmetic on these values needs parsing first, and a
 * field that was never set returns null, which a caller must handle before calling
 * Double.parseDouble or similar.
 */
package com.lemon.choiceDiamond.Pojo;

public class LogResultPojo {
    /**
     * The declaration order of these fields differs from the order of the accessors below. Because
     * nothing here depends on either order, new fields can go anywhere.
     */
    String DAYS;
    String RR_CTS;
    String OUT_VALUE;
    String OS_PCS;
    String OS_CTS;
    String OS_VALUE;
    String EXP_POL;
    String LOT_DATE;
    String MAIN_LOTNO;
    /**
     * LOTNO and MAIN_LOTNO are separate fields with no link enforced between them; setting one
     * never changes the other.
     */
    String LOTNO;
    String RGH_ISS_DATE;
    String RGH_TYPE;
    String LOT_SIZE;
    /**
     * LOT_PCS, LOT_CTS and LOT_SIZE are kept independently. If LOT_CTS is "10.00" and LOT_PCS is
     * "4", nothing here sets LOT_SIZE to "2.5"; it holds only what was passed to setLOT_SIZE.
     */
    String LOT_PCS;
    String LOT_CTS;
    String POL_CTS;
    String OUT_POL_CTS;
    String REJ_CTS;
    String LOT_AVG;
    /**
     * The four BOMBAY_* fields are plain strings with no relation computed between amount, sell
     * and per-amount.
     */
    String BOMBAY_STK;
    String BOMBAY_AMT;
    String BOMBAY_SELL;
    String BOMBAY_PER_AMT;
    String COST_PER;
    String TERM_DAYS;
    String LABOUR;
    String INTREST_RATE;
    /**
     * CTS and PCS are separate from LOT_CTS and LOT_PCS, and neither pair is kept in step with the
     * other.
     */
    String CTS;
    String PCS;
    String MKBL_PCS;
    String MKBL_CTS;
    /**
     * MKBL_PER and POL_PER are not derived here. With MKBL_CTS "2.50" and CTS "5.00", MKBL_PER
     * still holds whatever was set, not "50".
     */
    String MKBL_PER;
    String POL_PCS;
    String POL_PER;
    String TOT_MKBL_CTS;
    String CLV_LOSS;
    String MFG_LOSS;
    /**
     * LOSS is not the sum of CLV_LOSS and MFG_LOSS; all three are set on their own.
     */
    String LOSS;
    String N_OUT_DATA;
    String POL_OUT_PCS;
    String RGH_OS_CTS;
    String POL_OUT_CTS;
    String MKBL_SIZE;
    String POL_SIZE;
    String RGH_OUT_CTS;
    /**
     * These two fields use mixed-case names, so their accessors are getFinal_rate_per_Cts and
     * getFinal_stone_rate. Any mapper that matches by name sees these exact spellings, not
     * upper-case ones.
     */
    String final_rate_per_Cts;
    String final_stone_rate;
    String WGT_DIFF;

    /**
     * Each getter returns the stored reference unchanged, so an unset field yields null rather
     * than an empty string or "0".
     */
    public String getRGH_ISS_DATE() {
        return RGH_ISS_DATE;
    }

    public void setRGH_ISS_DATE(String RGH_ISS_DATE) {
        this.RGH_ISS_DATE = RGH_ISS_DATE;
    }

    public String getINTREST_RATE() {
        return INTREST_RATE;
    }

    public void setINTREST_RATE(String INTREST_RATE) {
        this.INTREST_RATE = INTREST_RATE;
    }

    public String getLABOUR() {
        return LABOUR;
    }

    public void setLABOUR(String LABOUR) {
        this.LABOUR = LABOUR;
    }

    public String getTERM_DAYS() {
        return TERM_DAYS;
    }

    public void setTERM_DAYS(String TERM_DAYS) {
        this.TERM_DAYS = TERM_DAYS;
    }

    public String getCOST_PER() {
        return COST_PER;
    }

    public void setCOST_PER(String COST_PER) {
        this.COST_PER = COST_PER;
    }

    public String getCTS() {
        return CTS;
    }

    public void setCTS(String CTS) {
        this.CTS = CTS;
    }

    public String getPCS() {
        return PCS;
    }

    public void setPCS(String PCS) {
        this.PCS = PCS;
    }

    public String getMKBL_PCS() {
        return MKBL_PCS;
    }

    public void setMKBL_PCS(String MKBL_PCS) {
        this.MKBL_PCS = MKBL_PCS;
    }

    public String getMKBL_CTS() {
        return MKBL_CTS;
    }

    public void setMKBL_CTS(String MKBL_CTS) {
        this.MKBL_CTS = MKBL_CTS;
    }

    /**
     * A percentage stored as text may carry any format the source uses, for example "50" or
     * "50.00". Parse it before comparing two of them, because "50.00" and "50" are unequal as
     * strings.
     */
    public String getMKBL_PER() {
        return MKBL_PER;
    }

    public void setMKBL_PER(String MKBL_PER) {
        this.MKBL_PER = MKBL_PER;
    }

    public String getPOL_PCS() {
        return POL_PCS;
    }

    public void setPOL_PCS(String POL_PCS) {
        this.POL_PCS = POL_PCS;
    }

    public String getPOL_PER() {
        return POL_PER;
    }

    public void setPOL_PER(String POL_PER) {
        this.POL_PER = POL_PER;
    }

    public String getTOT_MKBL_CTS() {
        return TOT_MKBL_CTS;
    }

    public void setTOT_MKBL_CTS(String TOT_MKBL_CTS) {
        this.TOT_MKBL_CTS = TOT_MKBL_CTS;
    }

    public String getCLV_LOSS() {
        return CLV_LOSS;
    }

    public void setCLV_LOSS(String CLV_LOSS) {
        this.CLV_LOSS = CLV_LOSS;
    }

    public String getMFG_LOSS() {
        return MFG_LOSS;
    }

    public void setMFG_LOSS(String MFG_LOSS) {
        this.MFG_LOSS = MFG_LOSS;
    }

    public String getLOSS() {
        return LOSS;
    }

    public void setLOSS(String LOSS) {
        this.LOSS = LOSS;
    }

    public String getN_OUT_DATA() {
        return N_OUT_DATA;
    }

    /**
     * The parameter differs in case from the field, so the unqualified N_OUT_DATA here is the
     * field. If the parameter is renamed to match the field exactly, this line would need this. in
     * front, or it would assign the parameter to itself.
     */
    public void setN_OUT_DATA(String n_OUT_DATA) {
        N_OUT_DATA = n_OUT_DATA;
    }

    public String getOS_PCS() {
        return OS_PCS;
    }

    public void setOS_PCS(String OS_PCS) {
        this.OS_PCS = OS_PCS;
    }

    public String getPOL_OUT_PCS() {
        return POL_OUT_PCS;
    }

    public void setPOL_OUT_PCS(String POL_OUT_PCS) {
        this.POL_OUT_PCS = POL_OUT_PCS;
    }

    public String getRGH_OS_CTS() {
        return RGH_OS_CTS;
    }

    public void setRGH_OS_CTS(String RGH_OS_CTS) {
        this.RGH_OS_CTS = RGH_OS_CTS;
    }

    public String getPOL_OUT_CTS() {
        return POL_OUT_CTS;
    }

    public void setPOL_OUT_CTS(String POL_OUT_CTS) {
        this.POL_OUT_CTS = POL_OUT_CTS;
    }

    public String getMKBL_SIZE() {
        return MKBL_SIZE;
    }

    public void setMKBL_SIZE(String MKBL_SIZE) {
        this.MKBL_SIZE = MKBL_SIZE;
    }

    public String getPOL_SIZE() {
        return POL_SIZE;
    }

    public void setPOL_SIZE(String POL_SIZE) {
        this.POL_SIZE = POL_SIZE;
    }

    public String getRGH_OUT_CTS() {
        return RGH_OUT_CTS;
    }

    public void setRGH_OUT_CTS(String RGH_OUT_CTS) {
        this.RGH_OUT_CTS = RGH_OUT_CTS;
    }

    public String getWGT_DIFF() {
        return WGT_DIFF;
    }

    public void setWGT_DIFF(String WGT_DIFF) {
        this.WGT_DIFF = WGT_DIFF;
    }

    /**
     * Returns the field as set, with no rounding or formatting applied.
     */
    public String getFinal_rate_per_Cts() {
        return final_rate_per_Cts;
    }

    public void setFinal_rate_per_Cts(String final_rate_per_Cts) {
        this.final_rate_per_Cts = final_rate_per_Cts;
    }

    public String getFinal_stone_rate() {
        return final_stone_rate;
    }

    public void setFinal_stone_rate(String final_stone_rate) {
        this.final_stone_rate = final_stone_rate;
    }

    public String getDAYS() {
        return DAYS;
    }

    public void setDAYS(String DAYS) {
        this.DAYS = DAYS;
    }

    public String getRR_CTS() {
        return RR_CTS;
    }

    public void setRR_CTS(String RR_CTS) {
        this.RR_CTS = RR_CTS;
    }

    public String getOUT_VALUE() {
        return OUT_VALUE;
    }

    public void setOUT_VALUE(String OUT_VALUE) {
        this.OUT_VALUE = OUT_VALUE;
    }

    public String getOS_CTS() {
        return OS_CTS;
    }

    public void setOS_CTS(String OS_CTS) {
        this.OS_CTS = OS_CTS;
    }

    public String getOS_VALUE() {
        return OS_VALUE;
    }

    public void setOS_VALUE(String OS_VALUE) {
        this.OS_VALUE = OS_VALUE;
    }

    /**
     * EXP_POL and CLV_EXP_POL are separate fields; setting one leaves the other untouched.
     */
    public String getEXP_POL() {
        return EXP_POL;
    }

    public void setEXP_POL(String EXP_POL) {
        this.EXP_POL = EXP_POL;
    }

    public String getLOT_DATE() {
        return LOT_DATE;
    }

    public void setLOT_DATE(String LOT_DATE) {
        this.LOT_DATE = LOT_DATE;
    }

    public String getMAIN_LOTNO() {
        return MAIN_LOTNO;
    }

    public void setMAIN_LOTNO(String MAIN_LOTNO) {
        this.MAIN_LOTNO = MAIN_LOTNO;
    }

    public String getLOTNO() {
        return LOTNO;
    }

    public void setLOTNO(String LOTNO) {
        this.LOTNO = LOTNO;
    }

    public String getRGH_TYPE() {
        return RGH_TYPE;
    }

    public void setRGH_TYPE(String RGH_TYPE) {
        this.RGH_TYPE = RGH_TYPE;
    }

    public String getLOT_PCS() {
        return LOT_PCS;
    }

    public void setLOT_PCS(String LOT_PCS) {
        this.LOT_PCS = LOT_PCS;
    }

    public String getLOT_CTS() {
        return LOT_CTS;
    }

    public void setLOT_CTS(String LOT_CTS) {
        this.LOT_CTS = LOT_CTS;
    }

    public String getLOT_SIZE() {
        return LOT_SIZE;
    }

    public void setLOT_SIZE(String LOT_SIZE) {
        this.LOT_SIZE = LOT_SIZE;
    }

    /**
     * These two fields are declared here, below most of the accessors, but behave like every other
     * field: package-private text with no default.
     */
    String INW_RATE;
    String CLV_EXP_POL;

    public String getINW_RATE() {
        return INW_RATE;
    }

    public void setINW_RATE(String INW_RATE) {
        this.INW_RATE = INW_RATE;
    }

    public String getCLV_EXP_POL() {
        return CLV_EXP_POL;
    }

    public void setCLV_EXP_POL(String CLV_EXP_POL) {
        this.CLV_EXP_POL = CLV_EXP_POL;
    }

    /**
     * POL_CTS, OUT_POL_CTS and POL_OUT_CTS are three distinct fields with no shared storage, so
     * each needs its own setter call.
     */
    public String getPOL_CTS() {
        return POL_CTS;
    }

    public void setPOL_CTS(String POL_CTS) {
        this.POL_CTS = POL_CTS;
    }

    public String getOUT_POL_CTS() {
        return OUT_POL_CTS;
    }

    public void setOUT_POL_CTS(String OUT_POL_CTS) {
        this.OUT_POL_CTS = OUT_POL_CTS;
    }

    /**
     * REJ_CTS is stored alone; nothing subtracts it from or adds it to any other weight field.
     */
    public String getREJ_CTS() {
        return REJ_CTS;
    }

    public void setREJ_CTS(String REJ_CTS) {
        this.REJ_CTS = REJ_CTS;
    }


    /**
     * LOT_AVG is not computed from LOT_CTS and LOT_PCS; it holds only the text given to
     * setLOT_AVG.
     */
    public String getLOT_AVG() {
        return LOT_AVG;
    }

    public void setLOT_AVG(String LOT_AVG) {
        this.LOT_AVG = LOT_AVG;
    }

    public String getBOMBAY_STK() {
        return BOMBAY_STK;
    }

    public void setBOMBAY_STK(String BOMBAY_STK) {
        this.BOMBAY_STK = BOMBAY_STK;
    }

    public String getBOMBAY_AMT() {
        return BOMBAY_AMT;
    }

    public void setBOMBAY_AMT(String BOMBAY_AMT) {
        this.BOMBAY_AMT = BOMBAY_AMT;
    }

    public String getBOMBAY_SELL() {
        return BOMBAY_SELL;
    }

    public void setBOMBAY_SELL(String BOMBAY_SELL) {
        this.BOMBAY_SELL = BOMBAY_SELL;
    }

    /**
     * As with the other BOMBAY_* fields, this value is never derived from BOMBAY_AMT or
     * BOMBAY_SELL.
     */
    public String getBOMBAY_PER_AMT() {
        return BOMBAY_PER_AMT;
    }

    public void setBOMBAY_PER_AMT(String BOMBAY_PER_AMT) {
        this.BOMBAY_PER_AMT = BOMBAY_PER_AMT;
    }
}
