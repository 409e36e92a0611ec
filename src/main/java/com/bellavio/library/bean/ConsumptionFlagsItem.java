/*
 * Describes one consumption flag, with its id, name, open state, icon URL and identifier all kept
 * as Strings, plus an ordered list of extension entries. It is Serializable with a
 * serialVersionUID of 1L.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.LinkedList;

public class ConsumptionFlagsItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;// 标签id
	private String type_name;// 标签名称
	/**
	 * A String rather than a boolean, so callers compare text; no conversion happens here.
	 */
	private String is_open;// 是否开通
	private String type_url;// 图标地址
	private String type_flag;// 标签标识
	private LinkedList<FlagsItemExtend> itemExtends;

	public ConsumptionFlagsItem() {
		super();
	}

	/**
	 * The parameters come in the order id, is_open, type_name, type_flag, type_url, which differs
	 * from the field order, so positional callers must follow this signature. itemExtends is left
	 * null.
	 */
	public ConsumptionFlagsItem(String id, String is_open, String type_name,
			String type_flag, String type_url) {
		super();
		this.id = id;
		this.type_name = type_name;
		this.type_flag = type_flag;
		this.type_url = type_url;
		this.is_open = is_open;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getType_flag() {
		return type_flag;
	}

	public void setType_flag(String type_flag) {
		this.type_flag = type_flag;
	}

	public String getType_url() {
		return type_url;
	}

	public void setType_url(String type_url) {
		this.type_url = type_url;
	}

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}

	public LinkedList<FlagsItemExtend> getItemExtends() {
		return itemExtends;
	}

	public void setItemExtends(LinkedList<FlagsItemExtend> itemExtends) {
		this.itemExtends = itemExtends;
	}
}
