/*
 * Holds the options read by the city picker: wheel looping, the province and city to start on, the
 * divider colour and whether Hong Kong, Macao and Taiwan appear. Builder writes into a single
 * instance and returns that same object from build, so builder calls made after build still change
 * it.
 */
package com.picker.wheel.citypicker.util;

/**
 * Settings of the city picker: the wheels' looks and the province and city to start on.
 */
public class CityConfig {
    public enum WheelType {
        PRO_CITY
    }

    public int visibleItemsCount = 5;
    public boolean provinceCyclic;
    public boolean cityCyclic;
    public boolean districtCyclic;
    /**
     * Compared by exact name with the data file; no match falls back to the first province.
     */
    public String province;
    public String city;
    /**
     * Passed to Color.parseColor, so it must be a form that method accepts, such as #RRGGBB.
     */
    public String lineColor = "#f0f0f0";
    public WheelType wheelType = WheelType.PRO_CITY;
    /**
     * Whether Hong Kong, Macao and Taiwan are listed.
     */
    public boolean showGAT = true;

    public static class Builder {
        /**
         * Every setter mutates this one instance and returns the builder for chaining.
         */
        public final CityConfig config = new CityConfig();

        public Builder visibleItemsCount(int count) {
            config.visibleItemsCount = count;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder setLineColor(String color) {
            config.lineColor = color;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            config.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
