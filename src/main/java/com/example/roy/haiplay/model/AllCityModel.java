/*
 * Holds one region record from a city list: codes, names, parent link, level, phone and postal
 * codes, spelling and an enable flag, each kept as text with get and set methods that store and
 * return the value unchanged.
 */
package com.example.roy.haiplay.model;

/**
 * 获取所有城市
 */

public class AllCityModel {
    /**
     * Z_Id : 00000000-0000-0000-0000-320303000000
     * Z_Code : 320303000000
     * Z_CityName : 云龙区
     * Z_ParentId : 320300000000
     * Z_sCityName : 云龙区
     * Z_Level : 2
     * Z_AreaPhone : 0516
     * Z_ZipCode : 221000
     * Z_PingYin : YUNLONGQU
     * Z_Enable : 0
     */

    private String Z_Id;
    /**
     * The sample code is a 12-digit number held as text, so any leading zeros survive and
     * comparisons use equals.
     */
    private String Z_Code;
    private String Z_CityName;
    /**
     * In the sample this has the same 12-digit form as Z_Code, not the dashed Z_Id form, so a
     * parent lookup matches it against Z_Code.
     */
    private String Z_ParentId;
    private String Z_sCityName;
    /**
     * Text like "2"; Integer.parseInt is needed for numeric comparison.
     */
    private String Z_Level;
    private String Z_AreaPhone;
    private String Z_ZipCode;
    private String Z_PingYin;
    /**
     * A text flag, "0" in the sample; "0".equals(getZ_Enable()) tests it without risking a parse
     * error on null.
     */
    private String Z_Enable;

    public String getZ_Id() {
        return Z_Id;
    }

    public void setZ_Id(String Z_Id) {
        this.Z_Id = Z_Id;
    }

    public String getZ_Code() {
        return Z_Code;
    }

    public void setZ_Code(String Z_Code) {
        this.Z_Code = Z_Code;
    }

    public String getZ_CityName() {
        return Z_CityName;
    }

    public void setZ_CityName(String Z_CityName) {
        this.Z_CityName = Z_CityName;
    }

    public String getZ_ParentId() {
        return Z_ParentId;
    }

    public void setZ_ParentId(String Z_ParentId) {
        this.Z_ParentId = Z_ParentId;
    }

    public String getZ_sCityName() {
        return Z_sCityName;
    }

    public void setZ_sCityName(String Z_sCityName) {
        this.Z_sCityName = Z_sCityName;
    }

    public String getZ_Level() {
        return Z_Level;
    }

    public void setZ_Level(String Z_Level) {
        this.Z_Level = Z_Level;
    }

    public String getZ_AreaPhone() {
        return Z_AreaPhone;
    }

    public void setZ_AreaPhone(String Z_AreaPhone) {
        this.Z_AreaPhone = Z_AreaPhone;
    }

    public String getZ_ZipCode() {
        return Z_ZipCode;
    }

    public void setZ_ZipCode(String Z_ZipCode) {
        this.Z_ZipCode = Z_ZipCode;
    }

    public String getZ_PingYin() {
        return Z_PingYin;
    }

    public void setZ_PingYin(String Z_PingYin) {
        this.Z_PingYin = Z_PingYin;
    }

    public String getZ_Enable() {
        return Z_Enable;
    }

    public void setZ_Enable(String Z_Enable) {
        this.Z_Enable = Z_Enable;
    }
}
