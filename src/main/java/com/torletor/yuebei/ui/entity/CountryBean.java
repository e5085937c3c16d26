/*
 * Holds a country name, a short form of it and a click flag, set through constructors or setters;
 * the two-argument constructor starts the flag as false.
 */
package com.torletor.yuebei.ui.entity;

public class CountryBean {

    private String country;
    private String countryShort;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Declared after its accessors, which Java allows; both constructors assign it, so its
     * starting value is always explicit.
     */
    private boolean isClick;

    public CountryBean(String country, String countryShort, boolean isClick) {
        this.country = country;
        this.countryShort = countryShort;
        this.isClick = isClick;
    }

    /**
     * Same as the three-argument constructor with isClick set to false.
     */
    public CountryBean(String country, String countryShort) {
        this.country = country;
        this.countryShort = countryShort;
        this.isClick = false;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public void setCountryShort(String countryShort) {
        this.countryShort = countryShort;
    }

}
