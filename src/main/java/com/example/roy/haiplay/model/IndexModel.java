/*
 * Groups three lists of records behind setters and getters: slide entries, article entries and
 * category entries, each typed by its own nested static class. No method computes anything. Every
 * getter returns the exact reference its setter stored, so a list changed through one holder is
 * seen by every other holder of the same IndexModel, and each getter returns null until its setter
 * runs. SlideactivityEntity and ArticleInfoListEntity declare the same forty fields, while
 * CategoryListEntity declares fourteen String fields of its own.
 */
package com.example.roy.haiplay.model;

import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-argument one creates an instance with all
 * three lists null; they are filled only through the setters.
 */
public class IndexModel {

    /**
     * Elements of this list are SlideactivityEntity, not ArticleInfoListEntity, even though both
     * types carry the same fields.
     */
    private List<SlideactivityEntity> slideactivity;

    /**
     * The field name starts with a capital letter, unlike its neighbours; the accessors are still
     * named getArticleInfoList and setArticleInfoList.
     */
    private List<ArticleInfoListEntity> ArticleInfoList;

    /**
     * Holds CategoryListEntity items, which share eleven field names with the other two record
     * types and add parent_id, class_list and class_layer.
     */
    private List<CategoryListEntity> categoryList;

    /**
     * Stores the caller's list reference as is, with no copy and no null check, so passing null
     * clears the field and later changes to the caller's list show through getSlideactivity.
     */
    public void setSlideactivity(List<SlideactivityEntity> slideactivity) {
        this.slideactivity = slideactivity;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field; without it the parameter would be assigned to itself and the field would stay
     * null.
     */
    public void setArticleInfoList(List<ArticleInfoListEntity> ArticleInfoList) {
        this.ArticleInfoList = ArticleInfoList;
    }

    /**
     * Replaces any earlier category list outright; a second call does not merge with the first.
     */
    public void setCategoryList(List<CategoryListEntity> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Returns null if setSlideactivity was never called, so callers iterating the result need a
     * null check; an empty list only means the setter was given an empty list.
     */
    public List<SlideactivityEntity> getSlideactivity() {
        return slideactivity;
    }

    /**
     * Returns the article list exactly as stored, or null before setArticleInfoList.
     */
    public List<ArticleInfoListEntity> getArticleInfoList() {
        return ArticleInfoList;
    }

    /**
     * Same contract as the other getters: the stored reference, or null before setCategoryList.
     */
    public List<CategoryListEntity> getCategoryList() {
        return categoryList;
    }

    /**
     * One slide record: forty fields, thirty-three String and seven int, each with one setter and
     * one getter and no other behaviour.
     */
    public static class SlideactivityEntity {
        /**
         * Id is capitalised, yet its accessors are named setId and getId.
         */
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
         * sort_id and click are held as text like most fields here; nothing in this class parses
         * them, so any numeric use has to parse in the caller and cope with null or non-numeric
         * values.
         */
        private String sort_id;
        private String click;
        /**
         * The seven int fields from status to is_sys start at 0 when never set, while the String
         * fields start at null, so a 0 read back cannot be told apart from an unset value.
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
         * Both price fields are plain String, so formatting or comparing prices is left to
         * callers, and string comparison orders by characters, e.g. "10" sorts before "9".
         */
        private String sell_price;
        private String activity_price;
        private String start_time;
        /**
         * lon and lat are Strings with no range or format check; a caller needing doubles must
         * parse them, and Double.parseDouble throws on null or malformed text.
         */
        private String lon;
        private String lat;
        private String end_time;
        private String address;
        private String manager_id;
        private String sub_title;
        private String catetitle;
        private String CollectionCount;
        /**
         * picList is a single String, not a List, so any splitting into several entries happens
         * outside this class.
         */
        private String picList;
        private String areacode;
        private String iscollections;
        private String shop_phone;

        /**
         * Setters come first, in field order except that iscollections and picList lead; each
         * simply overwrites its field.
         */
        public void setIscollections(String iscollections) {
            this.iscollections = iscollections;
        }

        public void setPicList(String picList) {
            this.picList = picList;
        }

        /**
         * As in IndexModel's own setters, this. is needed because the parameter shadows the field
         * of the same name.
         */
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

        /**
         * Setting click does not count anything; it just replaces the previous text.
         */
        public void setClick(String click) {
            this.click = click;
        }

        /**
         * Accepts any int, negatives included; no range is enforced on status or the other int
         * fields.
         */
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

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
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

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        /**
         * Getters follow the same order as the setters and return the stored value untouched.
         */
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

        /**
         * Returns 0 both when status was set to 0 and when setStatus was never called.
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

        public String getActivity_price() {
            return activity_price;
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
         * Last accessor of the slide record; like the rest it returns null until setShop_phone
         * stores a value.
         */
        public String getShop_phone() {
            return shop_phone;
        }
    }

    /**
     * One article record with exactly the fields and accessors of SlideactivityEntity, yet an
     * unrelated type: an object of one cannot be assigned or cast to the other, and a field added
     * to one does not appear in the other.
     */
    public static class ArticleInfoListEntity {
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
        private String sort_id;
        private String click;
        /**
         * Same seven int fields as the slide record, each 0 until its setter runs.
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
        private String sell_price;
        private String activity_price;
        private String start_time;
        private String lon;
        private String lat;
        private String end_time;
        private String address;
        private String manager_id;
        private String sub_title;
        private String catetitle;
        /**
         * CollectionCount starts with a capital letter and is stored as text, so a count here
         * needs parsing before arithmetic.
         */
        private String CollectionCount;
        private String picList;
        private String areacode;
        /**
         * iscollections is a String rather than a boolean, so any check of it compares text;
         * nothing here limits which values it may hold.
         */
        private String iscollections;
        private String shop_phone;

        public void setIscollections(String iscollections) {
            this.iscollections = iscollections;
        }

        public void setPicList(String picList) {
            this.picList = picList;
        }

        /**
         * this. is required here for the same shadowing reason as in the outer class.
         */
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

        /**
         * status here, as in the slide record, takes any int with no check.
         */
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

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * Like the slide record's lon and lat, these are raw Strings stored without any check.
         */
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

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        /**
         * Getters mirror the slide record's, in the same order, starting with getIscollections and
         * getPicList.
         */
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

        /**
         * Returns 0 for an unset value, as do the other six int getters.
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

        public String getActivity_price() {
            return activity_price;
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

        public String getShop_phone() {
            // Final accessor of the article record; returns null until setShop_phone is called.
            return shop_phone;
        }
    }

    /**
     * One category record: fourteen String fields and no ints, with a setter and getter for each,
     * storing values without any checks.
     */
    public static class CategoryListEntity {
        private String Id;
        private String channel_id;
        private String title;
        private String call_index;
        /**
         * parent_id is a String, so relating one category to another by it means comparing with
         * equals against the other record's Id, since == compares references, not text.
         */
        private String parent_id;
        /**
         * class_list and class_layer are stored as given; this class neither splits nor parses
         * them.
         */
        private String class_list;
        private String class_layer;
        /**
         * sort_id is text, so sorting categories by it directly orders by characters, e.g. "10"
         * before "2", unless the caller parses it first.
         */
        private String sort_id;
        private String link_url;
        private String img_url;
        private String content;
        private String seo_title;
        private String seo_keywords;
        private String seo_description;

        /**
         * Setters run in field order, each assigning through this. because parameter and field
         * share a name.
         */
        public void setId(String Id) {
            this.Id = Id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCall_index(String call_index) {
            this.call_index = call_index;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setClass_list(String class_list) {
            this.class_list = class_list;
        }

        public void setClass_layer(String class_layer) {
            this.class_layer = class_layer;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        /**
         * content is stored whole as text; nothing here trims it or limits its length.
         */
        public void setContent(String content) {
            this.content = content;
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

        /**
         * Getters return the stored references in the same order, null for any field never set.
         */
        public String getId() {
            return Id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCall_index() {
            return call_index;
        }

        /**
         * Returns the parent_id text as stored, with no lookup of the parent category.
         */
        public String getParent_id() {
            return parent_id;
        }

        public String getClass_list() {
            return class_list;
        }

        public String getClass_layer() {
            return class_layer;
        }

        public String getSort_id() {
            return sort_id;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getContent() {
            return content;
        }

        public String getSeo_title() {
            return seo_title;
        }

        public String getSeo_keywords() {
            return seo_keywords;
        }

        /**
         * Last getter of the category record; returns null if setSeo_description was never called.
         */
        public String getSeo_description() {
            return seo_description;
        }
    }
}
