/*
 * Mutable holder for one row's text, which ProductAdapter reads to fill each list item.
 */
package com.gn.app.custom.Bean;

/**
 * 分组里的一行（托盘条码）
 */
public class ProductEntity {

    private String productName;

    public String getProductName() {return productName;}

    public void setProductName(String productName) {this.productName = productName;}
}
