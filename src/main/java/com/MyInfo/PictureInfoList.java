/*
 * Stores the list as given, so the list itself must be serializable, as ArrayList is, or writing
 * the extra fails.
 */
package com.MyInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of a category, passed to CategoryActivity as its "info_list" extra.
 */
public class PictureInfoList implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List<PictureInfo> list;

	public PictureInfoList(List<PictureInfo> list) {
		this.list = list;
	}

	public List<PictureInfo> getList() {
		return list;
	}
}
