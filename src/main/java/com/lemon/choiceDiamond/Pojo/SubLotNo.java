/*
 * Maps the JSON key PKT_GRADE onto one String field through Gson's SerializedName, marked Expose
 * so it is kept under Expose-only serialization.
 */
package com.lemon.choiceDiamond.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubLotNo {

    @SerializedName("PKT_GRADE")
    @Expose
    private String pKTGRADE;

    public String getPKTGRADE() {
        return pKTGRADE;
    }

    public void setPKTGRADE(String pKTGRADE) {
        this.pKTGRADE = pKTGRADE;
    }

}
