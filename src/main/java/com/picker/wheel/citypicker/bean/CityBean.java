/*
 * Carries only the picked city's name, taken from the selected wheel entry.
 */
package com.picker.wheel.citypicker.bean;

public class CityBean {
    public String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
