/*
 * Paged list of order records. Every field, including price and payTime, is a String, so no
 * numeric or date parsing happens here.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfoObject implements Serializable {

    public ArrayList<OrderInfo> pageData;

    public class OrderInfo implements Serializable {
        public String orderNum;
        public String businessName;
        public String price;
        public String payTime;
        public String businessType;
        public String businessTypeName;
        public String goodsId;
        public String orderStatus;
        public String payMethod;
    }
}
