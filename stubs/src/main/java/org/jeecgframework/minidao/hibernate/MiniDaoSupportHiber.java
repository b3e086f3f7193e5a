/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.minidao.hibernate;

/**
 * Marks a MiniDao DAO with the entity it serves.
 */
public interface MiniDaoSupportHiber<T> {
}
