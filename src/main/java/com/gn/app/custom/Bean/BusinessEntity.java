/*
 * Mutable holder pairing a group name with its ProductEntity rows; the setter keeps the given list
 * itself, so changes made later to that list show through getProducts.
 */
package com.gn.app.custom.Bean;

import java.util.List;

/**
 * 一组（托盘类型名）及其条码列表
 */
public class BusinessEntity {

    private String businessName;
    private List<ProductEntity> products;

    public String getBusinessName() {return businessName;}

    public void setBusinessName(String businessName) {this.businessName = businessName;}

    public List<ProductEntity> getProducts() {return products;}

    public void setProducts(List<ProductEntity> products) {this.products = products;}
}
