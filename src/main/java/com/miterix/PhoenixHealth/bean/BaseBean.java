package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

/** The plain answer of a request whose content is not read; the study-progress answer sets hasStudyAll. */
public class BaseBean implements Serializable {
    public int hasStudyAll;
}
