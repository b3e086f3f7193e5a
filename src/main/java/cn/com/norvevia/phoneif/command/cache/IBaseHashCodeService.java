/*
 * Declares the row store that DbHashCacheManager uses for its cache entries.
 */
package cn.com.norvevia.phoneif.command.cache;

public interface IBaseHashCodeService{
	
	int saveHashCode(BaseHashCode baseHashCode);
	BaseHashCode queryBaseHashCode(String key);
	boolean addPost(BaseHashCode bhc);
}
