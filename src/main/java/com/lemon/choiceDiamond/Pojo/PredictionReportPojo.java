/*
 * Plain holder for one row of a prediction report: twelve string fields whose getters and setters
 * store and return values unchanged, with no parsing, rounding or validation.
 */
package com.lemon.choiceDiamond.Pojo;

public class PredictionReportPojo {

    private String M_Pkts;
    private String Est_Value;
    private String LVL_NAME;
    private String ORG_CTS;
    private String EXP_POL;
    private String MAIN_EXP_POL;
    private String TOPS_EXP_POL;
    /**
     * YIELD, the _PER fields and the averages are stored as given rather than worked out from the
     * carat fields, so setting ORG_CTS or EXP_POL does not update them.
     */
    private String YIELD;
    private String MAIN_EST_PER;
    private String TOPS_EST_PER;
    private String ORG_AVG;
    private String EXP_AVG;

    public String getM_Pkts()
    { return this.M_Pkts; }

    public void setM_Pkts(String value)
    { this.M_Pkts = value; }

    public String getEst_Value()
    { return this.Est_Value; }

    public void setEst_Value(String value)
    { this.Est_Value = value; }

    public String getLVL_NAME()
    { return this.LVL_NAME; }

    public void setLVL_NAME(String value)
    { this.LVL_NAME = value; }

    public String getORG_CTS()
    { return this.ORG_CTS; }

    public void setORG_CTS(String value)
    { this.ORG_CTS = value; }

    public String getEXP_POL()
    { return this.EXP_POL; }

    public void setEXP_POL(String value)
    { this.EXP_POL = value; }

    public String getMAIN_EXP_POL()
    { return this.MAIN_EXP_POL; }

    public void setMAIN_EXP_POL(String value)
    { this.MAIN_EXP_POL = value; }

    public String getTOPS_EXP_POL()
    { return this.TOPS_EXP_POL; }

    public void setTOPS_EXP_POL(String value)
    { this.TOPS_EXP_POL = value; }

    public String getYIELD()
    { return this.YIELD; }

    public void setYIELD(String value)
    { this.YIELD = value; }

    public String getMAIN_EST_PER()
    { return this.MAIN_EST_PER; }

    public void setMAIN_EST_PER(String value)
    { this.MAIN_EST_PER = value; }

    public String getTOPS_EST_PER()
    { return this.TOPS_EST_PER; }

    public void setTOPS_EST_PER(String value)
    { this.TOPS_EST_PER = value; }

    public String getORG_AVG()
    { return this.ORG_AVG; }

    public void setORG_AVG(String value)
    { this.ORG_AVG = value; }

    public String getEXP_AVG()
    { return this.EXP_AVG; }

    public void setEXP_AVG(String value)
    { this.EXP_AVG = value; }
}
