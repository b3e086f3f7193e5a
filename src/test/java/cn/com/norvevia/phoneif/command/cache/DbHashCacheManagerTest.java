/*
 * Checks the database-backed ICacheManager: a second put under the same key replaces the first, a
 * zero ttl is already expired, and an unknown key reads null.
 */
package cn.com.norvevia.phoneif.command.cache;

import static org.junit.Assert.*;

import cn.com.norvevia.phoneif.WebTestBase;

import org.junit.Test;

public class DbHashCacheManagerTest extends WebTestBase {
	@Test
	public void rowsAreKeptUntilTheirTtl() {
		ICacheManager cache = DbHashCacheManager.getInstance();
		cache.put("k", "first", 60000);
		cache.put("k", "second", 60000);
		assertEquals("second", cache.get("k"));
		cache.put("gone", "v", 0);
		assertNull(cache.get("gone"));
		assertNull(cache.get("never"));
	}
}
