/*
 * Survey answer holding a question id, gender and age, all as strings.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

public class UserSurveyObject implements Serializable {
    public String qid;
    public String gender;
    public String age;
}
