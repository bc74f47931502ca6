/*
 * Retrofit interface in which each method builds a Call for one server endpoint, and nothing is
 * sent until a caller executes or enqueues that Call. Identifiers go as URL query parameters, or
 * as body fields in the form-encoded POSTs, and each response is converted into the named pojo
 * type.
 */
package com.lemon.choiceDiamond.Server;

import com.lemon.choiceDiamond.Pojo.CategoryData;
import com.lemon.choiceDiamond.Pojo.MainPktCssp;
import com.lemon.choiceDiamond.Pojo.PlanOk;
import com.lemon.choiceDiamond.Pojo.PolishStock;
import com.lemon.choiceDiamond.Pojo.Production_pojo;
import com.lemon.choiceDiamond.Pojo.sievereportdata;
import com.lemon.choiceDiamond.Pojo.sievereportdata2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Uses the same endpoint and query parameters as Polish_sieve_Report2; the two differ only in
     * the pojo the response is parsed into.
     */
    @POST("get_sieve_data")
    Call<sievereportdata> Polish_sieve_Report(@Query("p_brid") String p_brid, @Query("p_lotno") String p_lotno, @Query("p_sub_lotno") String p_sub_lotno);

    /**
     * Form-encoded, so the two fields travel in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("get_produaction")
    Call<Production_pojo> get_produaction(@Field("p_brid") String p_brid, @Field("p_fr_date") String p_fr_date);

    @POST("get_sieve_data")
    Call<sievereportdata2> Polish_sieve_Report2(@Query("p_brid") String p_brid, @Query("p_lotno") String p_lotno, @Query("p_sub_lotno") String p_sub_lotno);

    @FormUrlEncoded
    @POST("get_plan_ok_data")
    Call<PlanOk> get_plan_ok_data(@Field("p_brid") String p_brid);


    /**
     * The GET endpoints below name their parameters brid, lotno and sub_lotno, without the p_
     * prefix the POST endpoints use.
     */
    @GET("prc_get_category_data")
    Call<CategoryData.AssortCategory> prc_get_category_data(@Query("brid") String brid,
                                                            @Query("lotno") String lotno,
                                                            @Query("sub_lotno") String sub_lotno);



    @GET("prc_get_polish_data")
    Call<PolishStock> prc_get_polish_data(@Query("brid") String brid,
                                          @Query("lotno") String lotno,
                                          @Query("sub_lotno") String sub_lotno);

    /**
     * Takes main_pktno as its third query parameter where the other GETs take sub_lotno.
     */
    @GET("prc_get_csssp_data")
    Call<MainPktCssp> get_mainPkt_cssp_data(@Query("brid") String brid,
                                            @Query("lotno") String lotno,
                                            @Query("main_pktno") String main_pktno);

}
