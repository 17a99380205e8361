/*
 * Immutable value pair: the fields are set only by the constructor and have getters but no
 * setters.
 */
package com.wh.taeranmo.utils;

/**
 * One point of a LineChartTool chart: the value and its time label for the X axis.
 */
public class ChartPointDataClass {

    private float data;
    private String time;

    public ChartPointDataClass(float data, String time) {
        this.data = data;
        this.time = time;
    }

    public float getData() {
        return data;
    }

    public String getTime() {
        return time;
    }
}
