package com.picker.wheel.citypicker.bean;

import java.util.List;

/**
 * A provincial-level division as read from the data file: its name and its cities' names.
 */
public class ProvinceBean {
    public String name;
    /**
     * City names in wheel order, as read by Gson from the data file.
     */
    public List<String> city;

    public String getName() {
        return name;
    }
}
