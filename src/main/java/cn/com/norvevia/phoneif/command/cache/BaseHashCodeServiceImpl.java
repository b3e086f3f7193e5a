package cn.com.norvevia.phoneif.command.cache;

/**
 * Declares no members and implements no interface, so it adds no behaviour.
 */
public class BaseHashCodeServiceImpl 
{
}
