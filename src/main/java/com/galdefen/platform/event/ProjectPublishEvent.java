/*
 * Event carrying a single detail link string, which stays null until setDetailLink is called.
 */
package com.galdefen.platform.event;

import com.galdefen.base.event.BaseEvent;

public class ProjectPublishEvent extends BaseEvent {
    String detailLink;

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }
}
