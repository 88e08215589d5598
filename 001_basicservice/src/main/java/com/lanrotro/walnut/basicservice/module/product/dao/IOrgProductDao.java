/*
 * Org product DAO. Besides the inherited IDao operations, its search query keeps rows for one org
 * id and org type with nstatus 0 whose name matches the search term, ordered by name descending.
 */
package com.lanrotro.walnut.basicservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.basicservice.module.product.entity.OrgProductEntity;

import java.util.List;

@Dao(entityClass = OrgProductEntity.class)
public interface IOrgProductDao extends IDao<OrgProductEntity> {
	@Sql(type = SqlType.QUERY_ENTITY, columns = "", condition = "  where org_id=:orgId and org_type=:orgType and nstatus=0 and name like '%:serachName%' order by name desc ")
	public List<OrgProductEntity> searchProductByName(@SqlParam("orgId") Long orgId,
			@SqlParam("orgType") Integer orgType, @SqlParam("serachName") String serachName);
}
