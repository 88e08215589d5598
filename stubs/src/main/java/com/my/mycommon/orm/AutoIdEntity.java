/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.orm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/** An entity whose id is the table's auto-increment column {@code id}. */
@MappedSuperclass
public class AutoIdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @Id
    @GeneratedValue
    @Column(name = "id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
