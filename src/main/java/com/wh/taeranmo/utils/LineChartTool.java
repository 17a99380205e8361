/*
 * Fills a hellocharts line chart from a list of time-labelled values. The chart gets one smooth,
 * filled line with labelled points. The visible window starts at x 0 and spans at most 20 points,
 * and the rest can be reached by scrolling.
 */
package com.wh.taeranmo.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class LineChartTool {


    private static final String TAG = "Tools";

    /**
     * dataList must be non-empty: Collections.max throws NoSuchElementException on an empty list,
     * and the loop throws on null.
     */
    public static void setChartViewData(List<ChartPointDataClass> dataList, LineChartView chartView) {
        List<PointValue> mPointValues = new ArrayList<PointValue>();
        List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
        List<Integer> list = new ArrayList<Integer>();
        //在此加入X轴的数据
        for (int i = 0; i < dataList.size(); i++) {
            // x is the list index, not the time, so points are evenly spaced whatever gaps lie
            // between their time labels.
            mPointValues.add(new PointValue(i, dataList.get(i).getData()));
            mAxisXValues.add(new AxisValue(i).setLabel(dataList.get(i).getTime()));
            // The int cast truncates, so a value of 12.7 counts as 12 when sizing the top of the
            // view.
            list.add((int) dataList.get(i).getData());
        }
        int pointnum = dataList.size();//数据集合的数目
        int max_y_value = Collections.max(list);//获取数据集合中的最大值
        int min_y_value = Collections.min(list);

        Line line = new Line(mPointValues);
        List<Line> lines = new ArrayList<Line>();//存放折线的集合
        line.setHasLabels(true);//显示数值
        line.setShape(ValueShape.DIAMOND);//折线图上每个数据点的形状  （菱形 、方形、圆形 ）
        line.setPointRadius(3);//折线点半径
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLines(true);//是否用直线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点
        line.setColor(Color.parseColor("#2B87FF"));//折线的颜色
        line.setStrokeWidth(1);//线条的粗细

        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);
        // A base value of negative infinity makes the filled area reach the bottom of the chart
        // rather than stop at y 0.
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setTextSize(12);//设置字号
        axisX.setTextColor(Color.parseColor("#2B87FF"));//设置字体颜色
        axisX.setHasLines(false);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部

        Axis axisY = new Axis();
        axisY.setTextSize(12);//设置字号
        axisY.setTextColor(Color.parseColor("#666666"));//设置字体颜色
        axisY.setHasLines(false);
        data.setAxisYLeft(axisY);  //Y轴设置在左边

        //设置行为属性，支持缩放、滑动以及平移
        chartView.setInteractive(true);
        chartView.setScrollEnabled(true);
        chartView.setLineChartData(data);
        //设置显示范围

        Viewport viewport = new Viewport(chartView.getMaximumViewport());

        //最顶部显示的坐标
        viewport.top = max_y_value + 20;
        // The top of the view is the maximum plus 20 to leave room for point labels; for example,
        // a maximum of 80 gives a y range of 0 to 100.
        viewport.bottom = 0;
        // The maximum viewport is set before left and right are changed, so it keeps the full x
        // range of the data. The same object is then reused for the current viewport.
        chartView.setMaximumViewport(viewport);
        //当前显示的x值的范围

        viewport.left = 0;

        // 35 points show x 0 to 20 and the rest is scrolled to, while 12 points show x 0 to 12.
        if (pointnum > 20) {

            viewport.right = 20;
        } else {
            viewport.right = pointnum;
        }
        chartView.setCurrentViewport(viewport);
    }


}
