/*
 * An empty type extending BaseBean, declaring no fields of its own.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

public class MedicineDetailBean extends BaseBean {
}
