/*
 * Mutable pair of two strings for one scanned tray, set and read field by field with no checks.
 */
package com.gn.app.custom.Bean;

/**
 * 扫到的一个托盘：code 为条码，name 为托盘类型编码
 */
public class TeatBean {

    private String name;
    private String code;

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public String getCode() {return code;}

    public void setCode(String code) {this.code = code;}
}
