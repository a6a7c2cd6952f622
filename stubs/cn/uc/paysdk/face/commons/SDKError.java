/*
 * Part of the billing stand-in for the UC payment SDK (no registry serves it): a refused pay.
 */
package cn.uc.paysdk.face.commons;

public class SDKError {
}
