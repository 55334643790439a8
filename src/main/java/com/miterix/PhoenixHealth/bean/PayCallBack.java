/*
 * Holds a single order status string.
 */
package com.miterix.PhoenixHealth.bean;

public class PayCallBack {
    public String orderStatus;
}
