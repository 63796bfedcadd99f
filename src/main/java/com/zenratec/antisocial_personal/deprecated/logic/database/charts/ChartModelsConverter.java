/*
 * Type-specific wrappers over BaseTypeConverter that let the DAO keep chart model lists in single
 * text columns. Each from-method serializes a list to a JSON string. Each to-method parses the
 * string back by passing the matching array class, so Gson knows the element type at runtime.
 */
package com.zenratec.antisocial_personal.deprecated.logic.database.charts;

import com.zenratec.antisocial_personal.deprecated.logic.database.base.BaseTypeConverter;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemStatistic;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyCounterModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyLaunchesModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyStatisticModel;

import java.util.List;

public class ChartModelsConverter extends BaseTypeConverter {
    
    public static List<AppItemStatistic> toListOfAppItemStaistic(String value) {
        // Reads the topApps column. Null or "" gives null rather than an empty list, and a parsed
        // list is fixed-size.
        return BaseTypeConverter.<AppItemStatistic>toListOfObjects(value, AppItemStatistic[].class);
    }

    public static String fromListOfAppItemStatistic(List<AppItemStatistic> appItemStatistics) {
        // A null or empty list gives "", which the matching to-method turns back into null.
        return BaseTypeConverter.fromListOfObjects(appItemStatistics);
    }

    //////////////////////
    // InnerDailyLaunchesModel
    //////////////////////

    public static List<InnerDailyLaunchesModel> toListOfInnerDailyLaunchesModel(String value) {
        // Gson builds one InnerDailyLaunchesModel per element of the JSON array. Fields it cannot
        // match keep their default values.
        return BaseTypeConverter.<InnerDailyLaunchesModel>toListOfObjects(value, InnerDailyLaunchesModel[].class);
    }

    public static String fromListOfInnerDailyLaunchesModel(List<InnerDailyLaunchesModel> innerDailyLaunchesModels) {
        return BaseTypeConverter.fromListOfObjects(innerDailyLaunchesModels);
    }

    //////////////////////
    // InnerDailyCounterModel
    //////////////////////

    public static List<InnerDailyCounterModel> toListOfInnerDailyCounterModel(String value) {
        // Used for the statistic column of daily unlock rows.
        return BaseTypeConverter.<InnerDailyCounterModel>toListOfObjects(value, InnerDailyCounterModel[].class);
    }

    public static String fromListOfInnerDailyCounterModel(List<InnerDailyCounterModel> innerDailyCounterModels) {
        return BaseTypeConverter.fromListOfObjects(innerDailyCounterModels);
    }

    //////////////////////
    // InnerDailyStatisticModel
    //////////////////////

    public static List<InnerDailyStatisticModel> toListOfInnerDailyStatisticModel(String value) {
        // Used for the listStatistic column of daily usage rows.
        return BaseTypeConverter.<InnerDailyStatisticModel>toListOfObjects(value, InnerDailyStatisticModel[].class);
    }

    public static String fromListOfInnerDailyStatisticModel(List<InnerDailyStatisticModel> innerDailyCounterModels) {
        return BaseTypeConverter.fromListOfObjects(innerDailyCounterModels);
    }

    //////////////////////
    // List<Integer>
    //////////////////////

    public static List<Integer> toListOfInteger(String value) {
        // Integer[] makes Gson read each element as an Integer, so a fractional number in the
        // stored JSON makes fromJson throw.
        return BaseTypeConverter.<Integer>toListOfObjects(value, Integer[].class);
    }

    public static String fromListOfInteger(List<Integer> integers) {
        // For example, the list [3, 0, 7] is stored as "[3,0,7]" and read back by toListOfInteger.
        return BaseTypeConverter.fromListOfObjects(integers);
    }

}
