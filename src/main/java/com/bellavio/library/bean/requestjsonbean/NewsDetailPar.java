/*
 * Holds a single announcement UID with a getter and setter, nothing more.
 */
package com.bellavio.library.bean.requestjsonbean;

public class NewsDetailPar {

    private String announcementUID;

    public String getAnnouncementUID() {
        return announcementUID;
    }

    public void setAnnouncementUID(String announcementUID) {
        this.announcementUID = announcementUID;
    }
}
