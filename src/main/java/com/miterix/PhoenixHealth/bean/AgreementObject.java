/*
 * Carries the text content of an agreement in a single field.
 */
package com.miterix.PhoenixHealth.bean;

public class AgreementObject {
    public String content;
}
