/*
 * Serializable page of operation contents, with the page size and page number it came from.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ColumnContentObject implements Serializable {
    public ArrayList<OperationObject.OperationContent> pageData;

    public int pageSize;

    public int pageNo;
}
