/*
 * Holds one dictionary category with the brands under it, both as a list and as a map keyed by
 * string. It is a plain serializable holder with getters and setters and no logic.
 */
package com.lanrotro.walnut.eshopservice.module.product.bean;

import com.beust.jcommander.internal.Lists;
import com.google.common.collect.Maps;
import com.lanrotro.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProductCategoryBean implements Serializable {
    private static final long serialVersionUID = 1l;
    private DicCommonTypeEntity category;
    /**
     * Both collections start empty rather than null, so callers can add to them right away. The
     * setters replace them outright, and nothing keeps the list and the map in step.
     */
    private List<ProductBrandBean> brandList = Lists.newArrayList();
    private Map<String, ProductBrandBean> brandMap = Maps.newHashMap();

    public DicCommonTypeEntity getCategory() {
        return category;
    }

    public void setCategory(DicCommonTypeEntity category) {
        this.category = category;
    }

    public List<ProductBrandBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<ProductBrandBean> brandList) {
        this.brandList = brandList;
    }

    public Map<String, ProductBrandBean> getBrandMap() {
        return brandMap;
    }

    public void setBrandMap(Map<String, ProductBrandBean> brandMap) {
        this.brandMap = brandMap;
    }


}
