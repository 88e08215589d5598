/*
 * Binds OrgMemberEntity to the generic IDao operations; no custom queries are declared.
 */
package com.lanrotro.walnut.basicservice.module.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgMemberEntity;

@Dao(entityClass = OrgMemberEntity.class)
public interface IOrgMemberDao extends IDao<OrgMemberEntity> {
}
