/*
 * Holds one notice row with the notice table's four columns. The no-argument constructor leaves
 * every field null.
 */
package com.syvolin.recognize.Bean.Sql;

/**
 * 资源包更新通知
 */
public class NoticeBean {
    public Long id;
    public String title;
    public String num;
    public String detail;

    public NoticeBean() {
    }

    public NoticeBean(Long id, String title, String num, String detail) {
        this.id = id;
        this.title = title;
        this.num = num;
        this.detail = detail;
    }
}
