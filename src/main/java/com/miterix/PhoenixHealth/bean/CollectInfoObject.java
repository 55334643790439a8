/*
 * One page of collected info items, reusing InfoContentObject.InfoContent entries.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class CollectInfoObject {
    public ArrayList<InfoContentObject.InfoContent> pageData;
}
