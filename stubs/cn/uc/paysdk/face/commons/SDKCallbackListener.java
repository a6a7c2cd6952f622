/*
 * Part of the billing stand-in for the UC payment SDK (no registry serves it): the listener of a pay.
 */
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {

	void onSuccessful(int code, Response response);

	void onErrorResponse(SDKError error);
}
