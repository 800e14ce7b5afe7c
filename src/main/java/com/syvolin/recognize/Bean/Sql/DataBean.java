/*
 * Holds one entry: an id plus five text columns, filled by DataBeanSqlUtil from the data table.
 * The fields are package-private, so only classes in this package set them.
 */
package com.syvolin.recognize.Bean.Sql;

/**
 * 一个条目，字段名与资源包 JSON 的键相同
 */
public class DataBean {
    Long id;
    String type;
    String title;
    String english;
    String detail;
    String imgPath;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getEnglish() {
        return english;
    }

    public String getDetail() {
        return detail;
    }

    public String getImgPath() {
        return imgPath;
    }
}
