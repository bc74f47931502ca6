/*
 * Plain holder for one parameter row with the same six string fields as Milky and Polish.
 * Accessors pass values through untouched, so NUM_VALUE and SEQNO remain text.
 */
package com.lemon.choiceDiamond.Pojo;

public class Purity {
    /**
     * These fields are package-private and unannotated, so a name-based binder needs keys that
     * match them exactly, and package classes can read them without getters.
     */
    String PARA_ID;
    String SEQNO;
    String PARA_VALUE;
    String PARA_VALUE1;
    String NUM_VALUE;
    String SHORT_NAME;

    public String getSEQNO()
    { return this.SEQNO; }

    public void setSEQNO(String value)
    { this.SEQNO = value; }

    public String getPARA_ID()
    { return this.PARA_ID; }

    public void setPARA_ID(String value)
    { this.PARA_ID = value; }

    public String getPARA_VALUE()
    { return this.PARA_VALUE; }

    public void setPARA_VALUE(String value)
    { this.PARA_VALUE = value; }

    public String getPARA_VALUE1()
    { return this.PARA_VALUE1; }

    public void setPARA_VALUE1(String value)
    { this.PARA_VALUE1 = value; }

    public String getNUM_VALUE()
    { return this.NUM_VALUE; }

    public void setNUM_VALUE(String value)
    { this.NUM_VALUE = value; }

    public String getSHORT_NAME()
    { return this.SHORT_NAME; }

    public void setSHORT_NAME(String value)
    { this.SHORT_NAME = value; }
}
