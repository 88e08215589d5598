/*
 * Maps t_org_user4_telephone, a link row that joins the id held in telephone_userid to an
 * organization given by orgId and orgType. Each property is stored through its annotated getter,
 * so adding one needs a getter with @Column and a matching setter.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_org_user4_telephone")
public class OrgUser4TelephoneEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Holds an id as a number, not the phone number itself.
     */
    private Long telephoneUserid;
    private Long orgId;
    private Integer orgType;

    @Column(name = "telephone_userid")
    public Long getTelephoneUserid() {
        return telephoneUserid;
    }

    public void setTelephoneUserid(Long telephoneUserid) {
        this.telephoneUserid = telephoneUserid;
    }

    @Column(name = "org_id")
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    @Column(name = "org_type")
    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }
}
