/*
 * Gson model that wraps the list of CounriesDetail entries found under the JSON key countrydetail.
 */
package com.example.gpsroutefinder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountriesData {

    @SerializedName("countrydetail")
    @Expose
    private List<CounriesDetail> countrydetail = null;

    public List<CounriesDetail> getCountrydetail() {
        return countrydetail;
    }

    public void setCountrydetail(List<CounriesDetail> countrydetail) {
        this.countrydetail = countrydetail;
    }

}
