/*
 * Serializable wrapper around a single wow counter value.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

public class LiveWowObject implements Serializable {

    public int wowCount;
}
