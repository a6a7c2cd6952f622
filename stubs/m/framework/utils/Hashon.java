/*
 * Replacement for the framework's Hashon (no registry serves it): turns a map into JSON text with org.json.
 */
package m.framework.utils;

import java.util.HashMap;

import org.json.JSONObject;

public class Hashon {

	public String fromHashMap(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
