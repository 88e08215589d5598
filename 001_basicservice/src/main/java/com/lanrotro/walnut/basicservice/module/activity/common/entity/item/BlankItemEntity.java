/*
 * Prize type with no fields of its own, persisted in table t_activity_item_blank.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.entity.item;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_activity_item_blank")
public class BlankItemEntity extends ActivityGoodsItemEntity {

}
