/*
 * Unit tests of the command layer that need no Spring context. They cover an XML round trip
 * through CommandBuilder, the property and XML helpers, the in-memory CacheManager, and binding a
 * JSON request to UserAccount.
 */
package cn.com.norvevia.phoneif.command;

import static org.junit.Assert.*;

import cn.com.norvevia.phoneif.command.cache.Cache;
import cn.com.norvevia.phoneif.command.cache.CacheManager;
import cn.com.norvevia.phoneif.command.vo.RequestBean;
import cn.com.norvevia.phoneif.command.xmlbuilder.ActionType;
import cn.com.norvevia.phoneif.command.xmlbuilder.BaseCommandPayload;
import cn.com.norvevia.phoneif.command.xmlbuilder.Command;
import cn.com.norvevia.phoneif.command.xmlbuilder.CommandBuilder;
import cn.com.norvevia.phoneif.command.xmlbuilder.CommandType;
import cn.com.norvevia.phoneif.command.xmlbuilder.Commands;
import cn.com.norvevia.phoneif.command.xmlbuilder.PriorityType;

import io.github.xstream.mxparser.MXParser;

import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;

public class CommandLayerTest {

	@Test
	public void commandsXmlIsParsedBack() throws Exception {
		Command command = new Command();
		command.setCmdType(CommandType.request);
		command.setPriority(PriorityType.immediate);
		command.setSeq(5L);
		BaseCommandPayload payload = new BaseCommandPayload();
		payload.setAction(ActionType.login);
		payload.setExtra("{\"a\":1}");
		command.setPayload(payload);
		UserAccount ua = new UserAccount();
		ua.setUserName("admin");
		ua.setTicket("123");
		// Builds the commands XML from the account and one request command, so parseCommands below
		// has to recover each attribute and each payload field.
		String xml = CommandBuilder.buildCommandsXML(ua, Collections.singletonList(command)).asString();

		XmlPullParser xpp = new MXParser();
		xpp.setInput(new StringReader(xml));
		xpp.nextTag();
		Commands commands = new Commands();
		assertTrue(CommandBuilder.parseCommands(xpp, commands));
		assertEquals("admin", commands.getUser());
		assertEquals("123", commands.getTicket());
		Command parsed = commands.getCommands().get(0);
		assertEquals(PriorityType.immediate, parsed.getPriority());
		assertEquals(Long.valueOf(5), parsed.getSeq());
		assertEquals(CommandType.request, parsed.getCmdType());
		assertEquals(ActionType.login, parsed.getPayload().getAction());
		// The extra payload holds JSON with quotes, and this check shows it survives escaping and
		// parsing unchanged.
		assertEquals("{\"a\":1}", parsed.getPayload().getExtra());

		// The same command is switched to poll, and the expected string shows a poll written with
		// an empty payload element.
		command.setCmdType(CommandType.poll);
		assertTrue(command.getXMLBuilder().asString().contains("<type>poll</type><payload/>"));
	}

	/**
	 * Has a setter but no getter for value, so getPropertySafely returns null for it instead of
	 * throwing.
	 */
	public static class SetterOnly {
		public void setValue(String value) {
		}
	}

	@Test
	public void setterOnlyPropertyReadsNull() {
		assertNull(PropertyUtils.getPropertySafely(new SetterOnly(), "value"));
	}

	@Test
	public void simpleXmlReadsRequestAndWritesResponse() {
		SimpleXMLUtil util = new SimpleXMLUtil();
		String xml = "<r><MessageType>m</MessageType><ProType>p</ProType><Page>2</Page><ProCode>c</ProCode><UserID>7</UserID></r>";
		assertEquals("m", util.getRequsetMethod(xml));
		assertEquals("p", util.getProType(xml));
		assertEquals(Integer.valueOf(2), util.getProPage(xml));
		assertEquals("c", util.getProProCode(xml));
		assertEquals(Integer.valueOf(7), util.getUserID());
		// An empty element gives an empty string and a missing element gives null. The next lines
		// show that entities in the text are decoded.
		assertEquals("", util.getProType("<r><X>zzz</X><ProType></ProType></r>"));
		assertNull(util.getProType("<r><Page>3</Page></r>"));
		assertEquals("a&b", util.getProProCode("<r><ProCode>a&amp;b</ProCode></r>"));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("return__code", "100");
		assertTrue(util.create(map).contains("<response>"));
		assertTrue(util.create(map).contains("<return__code>100</return__code>"));
	}

	@Test
	public void cacheKeysEntriesUntilTtlOrInvalidate() throws Exception {
		// Created with new String so that assertSame proves the cache returns the stored object
		// itself, not an equal copy.
		Object value = new String("v");
		CacheManager.putContent("k", value, 7L, 60000);
		Cache cache = CacheManager.getContent("k");
		assertSame(value, cache.getValue());
		assertEquals(7L, cache.getSeq());
		CacheManager.invalidate("k");
		assertNull(CacheManager.getContent("k"));
		// The ttl is one millisecond, so after the twenty-millisecond sleep the entry has expired,
		// and getContent removes it and returns null.
		CacheManager.putContent("t", value, 1);
		Thread.sleep(20);
		assertNull(CacheManager.getContent("t"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void requestBodyBecomesUserAccount() throws Exception {
		// The raw RequestBean class is bound here, so the body's type is chosen only later, by
		// getBody.
		RequestBean<UserAccount> rb = JsonMapper.json2pojo(
				"{\"head\":{\"method\":\"a:b\"},\"businessObject\":{\"userName\":\"admin\",\"password\":\"x\"}}", RequestBean.class);
		assertEquals("a:b", rb.head.getMethod());
		assertEquals("admin", rb.getBody(UserAccount.class).getUserName());
		// With an empty businessObject, getBody returns null rather than an empty account.
		rb = JsonMapper.json2pojo("{\"head\":{},\"businessObject\":{}}", RequestBean.class);
		assertNull(rb.getBody(UserAccount.class));
	}
}
