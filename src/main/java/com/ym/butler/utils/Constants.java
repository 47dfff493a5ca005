/*
 * Holds fixed addresses of content pages, each built from one API host plus a content alias query.
 */
package com.ym.butler.utils;

public class Constants {
    public static final String breakFaithUrl = "https://api.company.example/" + "rentcar/content?alias=breakfaith";
    public static final String privacyPolicyUrl = "https://api.company.example/" + "rentcar/content?alias=lz_yszc";
    public static final String privacyUpdateUrl = "https://api.company.example/" + "rentcar/content?alias=lz_yszc_gxtk";
    /**
     * Builds the same address as privacyPolicyUrl.
     */
    public static final String privacyPolicyAltUrl = "https://api.company.example/" + "rentcar/content?alias=lz_yszc";
    public static final String serviceAgreementUrl = "https://api.company.example/" + "rentcar/content?alias=lz_fwxy";
}
