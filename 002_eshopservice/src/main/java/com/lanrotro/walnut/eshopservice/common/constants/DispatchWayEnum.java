/*
 * Enumerates four order dispatch modes, each with a fixed integer index from 0 to 3 and a Chinese
 * description.
 */
package com.lanrotro.walnut.eshopservice.common.constants;

public enum DispatchWayEnum{

    Manually(0,"手动派单"),
    Regional(1,"区域派单"),
    Turns(2,"轮流派单"),
    AI(3,"智能派单");

    private Integer index;
    private String desc;

    private DispatchWayEnum(int index,String desc){
        this.index = index;
        this.desc = desc;
    }

    public Integer getIndex(){
        return index;
    }
}
