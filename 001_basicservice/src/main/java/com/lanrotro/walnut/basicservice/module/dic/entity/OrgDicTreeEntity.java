package com.lanrotro.walnut.basicservice.module.dic.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Nothing reads a field of this record yet, so it holds only its id.
 */
@Entity
@Table(name = "t_org_dic_tree")
public class OrgDicTreeEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;
}
