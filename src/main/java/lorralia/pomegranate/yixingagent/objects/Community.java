/*
 * DbObject with an address that Gson maps to the JSON field "addr" and that defaults to an empty
 * string.
 */
package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.objects.DbObject;

public class Community extends DbObject {
	
	@SerializedName("addr")
	private String addr = "";
	
	/**
	 * 获取地址
	 * 
	 * @return 地址
	 */
	public String getAddr() {
		return addr;
	}

	/**
	 * 设置地址
	 * 
	 * @param addr 地址
	 */
	public void setAddr(String addr) {
		this.addr = addr;
	}
}
