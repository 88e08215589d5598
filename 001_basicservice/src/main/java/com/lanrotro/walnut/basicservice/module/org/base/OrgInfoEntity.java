package com.lanrotro.walnut.basicservice.module.org.base;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.MappedSuperclass;

/**
 * Base of the org records (CorpInfoEntity); not a table of its own. Nothing reads a shared org
 * field yet, so it adds none to the id.
 */
@MappedSuperclass
public class OrgInfoEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;
}
