/*
 * Concrete ModelBase with nothing added, used as the upper bound for JsonModelMapper's model type.
 */
package com.taobao.munion.models;

public class DefaultModel extends ModelBase {
}
