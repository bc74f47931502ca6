/*
 * Binds a JSON response with two arrays, "data" and "data2", into lists of Datum and Data2 rows.
 * Each row holds a department name with piece, carat and EXP_POL figures, and Datum also has
 * NET_CTS. Unlike the string-only records elsewhere in this package, these figures are doubles, so
 * Gson parses them while reading and callers get numbers directly.
 */
package com.lemon.choiceDiamond.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Production_pojo {

    /**
     * Each list is null on its own when its key is absent, so a response carrying only "data"
     * leaves getData2 returning null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("data2")
    @Expose
    private List<Data2> data2 = null;


    /**
     * Gson skips static fields by default, so these constants are never read from or written to
     * the JSON.
     */
    public static final int Parent = 0;
    public static final int Child = 1;
    private int mType;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public List<Data2> getData2() {
        return data2;
    }

    public void setData2(List<Data2> data2) {
        this.data2 = data2;
    }


    public class Datum {

        @SerializedName("DEPT")
        @Expose
        private String dEPT;
        /**
         * This is a primitive double, so if the key is missing or null, Gson leaves 0.0. A zero
         * count therefore cannot be told apart from an absent one, and the same holds for the
         * other double fields.
         */
        @SerializedName("PCS")
        @Expose
        private double pCS;
        @SerializedName("CTS")
        @Expose
        private double cTS;
        @SerializedName("EXP_POL")
        @Expose
        private double eXPPOL;
        @SerializedName("NET_CTS")
        @Expose
        private double nETCTS;


        public String getDEPT() {
            return dEPT;
        }

        public void setDEPT(String dEPT) {
            this.dEPT = dEPT;
        }

        public double getPCS() {
            return pCS;
        }

        public void setPCS(double pCS) {
            this.pCS = pCS;
        }

        public double getNETCTS() {
            return nETCTS;
        }

        public void setNETCTS(double nETCTS) {
            this.nETCTS = nETCTS;
        }
        public double getCTS() {
            return cTS;
        }

        public void setCTS(double cTS) {
            this.cTS = cTS;
        }

        public double getEXPPOL() {
            return eXPPOL;
        }

        public void setEXPPOL(double eXPPOL) {
            this.eXPPOL = eXPPOL;
        }

    }
    /**
     * Data2 has the same keys as Datum minus NET_CTS, in a different order; the order does not
     * affect binding because Gson matches by key.
     */
    public class Data2 {

        @SerializedName("PCS")
        @Expose
        private double pCS;
        @SerializedName("CTS")
        @Expose
        private double cTS;
        @SerializedName("EXP_POL")
        @Expose
        private double eXPPOL;
        @SerializedName("DEPT")
        @Expose
        private String dEPT;


        public String getDEPT() {
            return dEPT;
        }

        public void setDEPT(String dEPT) {
            this.dEPT = dEPT;
        }

        public double getPCS() {
            return pCS;
        }

        public void setPCS(double pCS) {
            this.pCS = pCS;
        }

        public double getCTS() {
            return cTS;
        }

        public void setCTS(double cTS) {
            this.cTS = cTS;
        }

        public double getEXPPOL() {
            return eXPPOL;
        }

        public void setEXPPOL(double eXPPOL) {
            this.eXPPOL = eXPPOL;
        }

    }
}
