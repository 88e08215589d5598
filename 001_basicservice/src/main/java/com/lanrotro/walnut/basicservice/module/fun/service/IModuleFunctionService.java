/*
 * Lists module function records and finds one by name; implementations are prepared through the
 * init step inherited from InitializeRequired.
 */
package com.lanrotro.walnut.basicservice.module.fun.service;

import com.lanrotro.walnut.basicservice.common.InitializeRequired;
import com.lanrotro.walnut.basicservice.module.fun.entity.ModuleFunctionEntity;

import java.util.List;

public interface IModuleFunctionService extends InitializeRequired
{
    List<ModuleFunctionEntity> getModuleList();
    ModuleFunctionEntity getModule(String name);
}
