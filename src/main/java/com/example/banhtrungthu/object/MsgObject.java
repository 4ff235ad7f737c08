/*
 * Pairs a text tag with a payload, as in catch_cake and cancel messages.
 */
package com.example.banhtrungthu.object;

public class MsgObject {
	public String msg;
	public Object obj;
	public MsgObject (String msg, Object obj) {
		this.msg = msg;
		this.obj = obj;
	}
}
