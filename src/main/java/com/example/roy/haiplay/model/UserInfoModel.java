/*
 * Holds one user account record as a plain mutable object: each private field is written only by
 * its setter and read back unchanged by its getter, with no validation, conversion or rule linking
 * one field to another.
 */
package com.example.roy.haiplay.model;

/**
 * Has only the implicit no-argument constructor, so every String field starts null and status
 * starts at 0 until the setters run; 0 therefore also means that status was never set.
 */
public class UserInfoModel {
    private String Id;
    private String group_id;
    private String user_name;
    private String salt;
    private String password;
    private String mobile;
    private String email;
    private String avatar;
    private String nick_name;
    /**
     * sex and birthday are free text; no format or allowed values are checked, and comparing them
     * needs equals on the string content.
     */
    private String sex;
    private String birthday;
    private String telphone;
    private String area;
    private String address;
    private String qq;
    private String msn;
    /**
     * amount, point and exp are held as strings, so arithmetic on them needs parsing first:
     * Integer.parseInt("25") gives 25, while a null field makes parseInt throw
     * NumberFormatException.
     */
    private String amount;
    private String point;
    private String exp;
    private int status;
    /**
     * reg_time and add_time are two separate unparsed strings; nothing here keeps them equal or in
     * order, and any date format is the caller's concern.
     */
    private String reg_time;
    private String reg_ip;
    /**
     * The three oauth_* fields are independent strings: setting one neither sets nor clears the
     * others, so a caller checking them must test each one for null.
     */
    private String oauth_openid;
    private String oauth_access_token;
    private String oauth_name;
    private String add_time;

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    /**
     * Accepts any int, including negatives; no set of status codes is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public void setReg_ip(String reg_ip) {
        this.reg_ip = reg_ip;
    }

    public void setOauth_openid(String oauth_openid) {
        this.oauth_openid = oauth_openid;
    }

    public void setOauth_access_token(String oauth_access_token) {
        this.oauth_access_token = oauth_access_token;
    }

    public void setOauth_name(String oauth_name) {
        this.oauth_name = oauth_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getId() {
        return Id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getSalt() {
        return salt;
    }

    public String getPassword() {
        return password;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getQq() {
        return qq;
    }

    public String getMsn() {
        return msn;
    }

    public String getAmount() {
        return amount;
    }

    public String getPoint() {
        return point;
    }

    public String getExp() {
        return exp;
    }

    public int getStatus() {
        return status;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getReg_ip() {
        return reg_ip;
    }

    public String getOauth_openid() {
        return oauth_openid;
    }

    public String getOauth_access_token() {
        return oauth_access_token;
    }

    public String getOauth_name() {
        return oauth_name;
    }

    /**
     * Returns the stored string directly, or null if setAdd_time was never called.
     */
    public String getAdd_time() {
        return add_time;
    }
}
