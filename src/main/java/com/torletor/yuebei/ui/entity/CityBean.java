/*
 * Holds a city name and a public selection flag; the one-argument constructor starts it
 * unselected, the other takes the flag explicitly.
 */
package com.torletor.yuebei.ui.entity;

public class CityBean{

    public String name;
    public boolean isSelected;

    public CityBean(String name) {
        this.name = name;
        this.isSelected = false;
    }

    public CityBean(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }
}
