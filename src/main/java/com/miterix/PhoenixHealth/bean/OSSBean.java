/*
 * Bucket, public domain, access-key and security-token fields.
 */
package com.miterix.PhoenixHealth.bean;

public class OSSBean {
    public String bucket;
    public String publicDomain;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
}
