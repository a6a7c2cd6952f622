/*
 * Part of the billing stand-in for the UC payment SDK (no registry serves it): the result of a pay.
 */
package cn.uc.paysdk.face.commons;

public class Response {

	private final int mType;
	private final String mData;
	private String mMessage;

	public Response(int type, String data) {
		mType = type;
		mData = data;
	}

	public int getType() {
		return mType;
	}

	public String getData() {
		return mData;
	}

	public void setMessage(String message) {
		mMessage = message;
	}
}
