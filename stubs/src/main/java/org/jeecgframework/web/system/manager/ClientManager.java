/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.system.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jeecgframework.web.system.pojo.base.Client;

/**
 * The online clients, by session id, in memory.
 */
public class ClientManager {
	private static final ClientManager instance = new ClientManager();
	private final Map<String, Client> clients = new ConcurrentHashMap<String, Client>();

	public static ClientManager getInstance() {
		return instance;
	}

	public void addClinet(String sessionId, Client client) {
		clients.put(sessionId, client);
	}
}
