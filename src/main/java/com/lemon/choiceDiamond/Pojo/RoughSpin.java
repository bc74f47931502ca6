/*
 * Bean pairing a type ID with a code, with equality based on the ID alone; the class also acts as
 * a Gson instance creator.
 */
package com.lemon.choiceDiamond.Pojo;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class RoughSpin implements InstanceCreator<RoughSpin> {

    String RGH_TYPE_ID, RGH_CODE;

    public String getRGH_TYPE_ID() {
        return RGH_TYPE_ID;
    }

    public void setRGH_TYPE_ID(String RGH_TYPE_ID) {
        this.RGH_TYPE_ID = RGH_TYPE_ID;
    }

    public String getRGH_CODE() {
        return RGH_CODE;
    }

    public void setRGH_CODE(String RGH_CODE) {
        this.RGH_CODE = RGH_CODE;
    }


    /**
     * Equal when RGH_TYPE_ID matches, even if RGH_CODE differs; two null IDs are equal, so hash
     * sets keep one entry per ID.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoughSpin that = (RoughSpin) o;

        return RGH_TYPE_ID != null ? RGH_TYPE_ID.equals(that.RGH_TYPE_ID) : that.RGH_TYPE_ID == null;
    }

    /**
     * Kept consistent with equals: the ID's hash, or 0 for a null ID.
     */
    @Override
    public int hashCode() {
        return RGH_TYPE_ID != null ? RGH_TYPE_ID.hashCode() : 0;
    }


    @Override
    public RoughSpin createInstance(Type type) {
        return new RoughSpin();
    }


}
