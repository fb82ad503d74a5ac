/*
 * The picker reports confirm through onSelected with the chosen province and city, and reports any
 * dismissal through onCancel.
 */
package com.picker.wheel.citypicker.impl;

import com.picker.wheel.citypicker.bean.CityBean;
import com.picker.wheel.citypicker.bean.DistrictBean;
import com.picker.wheel.citypicker.bean.ProvinceBean;

public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
