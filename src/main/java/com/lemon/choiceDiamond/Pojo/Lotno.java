/*
 * Pairs an internal lot number with a display form and shows the display form as its string.
 */
package com.lemon.choiceDiamond.Pojo;

public class Lotno {
    String LOTNO;
    String DISP_LOTNO;

    public String getLOTNO() {
        return LOTNO;
    }

    public void setLOTNO(String LOTNO) {
        this.LOTNO = LOTNO;
    }

    public String getDISP_LOTNO() {
        return DISP_LOTNO;
    }

    public void setDISP_LOTNO(String DISP_LOTNO) {
        this.DISP_LOTNO = DISP_LOTNO;
    }

    /**
     * Returning DISP_LOTNO makes list adapters and string concatenation show the display text; an
     * unset value yields null.
     */
    @Override
    public String toString() {
        return DISP_LOTNO;
    }
}
