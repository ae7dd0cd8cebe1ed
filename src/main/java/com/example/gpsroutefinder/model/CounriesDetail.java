/*
 * Gson fills each country field from the same-named key in the assets file; this class only has
 * getters and no setters.
 */
package com.example.gpsroutefinder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of country_updated.json: a country's name, capital, continent and population.
 */
public class CounriesDetail {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("capital")
    @Expose
    private String capital;
    @SerializedName("continent")
    @Expose
    private String continent;
    /**
     * A long holds population counts beyond the int range, and a missing key leaves it at 0, which
     * sorts last in a largest-first order.
     */
    @SerializedName("population")
    @Expose
    private long population;

    public String getName() {
        return name;
    }

    public String getCapital() {
        return capital;
    }

    public String getContinent() {
        return continent;
    }

    public long getPopulation() {
        return population;
    }

}
