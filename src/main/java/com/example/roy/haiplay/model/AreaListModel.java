/*
 * Holds one area record as ten String properties, each with a plain getter and setter; nothing is
 * computed, parsed or checked, so every value is exactly what the last setter call stored, or null
 * if it was never set.
 */
package com.example.roy.haiplay.model;

public class AreaListModel {
    /**
     * The fields are declared in two groups, here and after the accessors at the end; Java allows
     * members in any order, so the getters below compile against fields declared later in the
     * class.
     */
    private String Z_Id;
    private String Z_Code;
    private String Z_CityName;
    private String Z_ParentId;

    public String getZ_Id() {
        return Z_Id;
    }

    /**
     * The parameter differs from the field only in letter case, so the plain assignment reaches
     * the field without needing this.
     */
    public void setZ_Id(String z_Id) {
        Z_Id = z_Id;
    }

    public String getZ_Code() {
        return Z_Code;
    }

    public void setZ_Code(String z_Code) {
        Z_Code = z_Code;
    }

    public String getZ_CityName() {
        return Z_CityName;
    }

    public void setZ_CityName(String z_CityName) {
        Z_CityName = z_CityName;
    }

    public String getZ_ParentId() {
        return Z_ParentId;
    }

    public void setZ_ParentId(String z_ParentId) {
        Z_ParentId = z_ParentId;
    }

    public String getZ_sCityName() {
        return Z_sCityName;
    }

    public void setZ_sCityName(String z_sCityName) {
        Z_sCityName = z_sCityName;
    }

    public String getZ_Level() {
        return Z_Level;
    }

    public void setZ_Level(String z_Level) {
        Z_Level = z_Level;
    }

    public String getZ_AreaPhone() {
        return Z_AreaPhone;
    }

    public void setZ_AreaPhone(String z_AreaPhone) {
        Z_AreaPhone = z_AreaPhone;
    }

    public String getZ_ZipCode() {
        return Z_ZipCode;
    }

    public void setZ_ZipCode(String z_ZipCode) {
        Z_ZipCode = z_ZipCode;
    }

    public String getZ_PingYin() {
        return Z_PingYin;
    }

    public void setZ_PingYin(String z_PingYin) {
        Z_PingYin = z_PingYin;
    }

    public String getZ_Enable() {
        return Z_Enable;
    }

    public void setZ_Enable(String z_Enable) {
        Z_Enable = z_Enable;
    }

    private String Z_sCityName;
    private String Z_Level;
    private String Z_AreaPhone;
    private String Z_ZipCode;
    private String Z_PingYin;
    private String Z_Enable;
}
