/*
 * One page of collected short videos, reusing ShortVideoObject.ShortVideo entries.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class CollectShortVideoObject {
    public ArrayList<ShortVideoObject.ShortVideo> pageData;
}
