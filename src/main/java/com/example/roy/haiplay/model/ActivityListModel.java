/*
 * Holds one entry of an activity list, with the same field names as the activity record inside
 * ActivityDetailModel but in a single flat class. Setters store and getters return values as
 * given, with no checks or conversion. Unlike that record it does not implement Serializable, and
 * picList is one String rather than a list of picture objects.
 */
package com.example.roy.haiplay.model;

/**
 * 活动列表返回信息
 */

public class ActivityListModel {

    /**
     * Id : ac632db8-41df-40b2-af24-5291c3fe791b
     * catetitle : 测试类型
     * call_index : 1
     * iscollections:1/0
     * CollectionCount : 5
     * channel_id : c36b0708-e47b-72d1-be9f-6a27d0d49b97
     * category_id : 00000000-0000-0000-0000-000000000000
     * title : 活动标题
     * sub_title : 活动标题
     * link_url : http://www.baidu.com
     * img_url : /upload/Image/2016081717141136c2ba7d1e3fb75ebc385764e5.jpg
     * seo_title : null
     * seo_keywords : null
     * seo_description : null
     * tags : null
     * zhaiyao : 活动标题
     * content : 活动标题
     * sort_id : 0
     * click : 0
     * status : 1
     * is_msg : 0
     * is_top : 0
     * is_red : 0
     * is_hot : 0
     * is_slide : 0
     * is_sys : 0
     * user_name : null
     * add_time : 2016-08-16 17:15:00
     * update_time : 2016-08-17 14:13:25
     * sell_price : 201.0000
     * activity_price : 201.0000
     * start_time : 2016-08-17 14:12:00
     * lon : 120.2333
     * lat : 26.6666
     * end_time : 2016-08-17 14:12:00
     * address : 福州市
     * areacode : 防伪码
     * manager_id : 4c7c72ac-a984-4a64-0f44-cd034423fa7f
     * picList : null
     */

    private String Id;
    private String catetitle;
    private String call_index;
    /**
     * Holds "1" or "0" as text per the sample note; "1".equals(getIscollections()) tests it and
     * treats null as not set.
     */
    private String iscollections;
    /**
     * Count as text: Integer.parseInt("5") gives 5, while null or non-numeric text throws.
     */
    private String CollectionCount;
    private String channel_id;
    private String category_id;
    /**
     * The sample gives the same text for title, sub_title, zhaiyao and content, so they differ
     * only when the source values differ.
     */
    private String title;
    private String sub_title;
    private String link_url;
    /**
     * The sample value is a path beginning with '/', so code that loads it has to join it to a
     * base address first.
     */
    private String img_url;
    private String seo_title;
    private String seo_keywords;
    private String seo_description;
    private String tags;
    private String zhaiyao;
    private String content;
    private String sort_id;
    private String click;
    /**
     * These flags are int, so a value never set reads as 0, the same as the explicit 0 in the
     * sample.
     */
    private int status;
    private int is_msg;
    private int is_top;
    private int is_red;
    private int is_hot;
    private int is_slide;
    private int is_sys;
    private String user_name;
    /**
     * Timestamps are text; in the sample's zero-padded year-month-day hour:minute:second layout,
     * String.compareTo orders them like the times themselves.
     */
    private String add_time;
    private String update_time;
    /**
     * Prices are text with four decimals in the sample: "201.0000" parses to 201.0, and string
     * equality would see "201.0" as a different value.
     */
    private String sell_price;
    private String activity_price;
    /**
     * Not in the sample key list above; it stays null unless set.
     */
    private String shop_phone;
    private String start_time;
    /**
     * Coordinates as text: Double.parseDouble("120.2333") gives 120.2333, and null throws.
     */
    private String lon;
    private String lat;
    /**
     * end_time.compareTo(start_time) in that layout gives 0 for equal times, as in the sample, and
     * a negative number when the end comes first.
     */
    private String end_time;
    private String address;
    private String areacode;
    private String manager_id;
    /**
     * A plain String here, whereas ActivityDetailModel's record types it as a list of picture
     * objects; the sample shows null, so code expecting pictures gets none from this field.
     */
    private String picList;

    /**
     * None of the accessors below validate or convert: each setter stores its argument and each
     * getter returns the field.
     */
    public void setIscollections(String iscollections) {
        this.iscollections = iscollections;
    }

    /**
     * Takes the picture data as one string; nothing here splits or parses it.
     */
    public void setPicList(String picList) {
        this.picList = picList;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCall_index(String call_index) {
        this.call_index = call_index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setSeo_title(String seo_title) {
        this.seo_title = seo_title;
    }

    public void setSeo_keywords(String seo_keywords) {
        this.seo_keywords = seo_keywords;
    }

    public void setSeo_description(String seo_description) {
        this.seo_description = seo_description;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIs_msg(int is_msg) {
        this.is_msg = is_msg;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setIs_red(int is_red) {
        this.is_red = is_red;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_slide(int is_slide) {
        this.is_slide = is_slide;
    }

    public void setIs_sys(int is_sys) {
        this.is_sys = is_sys;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setCatetitle(String catetitle) {
        this.catetitle = catetitle;
    }

    public void setCollectionCount(String CollectionCount) {
        this.CollectionCount = CollectionCount;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getIscollections() {
        return iscollections;
    }

    /**
     * Returns the raw string, null when unset.
     */
    public String getPicList() {
        return picList;
    }

    public String getId() {
        return Id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCall_index() {
        return call_index;
    }

    public String getTitle() {
        return title;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSeo_title() {
        return seo_title;
    }

    public String getSeo_keywords() {
        return seo_keywords;
    }

    public String getSeo_description() {
        return seo_description;
    }

    public String getTags() {
        return tags;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public String getContent() {
        return content;
    }

    public String getSort_id() {
        return sort_id;
    }

    public String getClick() {
        return click;
    }

    /**
     * Returns 0 when status was never set.
     */
    public int getStatus() {
        return status;
    }

    public int getIs_msg() {
        return is_msg;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getIs_red() {
        return is_red;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_slide() {
        return is_slide;
    }

    public int getIs_sys() {
        return is_sys;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getAddress() {
        return address;
    }

    public String getManager_id() {
        return manager_id;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getCatetitle() {
        return catetitle;
    }

    public String getCollectionCount() {
        return CollectionCount;
    }

    public String getAreacode() {
        return areacode;
    }

    /**
     * Returns the raw text; callers parse it before any arithmetic.
     */
    public String getActivity_price() {
        return activity_price;
    }

    /**
     * Null unless setShop_phone was called or the field was otherwise filled.
     */
    public String getShop_phone() {
        return shop_phone;
    }
}
