/*
 * Data access for ModuleFunctionEntity records, bound to that entity through the @Dao annotation
 * and the generic IDao operations.
 */
package com.lanrotro.walnut.basicservice.module.fun.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.fun.entity.ModuleFunctionEntity;

@Dao(entityClass = ModuleFunctionEntity.class)
public interface IModuleFunctionDao extends IDao<ModuleFunctionEntity>
{

}
