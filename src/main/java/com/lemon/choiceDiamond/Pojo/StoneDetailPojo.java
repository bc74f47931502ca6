/*
 * Carries the detail of one stone plan as package-private String fields with accessors, plus a
 * list of further instances of the same type, so one object can act as a container for a set of
 * rows. Identity is the plan number alone: equals and hashCode look only at plan_no, so rows that
 * differ in every other field but share a plan number collapse in a HashSet or overwrite each
 * other as HashMap keys. All values, prices and discounts included, are held as text.
 */
package com.lemon.choiceDiamond.Pojo;

import java.util.List;

public class StoneDetailPojo {
    /**
     * The only field used by equals and hashCode; changing it after the object is put into a
     * hash-based collection leaves it in the wrong bucket.
     */
    String plan_no;
    /**
     * Package-private, so code in the same package can bypass the accessors.
     */
    String p_lotno;
    String p_pktno;
    String p_org_final_price;
    String p_final_price;
    String p_rapa_rate;
    String p_lvl_id;
    String p_shape_id;
    String p_color_id;
    String p_purity_id;
    String p_cut_id;
    String p_polish_id;
    String p_symmen_id;
    String p_flour_id;
    String p_milky_id;
    String p_rapa_date;
    String p_org_disc_amt;
    String p_org_disc_date;
    String p_para_disc_per;
    String p_para_disc_amt;
    String p_demd_id;
    String p_demd_back_per;
    String p_demd_amount;
    String p_demd_rate_per_cts;
    /**
     * Capitalised unlike its neighbours; a name-matching mapper such as Gson binds it only to a
     * key spelled Exp_pol.
     */
    String Exp_pol;

    /**
     * These accessors come before the field's declaration below; Java allows this because
     * declaration order does not limit where a field can be used.
     */
    public String getP_DISC() {
        return P_DISC;
    }

    public void setP_DISC(String p_DISC) {
        P_DISC = p_DISC;
    }

    /**
     * Upper-case P_DISC is a distinct field from any lower-case p_ field, because Java names are
     * case-sensitive.
     */
    String P_DISC;
    /**
     * Nested rows of the same type; it stays null until set, so callers must check it before
     * iterating, and each element may carry its own list in turn.
     */
    List<StoneDetailPojo> stoneDetailList;

    public String getExp_pol() {
        return Exp_pol;
    }

    public void setExp_pol(String exp_pol) {
        Exp_pol = exp_pol;
    }

    /**
     * As with P_DISC, p_price is declared after these accessors.
     */
    public String getP_price() {
        return p_price;
    }

    public void setP_price(String p_price) {
        this.p_price = p_price;
    }

    String p_price;

    public String getPlan_no() {
        return plan_no;
    }

    public void setPlan_no(String plan_no) {
        this.plan_no = plan_no;
    }


    public String getP_lotno() {
        return p_lotno;
    }

    public void setP_lotno(String p_lotno) {
        this.p_lotno = p_lotno;
    }

    public String getP_pktno() {
        return p_pktno;
    }

    public void setP_pktno(String p_pktno) {
        this.p_pktno = p_pktno;
    }

    public String getP_lvl_id() {
        return p_lvl_id;
    }

    public void setP_lvl_id(String p_lvl_id) {
        this.p_lvl_id = p_lvl_id;
    }

    public String getP_shape_id() {
        return p_shape_id;
    }

    public void setP_shape_id(String p_shape_id) {
        this.p_shape_id = p_shape_id;
    }

    public String getP_color_id() {
        return p_color_id;
    }

    public void setP_color_id(String p_color_id) {
        this.p_color_id = p_color_id;
    }

    public String getP_purity_id() {
        return p_purity_id;
    }

    public void setP_purity_id(String p_purity_id) {
        this.p_purity_id = p_purity_id;
    }

    public String getP_cut_id() {
        return p_cut_id;
    }

    public void setP_cut_id(String p_cut_id) {
        this.p_cut_id = p_cut_id;
    }

    public String getP_polish_id() {
        return p_polish_id;
    }

    public void setP_polish_id(String p_polish_id) {
        this.p_polish_id = p_polish_id;
    }

    public String getP_symmen_id() {
        return p_symmen_id;
    }

    public void setP_symmen_id(String p_symmen_id) {
        this.p_symmen_id = p_symmen_id;
    }

    public String getP_flour_id() {
        return p_flour_id;
    }

    public void setP_flour_id(String p_flour_id) {
        this.p_flour_id = p_flour_id;
    }

    public String getP_milky_id() {
        return p_milky_id;
    }

    public void setP_milky_id(String p_milky_id) {
        this.p_milky_id = p_milky_id;
    }

    public String getP_org_final_price() {
        return p_org_final_price;
    }

    public void setP_org_final_price(String p_org_final_price) {
        this.p_org_final_price = p_org_final_price;
    }

    public String getP_final_price() {
        return p_final_price;
    }

    public void setP_final_price(String p_final_price) {
        this.p_final_price = p_final_price;
    }

    public String getP_rapa_rate() {
        return p_rapa_rate;
    }

    public void setP_rapa_rate(String p_rapa_rate) {
        this.p_rapa_rate = p_rapa_rate;
    }

    public String getP_rapa_date() {
        return p_rapa_date;
    }

    public void setP_rapa_date(String p_rapa_date) {
        this.p_rapa_date = p_rapa_date;
    }

    public String getP_org_disc_amt() {
        return p_org_disc_amt;
    }

    public void setP_org_disc_amt(String p_org_disc_amt) {
        this.p_org_disc_amt = p_org_disc_amt;
    }

    public String getP_org_disc_date() {
        return p_org_disc_date;
    }

    public void setP_org_disc_date(String p_org_disc_date) {
        this.p_org_disc_date = p_org_disc_date;
    }

    public String getP_para_disc_per() {
        return p_para_disc_per;
    }

    public void setP_para_disc_per(String p_para_disc_per) {
        this.p_para_disc_per = p_para_disc_per;
    }

    public String getP_para_disc_amt() {
        return p_para_disc_amt;
    }

    public void setP_para_disc_amt(String p_para_disc_amt) {
        this.p_para_disc_amt = p_para_disc_amt;
    }

    public String getP_demd_id() {
        return p_demd_id;
    }

    public void setP_demd_id(String p_demd_id) {
        this.p_demd_id = p_demd_id;
    }

    public String getP_demd_back_per() {
        return p_demd_back_per;
    }

    public void setP_demd_back_per(String p_demd_back_per) {
        this.p_demd_back_per = p_demd_back_per;
    }

    public String getP_demd_amount() {
        return p_demd_amount;
    }

    public void setP_demd_amount(String p_demd_amount) {
        this.p_demd_amount = p_demd_amount;
    }

    public String getP_demd_rate_per_cts() {
        return p_demd_rate_per_cts;
    }

    public void setP_demd_rate_per_cts(String p_demd_rate_per_cts) {
        this.p_demd_rate_per_cts = p_demd_rate_per_cts;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object.
     */
    public List<StoneDetailPojo> getStoneDetailList() {
        return stoneDetailList;
    }

    /**
     * Keeps the caller's list reference, so any later changes the caller makes to that list are
     * seen here.
     */
    public void setStoneDetailList(List<StoneDetailPojo> stoneDetailList) {
        this.stoneDetailList = stoneDetailList;
    }


    /**
     * Compares by plan_no only and treats two null plan numbers as equal; for example, two rows
     * with plan_no "3" but different prices are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoneDetailPojo that = (StoneDetailPojo) o;

        return plan_no != null ? plan_no.equals(that.plan_no) : that.plan_no == null;
    }

    /**
     * Consistent with equals: derived from plan_no alone, and 0 when it is null, so every row with
     * a null plan number shares one bucket.
     */
    @Override
    public int hashCode() {
        return plan_no != null ? plan_no.hashCode() : 0;
    }
}
