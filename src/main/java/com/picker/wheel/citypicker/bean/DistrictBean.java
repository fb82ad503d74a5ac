package com.picker.wheel.citypicker.bean;

/**
 * A district. The province/city wheel never picks one, so the listener receives null.
 */
public class DistrictBean {
    public String name;

    /**
     * CityPickerView never builds one and passes null instead.
     */
    public String getName() {
        return name;
    }
}
