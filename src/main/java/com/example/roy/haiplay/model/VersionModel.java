/*
 * Holds version information: the version string, the update notes and the download link, all kept
 * as text. The class does not compare versions itself.
 */
package com.example.roy.haiplay.model;

/**
 * 版本信息
 */

public class VersionModel {
    /**
     * version : 1.0
     * contents : 更新内容
     * downlink : 下载地址
     */

    private String version;
    /**
     * The text shown to the user as the update contents.
     */
    private String contents;
    private String downlink;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getDownlink() {
        return downlink;
    }

    public void setDownlink(String downlink) {
        this.downlink = downlink;
    }
}
