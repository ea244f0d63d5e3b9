/*
 * greenDAO entity whose only column is the Long @Id key; both constructors and the accessor pair
 * just set or read that id.
 */
package com.gn.app.custom.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 设备（暂无字段被读写）
 */
@Entity
public class DeviceDBModel {

    @Id
    private Long id;

    public DeviceDBModel(Long id) {
        this.id = id;
    }

    public DeviceDBModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
