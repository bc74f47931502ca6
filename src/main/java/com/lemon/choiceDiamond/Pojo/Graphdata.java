package com.lemon.choiceDiamond.Pojo;

/**
 * One bar of a graph page: the item's name and its share (PER1, a percentage as text).
 */
public class Graphdata {

    String name;
    String per;

    public Graphdata(String name, String per) {
        this.name = name;
        this.per = per;
    }

    public String getName() {
        return name;
    }

    public String getPer() {
        return per;
    }
}
