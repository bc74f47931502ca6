/*
 * Holds one report list entry, a serial number and a title, both as strings that are stored and
 * returned unchanged.
 */
package com.lemon.choiceDiamond.Pojo;

public class ReportListPojo {


    private String SRNO;
    private String R_TITLE;

    public String getSRNO()
    { return this.SRNO; }

    public void setSRNO(String value)
    { this.SRNO = value; }

    public String getR_TITLE()
    { return this.R_TITLE; }

    public void setR_TITLE(String value)
    { this.R_TITLE = value; }
}
