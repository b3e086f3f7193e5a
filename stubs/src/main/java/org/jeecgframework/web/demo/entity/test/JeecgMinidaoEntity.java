/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.demo.entity.test;

/**
 * Entity type named by DAOs that serve no entity of their own.
 */
public class JeecgMinidaoEntity {
}
