/*
 * An Application subclass that holds only public static endpoint name fragments, each ending in
 * '?' so query parameters can follow.
 */
package com.lemon.choiceDiamond.Server;

import android.app.Application;

public class AnkitGemsServer extends Application
{
    public static String getmainlotlist = "getmainlotlist?";
    public static String getsublotnolist = "getsubnolist?";
    public static String getlotnolist = "getlotnolist?";
    public static String getgetGraphlist = "getGraphData?";
    public static String getreportlist = "getreportlist?";
}
