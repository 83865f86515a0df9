/*
 * Event subclass that carries one HomeResponse, set in the constructor and replaceable through the
 * setter; the constructor does not check for null.
 */
package com.galdefen.platform.event;

import com.galdefen.base.event.BaseEvent;
import com.galdefen.platform.bean.HomeResponse;

public class HomeBeanEvent extends BaseEvent{
    HomeResponse bean;
    public HomeBeanEvent(HomeResponse bean){
        this.bean = bean;
    }

    public HomeResponse getBean() {
        return bean;
    }

    public void setBean(HomeResponse bean) {
        this.bean = bean;
    }
}
