/*
 * Turns JSON text or Jackson 1 tree nodes into objects of a given class and objects back into
 * JSON, all through one shared ObjectMapper, so input that carries extra properties still binds.
 */
package cn.com.norvevia.phoneif.command;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * JSON to and from objects with Jackson 1; properties the target class lacks are ignored.
 */
public class JsonMapper {
	/**
	 * Configured once when the class loads and reused by every call, so the unknown-property
	 * setting applies to all three methods alike.
	 */
	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static <T> T json2pojo(String json, Class<T> clazz) throws JsonProcessingException, IOException {
		return mapper.readValue(json, clazz);
	}

	public static String pojo2json(Object pojo) throws JsonProcessingException, IOException {
		return mapper.writeValueAsString(pojo);
	}

	public static <T> T node2pojo(JsonNode node, Class<T> clazz) throws JsonProcessingException, IOException {
		return mapper.readValue(node, clazz);
	}
}
