/*
 * Reads the province list once in init and builds a bottom dialog from two NumberPickers on each
 * showCityPicker. init, setConfig and setOnCityItemClickListener must all run first, since config,
 * context and listener are used without checks. Provinces are filtered by showGAT into parallel
 * lists, so a wheel index is also an index into the shown provinces. Changing the province refills
 * the city wheel. Confirm reports the pair from the current wheel indices, and any cancel reports
 * onCancel.
 */
package com.picker.wheel.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.picker.wheel.citypicker.bean.CityBean;
import com.picker.wheel.citypicker.bean.ProvinceBean;
import com.picker.wheel.citypicker.impl.OnCityItemClickListener;
import com.picker.wheel.citypicker.util.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bottom dialog with a province wheel and a city wheel. It starts on the configured province and
 * city and answers the picked pair, or a cancel. The data comes from assets/china_city_data.json.
 */
public class CityPickerView {
    public static final String DATA_FILE = "china_city_data.json";
    /**
     * Names matched exactly against the data file's province names when showGAT is false.
     */
    public static final List<String> GAT = Arrays.asList("香港", "澳门", "台湾");

    public Context context;
    public List<ProvinceBean> provinces = new ArrayList<>();
    public CityConfig config;
    public OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        // Gson maps the JSON array straight onto ProvinceBean's name and city fields.
        try (Reader reader = new InputStreamReader(context.getAssets().open(DATA_FILE), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            // On failure, provinces keeps its previous value, which is empty before the first
            // successful read.
            Log.e("CityPickerView", "cannot read " + DATA_FILE, e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // Kept parallel to names so a picker value indexes both lists alike.
        List<ProvinceBean> shown = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            if (config.showGAT || !GAT.contains(province.getName())) {
                shown.add(province);
                names.add(province.getName());
            }
        }
        NumberPicker provincePicker = newPicker();
        NumberPicker cityPicker = newPicker();
        // With min value 0, the max is count minus 1, so the value equals the list index.
        provincePicker.setMaxValue(names.size() - 1);
        provincePicker.setDisplayedValues(names.toArray(new String[0]));
        // indexOf gives -1 for an unset or filtered-out province, which falls back to the first
        // entry.
        provincePicker.setValue(Math.max(0, names.indexOf(config.province)));
        provincePicker.setWrapSelectorWheel(config.provinceCyclic);
        // Only the initial fill uses the configured city; later province changes pass null and
        // select each province's first city.
        showCities(cityPicker, shown.get(provincePicker.getValue()), config.city);
        provincePicker.setOnValueChangedListener((picker, oldValue, newValue) ->
                showCities(cityPicker, shown.get(newValue), null));

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView cancel = newButton("取消", Color.GRAY);
        TextView sure = newButton("确定", Color.parseColor("#4070FF"));
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        // A zero-width, weight-1 spacer pushes cancel to the left edge and confirm to the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(sure);
        View line = new View(context);
        // parseColor throws on a string it cannot parse, so lineColor must be a valid colour
        // string.
        line.setBackgroundColor(Color.parseColor(config.lineColor));
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Together with the gravity and layout below, this turns the dialog into a full-width
        // sheet at the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Dialog.cancel also runs for back or an outside touch, so all those routes reach
        // onCancel.
        dialog.setOnCancelListener(d -> listener.onCancel());
        cancel.setOnClickListener(v -> dialog.cancel());
        sure.setOnClickListener(v -> {
            ProvinceBean province = shown.get(provincePicker.getValue());
            CityBean city = new CityBean(province.city.get(cityPicker.getValue()));
            // dismiss, unlike cancel, does not trigger the cancel listener, so confirming calls
            // only onSelected.
            dialog.dismiss();
            listener.onSelected(province, city, null);
        });
        dialog.show();
    }

    /**
     * Refills the city wheel for the province and selects the given city, or the first one.
     */
    public void showCities(NumberPicker picker, ProvinceBean province, String selected) {
        // Clearing the old labels first keeps the range and the label array from disagreeing while
        // the max changes to the new province's size.
        picker.setDisplayedValues(null);
        picker.setMaxValue(province.city.size() - 1);
        picker.setDisplayedValues(province.city.toArray(new String[0]));
        // Example: a null or unknown city gives indexOf -1, so max(0, -1) selects index 0.
        picker.setValue(Math.max(0, province.city.indexOf(selected)));
        picker.setWrapSelectorWheel(config.cityCyclic);
    }

    public NumberPicker newPicker() {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        // no text editing inside the wheel
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    public TextView newButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
