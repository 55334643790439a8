/*
 * Holds one static InstanceHolder reference, which stays null until it is assigned.
 */
package com.miterix.PhoenixHealth.utils;

public final class InstanceHolder {

    public static InstanceHolder instance;
}
