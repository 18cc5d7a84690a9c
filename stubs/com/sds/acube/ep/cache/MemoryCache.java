// Stand-in for the ACUBE EP framework (not served by any registry): only the members that this
// library calls.
package com.sds.acube.ep.cache;

/** A cache that MemoryCacheCenter can clear as a whole or by key. */
public interface MemoryCache {
	void clear();

	void remove(Object key);
}
