// Stand-in for the Baidu location SDK: location settings (the fix is reported as the device gives it)
package com.baidu.location;

public class LocationClientOption {
    public String coorType = "gcj02";

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
