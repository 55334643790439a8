/*
 * Holds just an id, the only field of this type.
 */
package com.miterix.PhoenixHealth.bean;

public class CareModeInfo {
    public String id;
}
