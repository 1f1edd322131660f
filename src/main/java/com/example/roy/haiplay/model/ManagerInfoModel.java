/*
 * Holds one manager record together with a list of article records as plain mutable objects. A
 * caller creates a ManagerInfoModel, fills it through its setters and reads the same values back
 * through the matching getters. The two nested static classes carry the per-record fields, and the
 * outer class only links one ManagerInfoEntity with a List of ArticleListEntity. No method checks,
 * converts or copies anything. Every field therefore stays null, or 0 for int fields, until it is
 * set, and the only order of calls needed is setting a value before reading it.
 */
package com.example.roy.haiplay.model;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance holds null for both fields;
 * code that calls getManagerInfo or getArticleList before the setters have run must handle null.
 */
public class ManagerInfoModel {
    private ManagerInfoEntity ManagerInfo;
    /**
     * The list is kept by reference: setArticleList stores the caller's own list and
     * getArticleList hands back that same object, so adding or removing entries through either
     * side changes what the model holds.
     */
    private List<ArticleListEntity> ArticleList;

    public void setManagerInfo(ManagerInfoEntity ManagerInfo) {
        this.ManagerInfo = ManagerInfo;
    }

    public void setArticleList(List<ArticleListEntity> ArticleList) {
        this.ArticleList = ArticleList;
    }

    public ManagerInfoEntity getManagerInfo() {
        return ManagerInfo;
    }

    public List<ArticleListEntity> getArticleList() {
        return ArticleList;
    }

    /**
     * Declared static, so it can be created without any ManagerInfoModel instance and then
     * attached with setManagerInfo; it declares no constructor and starts with every field null.
     */
    public static class ManagerInfoEntity {
        private String Id;
        private String ManagerAddress;
        /**
         * Longitude and latitude are held as text, not numbers, so a caller must parse them before
         * any arithmetic: Double.parseDouble("121.5") yields 121.5, while a null field makes that
         * call throw NullPointerException and non-numeric text throws NumberFormatException.
         */
        private String ManagerLon;
        private String ManagerLat;
        private String ManagerDetail;
        private String ManagerHead;
        /**
         * role_id and role_type are plain strings with no set of allowed values checked here;
         * whatever is set is returned unchanged.
         */
        private String role_id;
        private String role_type;
        private String user_name;
        private String password;
        private String salt;
        private String real_name;
        private String telephone;
        private String email;
        /**
         * is_lock is text rather than a boolean or int, so tests against it must compare string
         * content with equals, not references with ==.
         */
        private String is_lock;
        /**
         * add_time is stored as an unparsed string; no date format is enforced, so any parsing and
         * its failure handling belong to the caller.
         */
        private String add_time;

        /**
         * Each setter assigns its argument directly with no null check, so passing null clears a
         * previously stored value.
         */
        public void setId(String Id) {
            this.Id = Id;
        }

        public void setManagerAddress(String ManagerAddress) {
            this.ManagerAddress = ManagerAddress;
        }

        public void setManagerLon(String ManagerLon) {
            this.ManagerLon = ManagerLon;
        }

        public void setManagerLat(String ManagerLat) {
            this.ManagerLat = ManagerLat;
        }

        public void setManagerDetail(String ManagerDetail) {
            this.ManagerDetail = ManagerDetail;
        }

        public void setManagerHead(String ManagerHead) {
            this.ManagerHead = ManagerHead;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public void setRole_type(String role_type) {
            this.role_type = role_type;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIs_lock(String is_lock) {
            this.is_lock = is_lock;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getId() {
            return Id;
        }

        public String getManagerAddress() {
            return ManagerAddress;
        }

        public String getManagerLon() {
            return ManagerLon;
        }

        public String getManagerLat() {
            return ManagerLat;
        }

        public String getManagerDetail() {
            return ManagerDetail;
        }

        public String getManagerHead() {
            return ManagerHead;
        }

        public String getRole_id() {
            return role_id;
        }

        public String getRole_type() {
            return role_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPassword() {
            return password;
        }

        public String getSalt() {
            return salt;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getEmail() {
            return email;
        }

        public String getIs_lock() {
            return is_lock;
        }

        public String getAdd_time() {
            return add_time;
        }
    }

    /**
     * Also static and default-constructed: all String fields start null and the seven int fields
     * start at 0, so a caller cannot tell an int that was never set from one set to 0.
     */
    public static class ArticleListEntity {
        private String Id;
        private String channel_id;
        private String category_id;
        private String call_index;
        private String title;
        private String link_url;
        private String img_url;
        private String seo_title;
        private String seo_keywords;
        private String seo_description;
        private String tags;
        private String zhaiyao;
        private String content;
        /**
         * sort_id and click are held as strings, so ordering entities by them with
         * String.compareTo compares characters: "10" comes before "9" because '1' is less than
         * '9'. Parse them first to get numeric order.
         */
        private String sort_id;
        private String click;
        /**
         * status and the is_* fields are plain ints; no range is checked, so any int value,
         * negative ones included, is stored and returned as is.
         */
        private int status;
        private int is_msg;
        private int is_top;
        private int is_red;
        private int is_hot;
        private int is_slide;
        private int is_sys;
        private String user_name;
        private String add_time;
        private String update_time;
        /**
         * sell_price and activity_price are strings; converting them with new BigDecimal(text)
         * keeps the written decimal digits exactly, while null or non-numeric text makes that
         * conversion throw.
         */
        private String sell_price;
        private String start_time;
        /**
         * lon and lat use the same text form as the coordinates in ManagerInfoEntity: parse them
         * before any arithmetic, and expect the parse to fail when they are null.
         */
        private String lon;
        private String lat;
        private String end_time;
        private String address;
        /**
         * manager_id is a separate string; nothing here ties it to the Id of the ManagerInfoEntity
         * stored alongside this list, so any match between the two depends on whoever fills the
         * objects.
         */
        private String manager_id;
        private String sub_title;
        private String catetitle;
        /**
         * CollectionCount is a String like the other counters, so adding to it needs parsing first
         * and a null value must be handled before that.
         */
        private String CollectionCount;
        private String areacode;
        private String activity_price;
        private String shop_phone;
        /**
         * picList is a single String, not a List, so splitting it into several entries is left to
         * the caller; getPicList returns exactly what setPicList received.
         */
        private String picList;
        private String iscollections;

        public void setIscollections(String iscollections) {
            this.iscollections = iscollections;
        }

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

        public String getActivity_price() {
            return activity_price;
        }

        /**
         * Like every getter in these classes, it returns the stored value with no fallback, so it
         * returns null for a shop_phone that was never set.
         */
        public String getShop_phone() {
            return shop_phone;
        }
    }
}
