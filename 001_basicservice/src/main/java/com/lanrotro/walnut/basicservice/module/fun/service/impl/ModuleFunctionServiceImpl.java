/*
 * Serves module function records: init loads every record with nstate 0 into a concurrent map
 * keyed by module name, and getModule reads only from that map. init must therefore run before
 * getModule, since the map is null until then.
 */
package com.lanrotro.walnut.basicservice.module.fun.service.impl;

import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.lanrotro.walnut.basicservice.module.fun.dao.IModuleFunctionDao;
import com.lanrotro.walnut.basicservice.module.fun.entity.ModuleFunctionEntity;
import com.lanrotro.walnut.basicservice.module.fun.service.IModuleFunctionService;

import java.util.List;
import java.util.Map;

public class ModuleFunctionServiceImpl implements IModuleFunctionService
{
    @Inject
    IModuleFunctionDao _dao;

    Map<String,ModuleFunctionEntity> _moduleMap;
    @Override
    public void init() throws Exception {

        _moduleMap = Maps.newConcurrentMap();

        List<ModuleFunctionEntity> modulelist = getModuleList();

        for(ModuleFunctionEntity module : modulelist){
            // A later record with the same module name replaces an earlier one; a null name would
            // make the concurrent map throw.
            _moduleMap.put(module.getModuleName(),module);
        }
    }

    @Override
    public ModuleFunctionEntity getModule(String name) {

        return _moduleMap.get(name);
    }

    @Override
    public List<ModuleFunctionEntity> getModuleList() {

        // Each call queries the DAO afresh with a probe entity whose nstate is 0, so it does not
        // read the map.
        ModuleFunctionEntity param = new ModuleFunctionEntity();
        param.setNstate(0);

        return _dao.find(param,null,null);
    }

}
