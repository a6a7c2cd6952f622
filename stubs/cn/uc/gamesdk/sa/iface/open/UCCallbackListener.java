/*
 * Part of the stand-in for the UC game SDK (no registry serves it): a listener that the SDK answers with a code.
 */
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {

	void callback(int code, T data);
}
