package com.lemon.choiceDiamond.Pojo;

/**
 * Same six text fields as Shape. SEQNO and NUM_VALUE compare as strings, so "2" sorts after "10"
 * unless converted to numbers.
 */
public class Symmetry {
    String SHORT_NAME, PARA_VALUE, NUM_VALUE, SEQNO, PARA_ID, PARA_VALUE1;

    public String getSEQNO() {
        return SEQNO;
    }

    public void setSEQNO(String SEQNO) {
        this.SEQNO = SEQNO;
    }

    public String getPARA_ID() {
        return PARA_ID;
    }

    public void setPARA_ID(String PARA_ID) {
        this.PARA_ID = PARA_ID;
    }

    public String getPARA_VALUE() {
        return PARA_VALUE;
    }

    public void setPARA_VALUE(String PARA_VALUE) {
        this.PARA_VALUE = PARA_VALUE;
    }

    public String getPARA_VALUE1() {
        return PARA_VALUE1;
    }

    public void setPARA_VALUE1(String PARA_VALUE1) {
        this.PARA_VALUE1 = PARA_VALUE1;
    }

    public String getNUM_VALUE() {
        return NUM_VALUE;
    }

    public void setNUM_VALUE(String NUM_VALUE) {
        this.NUM_VALUE = NUM_VALUE;
    }

    public String getSHORT_NAME() {
        return SHORT_NAME;
    }

    public void setSHORT_NAME(String SHORT_NAME) {
        this.SHORT_NAME = SHORT_NAME;
    }

}
