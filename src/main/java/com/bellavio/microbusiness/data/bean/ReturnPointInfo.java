/*
 * Wraps a LinkedList of ReturnPointItem with a server_time string. Both stay null until their
 * setters run.
 */
package com.bellavio.microbusiness.data.bean;

import java.util.LinkedList;

public class ReturnPointInfo {
	private LinkedList<ReturnPointItem> list;
	private String server_time;
	public LinkedList<ReturnPointItem> getList() {
		return list;
	}
	public void setList(LinkedList<ReturnPointItem> list) {
		this.list = list;
	}
	public String getServer_time() {
		return server_time;
	}
	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}
	
	
}
