/*
 * greenDAO entity for a user row: a Long key plus eight columns, seven Strings and an int sex. It
 * is a plain holder: the full constructor fills every column at once, the empty one leaves every
 * String null and sex 0, and each getter and setter reads or writes its one field without checks.
 */
package com.gn.app.custom.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户（单行表）
 */
@Entity
public class UserDBModel {

    /**
     * Boxed Long, so a new row can carry a null key and greenDAO assigns one on insert.
     */
    @Id
    private Long id;
    private String code;
    private String headImg;
    /**
     * Primitive int, so an unset sex reads as 0 rather than null.
     */
    private int sex;
    private String name;
    private String nickName;
    private String phone;
    private String shipmentCode;
    private String jpushTag;

    /**
     * Takes every column in field order, id first; positional callers must keep that order,
     * because the String arguments are not told apart by type.
     */
    public UserDBModel(Long id, String code, String headImg, int sex, String name,
            String nickName, String phone, String shipmentCode, String jpushTag) {
        this.id = id;
        this.code = code;
        this.headImg = headImg;
        this.sex = sex;
        this.name = name;
        this.nickName = nickName;
        this.phone = phone;
        this.shipmentCode = shipmentCode;
        this.jpushTag = jpushTag;
    }

    /**
     * Leaves id and every String null and sex 0, for filling through the setters.
     */
    public UserDBModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShipmentCode() {
        return this.shipmentCode;
    }

    public void setShipmentCode(String shipmentCode) {
        this.shipmentCode = shipmentCode;
    }

    public String getJpushTag() {
        return this.jpushTag;
    }

    public void setJpushTag(String jpushTag) {
        this.jpushTag = jpushTag;
    }
}
