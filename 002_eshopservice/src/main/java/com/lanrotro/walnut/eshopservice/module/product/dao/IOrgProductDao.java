/*
 * Declares data access for OrgProductEntity through @Dao, adding one annotated name search to the
 * inherited IDao operations.
 */
package com.lanrotro.walnut.eshopservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.eshopservice.module.product.entity.OrgProductEntity;

import java.util.List;

@Dao(entityClass = OrgProductEntity.class)
public interface IOrgProductDao extends IDao<OrgProductEntity> {

    /**
     * Returns rows for the given org and type with nstatus 0 whose name contains serachName
     * anywhere, sorted by name descending. Any % or _ in the term still acts as a LIKE wildcard.
     */
    @Sql(type = SqlType.QUERY_ENTITY, columns = "", condition = "  where org_id=:orgId and org_type=:orgType and nstatus=0 " +
            "and name like CONCAT('%', :serachName, '%') " +
            "order by name desc ")
    public List<OrgProductEntity> searchProductByName(@SqlParam("orgId") Long orgId, @SqlParam("orgType") Integer orgType,
                                                      @SqlParam("serachName") String serachName);
}
