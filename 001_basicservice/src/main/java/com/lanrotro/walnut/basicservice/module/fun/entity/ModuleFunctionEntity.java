/*
 * A persisted module switch, mapped to t_module_function, that pairs a module name with its state
 * in nstate.
 */
package com.lanrotro.walnut.basicservice.module.fun.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A module switch; nstate 0 means active.
 */
@Entity
@Table(name = "t_module_function")
public class ModuleFunctionEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String moduleName;
    /**
     * nstate is a nullable Integer. Only a value of 0 counts as active, so a null or unset state
     * does not.
     */
    private Integer nstate;

    @Column(name = "module_name")
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Column(name = "nstate")
    public Integer getNstate() {
        return nstate;
    }

    public void setNstate(Integer nstate) {
        this.nstate = nstate;
    }
}
