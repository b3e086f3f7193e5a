/*
 * Declares an empty class with no fields or methods of its own.
 */
package cn.com.norvevia.phoneif.command.cache;

public class NoticeCacheManager 
{
}
