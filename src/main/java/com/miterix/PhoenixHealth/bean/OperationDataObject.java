/*
 * Serializable wrapper holding a list of OperationObject entries.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OperationDataObject implements Serializable {
    public ArrayList<OperationObject> data;
}
