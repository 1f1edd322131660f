/*
 * Holds one activity's detail reply: the managing account, the activity record with its pictures,
 * and its comment list, each in its own nested type. Setters store the given value and getters
 * return that same reference, with no checks or copies. The outer class and each nested type
 * implement Serializable, so the whole tree can be written with Java serialization as long as the
 * lists used at runtime are serializable too. Field names mirror the keys in the sample comments,
 * including mixed case such as Id and CollectionCount.
 */
package com.example.roy.haiplay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情
 */

public class ActivityDetailModel implements Serializable {

    /**
     * ManagerAddress : 杭州市
     * ManagerLon : 118.3333
     * ManagerLat : 33.6666
     * ManagerHead :
     * Id : 4c7c72ac-a984-4a64-0f44-cd034423fa7f
     * is_lock : 0
     * add_time : 2016-08-16 11:56:29
     * user_name : admin
     * email : ''
     * role_id : 0
     * role_type : 1
     */

    private ManagerInfoEntity ManagerInfo;
    /**
     * Id : ac632db8-41df-40b2-af24-5291c3fe791b
     * catetitle : 测试类型
     * call_index : 1
     * CollectionCount : 5
     * iscollections: 1/0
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

    private ArticleInfoEntity ArticleInfo;
    /**
     * avatar : ''
     * Id : 61940f45-8a43-d4ab-e8c9-d730256f070b
     * channel_id : c36b0708-e47b-72d1-be9f-6a27d0d49b97
     * article_id : 1
     * parent_id : 00000000-0000-0000-0000-000000000000
     * user_id : 4c7c72ac-a984-4a64-0f44-cd034423fa7f
     * user_ip : null
     * content : 这是什么鬼？
     * is_lock : 0
     * add_time : 2016-08-17 14:03:52
     * is_reply : 0
     * reply_content : null
     * reply_time : null
     */

    private List<ActivityCommentEntity> ActivityComment;

    /**
     * Stores the reference as given; null is accepted and later returned by getManagerInfo.
     */
    public void setManagerInfo(ManagerInfoEntity ManagerInfo) {
        this.ManagerInfo = ManagerInfo;
    }

    /**
     * Replaces the whole activity record reference; nothing is merged from an earlier value.
     */
    public void setArticleInfo(ArticleInfoEntity ArticleInfo) {
        this.ArticleInfo = ArticleInfo;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getActivityComment; for serialization it must be a serializable implementation such as
     * ArrayList.
     */
    public void setActivityComment(List<ActivityCommentEntity> ActivityComment) {
        this.ActivityComment = ActivityComment;
    }

    /**
     * Returns null until a value is set, so callers check before reading manager fields.
     */
    public ManagerInfoEntity getManagerInfo() {
        return ManagerInfo;
    }

    /**
     * Returns null if never set; callers reading the title or prices need that check first.
     */
    public ArticleInfoEntity getArticleInfo() {
        return ArticleInfo;
    }

    /**
     * Null when no comments were set, as distinct from an empty list, so guard before iterating.
     */
    public List<ActivityCommentEntity> getActivityComment() {
        return ActivityComment;
    }

    /**
     * Account and location data of the activity's manager; every field is text, so is_lock and
     * role_id hold strings like "0", unlike the int is_lock in ActivityCommentEntity.
     */
    public static class ManagerInfoEntity implements Serializable {
        private String ManagerAddress;
        /**
         * Longitude and latitude are kept as strings; map code must parse them, e.g.
         * Double.parseDouble("118.3333") gives 118.3333, while null or empty text throws.
         */
        private String ManagerLon;
        private String ManagerLat;
        /**
         * ManagerDetail, real_name and telephone do not appear in the sample keys above, so they
         * may stay null.
         */
        private String ManagerDetail;
        /**
         * The sample shows an empty value here, so an image loader using it must handle blank
         * text.
         */
        private String ManagerHead;
        private String Id;
        private String is_lock;
        /**
         * Timestamp kept as raw text in the year-month-day hour:minute:second layout of the
         * sample; nothing here parses it.
         */
        private String add_time;
        private String user_name;
        private String password;
        private String salt;
        private String real_name;
        private String telephone;
        private String email;
        private String role_id;
        private String role_type;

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
     * The activity record itself. Flags such as status and is_top are int, so a key never set
     * leaves them 0, while unset string fields stay null; prices, coordinates and counts are text
     * and need parsing before arithmetic.
     */
    public static class ArticleInfoEntity implements Serializable {
        /**
         * Record id as text in the long dashed form of the sample, so it is compared with equals,
         * not ==.
         */
        private String Id;
        private String channel_id;
        private String category_id;
        private String call_index;
        private String catetitle;
        /**
         * Count held as text: Integer.parseInt turns the sample "5" into 5, while null or
         * non-numeric text throws.
         */
        private String CollectionCount;
        private String title;
        private String sub_title;
        private String link_url;
        /**
         * The sample value is a path beginning with '/', so code that loads the image must join it
         * to a base address first.
         */
        private String img_url;
        private String seo_title;
        private String seo_keywords;
        private String seo_description;
        private String tags;
        private String zhaiyao;
        private String content;
        private String sort_id;
        /**
         * View count kept as text, so arithmetic needs Integer.parseInt first, e.g. "0" gives 0.
         */
        private String click;
        /**
         * With int the default 0 applies if never set, which cannot be told apart from an explicit
         * 0.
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
         * add_time and update_time are text; in the sample's zero-padded year-month-day
         * hour:minute:second layout, String.compareTo orders them the same as the times they show.
         */
        private String add_time;
        private String update_time;
        /**
         * Both prices are text with four decimals in the sample, so "201.0000" parses to 201.0,
         * while comparing as strings would treat "201.0" and "201.0000" as different.
         */
        private String sell_price;
        private String activity_price;
        /**
         * Not in the sample key list above; it stays null unless set.
         */
        private String shop_phone;
        /**
         * Start and end share that layout, so end_time.compareTo(start_time) below 0 flags an end
         * before the start without parsing; the sample has both equal, giving 0.
         */
        private String start_time;
        /**
         * Coordinates as text, with the same parsing rules as ManagerLon and ManagerLat.
         */
        private String lon;
        private String lat;
        private String end_time;
        private String address;
        private String areacode;
        /**
         * In the samples this equals the Id of the manager record, tying the activity to
         * ManagerInfo.
         */
        private String manager_id;
        /**
         * The sample marks it as 1 or 0 in text, so tests compare strings, e.g.
         * "1".equals(getIscollections()), which also copes with null.
         */
        private String iscollections;
        /**
         * Typed list of picture records here, while ActivityListModel holds picList as one String;
         * the sample shows null, so check before iterating.
         */
        private List<PicListEntity> picList;

        /**
         * None of the accessors below validate or convert: each setter stores its argument and
         * each getter returns the field.
         */
        public void setIscollections(String iscollections) {
            this.iscollections = iscollections;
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

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        /**
         * Keeps the caller's list reference, so changes made through either side are shared.
         */
        public void setPicList(List<PicListEntity> picList) {
            this.picList = picList;
        }

        public String getIscollections() {
            return iscollections;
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

        public String getShop_phone() {
            return shop_phone;
        }

        public String getActivity_price() {
            return activity_price;
        }

        /**
         * Returns the stored list itself, null included.
         */
        public List<PicListEntity> getPicList() {
            return picList;
        }

        /**
         * One picture of the activity; picid is an int defaulting to 0, while the other fields are
         * text and default to null.
         */
        public static class PicListEntity implements Serializable {
            /**
             * Id : 8e65ed8b-2a43-4eb4-9f79-ba8ebe281cfc
             * picid: 1
             * article_id : b536a6ed-e791-438d-94a8-0361…
             * thumb_path : null
             * original_path :

             * remark :

             * add_time : 2013-04-01 00:00:00
             */

            private String Id;
            private String article_id;
            /**
             * The sample shows null for the thumbnail and an empty original path, so display code
             * needs a fallback when either is absent.
             */
            private String thumb_path;
            private String original_path;
            /**
             * Empty in the sample, so blank text is an expected value.
             */
            private String remark;
            private String add_time;
            /**
             * Numeric index kept as int, unlike the string Id above, so sorting by it needs no
             * parsing.
             */
            private  int picid;

            public void setPicid(int picid) {
                this.picid = picid;
            }

            public int getPicid() {
                return picid;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public void setThumb_path(String thumb_path) {
                this.thumb_path = thumb_path;
            }

            public void setOriginal_path(String original_path) {
                this.original_path = original_path;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getId() {
                return Id;
            }

            public String getArticle_id() {
                return article_id;
            }

            public String getThumb_path() {
                return thumb_path;
            }

            public String getOriginal_path() {
                return original_path;
            }

            public String getRemark() {
                return remark;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }

    /**
     * One comment on the activity with an optional reply. is_lock and is_reply are ints defaulting
     * to 0, while reply_content and reply_time are null in the sample.
     */
    public static class ActivityCommentEntity implements Serializable {
        /**
         * The sample shows an empty value, so code showing a picture needs a placeholder for blank
         * or null.
         */
        private String avatar;
        private String Id;
        private String channel_id;
        private String article_id;
        private String parent_id;
        private String user_id;
        private String user_name;
        /**
         * Null in the sample, so it may be absent.
         */
        private String user_ip;
        private String content;
        private int is_lock;
        private String add_time;
        /**
         * Int flag; 0 is both the sample value and the default when never set.
         */
        private int is_reply;
        private String reply_content;
        /**
         * Text timestamp in the same layout as add_time, null in the sample.
         */
        private String reply_time;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_ip(String user_ip) {
            this.user_ip = user_ip;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Takes an int here, whereas ManagerInfoEntity.setIs_lock takes a String; nothing converts
         * between the two.
         */
        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setIs_reply(int is_reply) {
            this.is_reply = is_reply;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return Id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_ip() {
            return user_ip;
        }

        public String getContent() {
            return content;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public String getReply_content() {
            return reply_content;
        }

        /**
         * Returns null when no reply time was set.
         */
        public String getReply_time() {
            return reply_time;
        }
    }
}
