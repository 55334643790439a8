/*
 * Holds order data and an out trade number for an Alipay payment.
 */
package com.miterix.PhoenixHealth.bean;

public class AliPayObject {
    public String orderData;
    public String outTradeNo;
}
