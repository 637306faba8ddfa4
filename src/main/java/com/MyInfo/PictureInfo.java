/*
 * Serializable so lists of these can travel in an Intent extra; the fixed serialVersionUID keeps
 * the stream form stable.
 */
package com.MyInfo;

import java.io.Serializable;

/**
 * One picture of a category; its name is the picture file's path.
 */
public class PictureInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String name;

	public PictureInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
