// Stand-in for the ACUBE EP framework (not served by any registry): only the members that this
// library calls.
package com.sds.acube.ep.cache;

import java.util.Hashtable;

/** Keeps every registered cache under its name. */
public class MemoryCacheCenter {
	private static MemoryCacheCenter instance = new MemoryCacheCenter();
	private Hashtable caches = new Hashtable();

	public static MemoryCacheCenter getInstance() {
		return instance;
	}

	public void register(String name, MemoryCache cache) {
		caches.put(name, cache);
	}
}
