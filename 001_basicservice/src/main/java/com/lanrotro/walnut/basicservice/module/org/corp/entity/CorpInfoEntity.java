/*
 * JPA entity for table t_org_corp. It extends OrgInfoEntity with corp settings: an e-shop name, a
 * custom role value, a shop limit and a shop-selection policy. The column mappings sit on the
 * getters, and each setter stores its value unchanged.
 */
package com.lanrotro.walnut.basicservice.module.org.corp.entity;

import com.lanrotro.walnut.basicservice.module.org.base.OrgInfoEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_org_corp")
public class CorpInfoEntity extends OrgInfoEntity {

    private String eshopName; //电商名称
    private Integer customRole; //自定义角色，0表示启用基础角色
    private Integer limitShops; //限制商店数量
    private Integer shopSelectPolicy; //客户数据(门店)权限选择策略 0不限制，1部门下销售员所属，2自选

    /**
     * JPA needs a no-argument constructor to instantiate the entity when loading rows.
     */
    public CorpInfoEntity(){}


    /**
     * The name is stored in column eshop_name with a length of 64.
     */
    @Column(name = "eshop_name",length = 64)
    public String getEshopName() {
        return eshopName;
    }

    public void setEshopName(String eshopName) {
        this.eshopName = eshopName;
    }

    @Column(name = "custom_role")
    public Integer getCustomRole() {
        return customRole;
    }

    public void setCustomRole(Integer customRole) {
        this.customRole = customRole;
    }

    @Column(name = "limit_shops")
    public Integer getLimitShops() {
        return limitShops;
    }

    public void setLimitShops(Integer limitShops) {
        this.limitShops = limitShops;
    }

    @Column(name = "shop_select_policy")
    public Integer getShopSelectPolicy() {
        return shopSelectPolicy;
    }

    public void setShopSelectPolicy(Integer shopSelectPolicy) {
        this.shopSelectPolicy = shopSelectPolicy;
    }
}
