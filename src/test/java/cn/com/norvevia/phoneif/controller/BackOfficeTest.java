/*
 * Drives the back-office handlers of /phoneAutoController and /PhoneFixController through MockMvc,
 * sending the requests their pages would send. It checks the answers and then reads the EISP
 * tables over JDBC to confirm what was stored. The helpers build the field form posts and find
 * generated ids with max(ID), so each test must create its rows before it looks them up. Later
 * steps in a test depend on rows made by earlier ones. The tests also rely on seed data, such as
 * the 'audit' type, the 'visit' type name and the T_PHONE_ORDER table.
 */
package cn.com.norvevia.phoneif.controller;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import cn.com.norvevia.phoneif.WebTestBase;
import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.JsonNode;

/** The back-office screens' handlers, as their pages call them. */
public class BackOfficeTest extends WebTestBase {

	/**
	 * The sql argument is everything after "from", so the table plus any where clause. The args
	 * bind to its ? marks in order.
	 */
	private int count(String sql, Object... args) {
		return jdbc.queryForObject("select count(*) from " + sql, Integer.class, args);
	}

	/**
	 * Builds the add form for an auto field with a fixed createDate. start and end are the
	 * validity window: an end before the start is refused with "有效时间不对" and nothing is stored.
	 */
	private MockHttpServletRequestBuilder addField(String func, String flag, String start, String end) {
		return field("/phoneAutoController", "doAdd", func, flag, start, end).param("createDate", "2026-01-01");
	}

	/**
	 * The handler is named by an empty-valued parameter, as in every request of these tests. All
	 * other form fields are fixed, so only the function type, flag and window vary.
	 */
	private MockHttpServletRequestBuilder field(String path, String handler, String func, String flag, String start, String end) {
		return post(path).param(handler, "").param("functiontype", func).param("fieldflag", flag).param("fieldname", "名")
				.param("ordernum", "1").param("controlstype", "text").param("phmethod", "m").param("startdate", start).param("enddate", end)
				.param("typeet", "20").param("isallownull", "0").param("islayout", "0");
	}

	/**
	 * Gives the largest ID among rows with this function type and flag. With one such row that is
	 * its id; with none it is null.
	 */
	private String autoId(String func, String flag) {
		return jdbc.queryForObject("select max(ID) from EISP.T_PHONE_AUTO where FUNCTIONTYPE = ? and FIELDFLAG = ?", String.class, func, flag);
	}

	@Test
	public void autoFieldsAreAddedUpdatedAndDeleted() throws Exception {
		// The end, 2026-01-01, lies before the start, 2026-02-01, so the handler refuses it and
		// the next check finds no 'bo' row.
		assertEquals("有效时间不对", msg(addField("bo", "a", "2026-02-01", "2026-01-01")));
		assertEquals(0, count("EISP.T_PHONE_AUTO where FUNCTIONTYPE = 'bo'"));
		assertEquals("自动功能数据添加成功", msg(addField("bo", "a", "2026-01-01", "2026-02-01")));
		msg(addField("bo", "b", "2026-01-01", "2026-02-01"));
		msg(addField("bo", "c", "2026-01-01", "2026-02-01"));
		// addField sends neither STATUS nor ISPARAMETERS, so the add handler itself sets '009' and
		// 0 on all three rows.
		assertEquals(3, count("EISP.T_PHONE_AUTO where FUNCTIONTYPE = 'bo' and STATUS = '009' and ISPARAMETERS = 0"));
		assertEquals(3, json(get("/phoneAutoController").param("datagrid", "").param("functiontype", "bo")).path("total").asInt());
		jdbc.update("insert into EISP.T_PHONE_MENUITEMS (MENU_NAME, FUNCTYP) values ('bo', 'bo')");
		String menu = jdbc.queryForObject("select max(ID) from EISP.T_PHONE_MENUITEMS", String.class);
		// The menu's FUNCTYP is 'bo', so looking up fields by menu id reaches the same three rows
		// as filtering by function type.
		assertEquals(3, json(get("/phoneAutoController").param("datagridByMenumid", "").param("menumid", menu)).path("total").asInt());

		String a = autoId("bo", "a");
		// The row's type is 'bo', yet typename comes out as 拜访 for the 'visit' parameter. This
		// shows the name is taken from the request's functiontype.
		mvc.perform(get("/phoneAutoController").param("goUpdate", "").param("id", a).param("functiontype", "visit"))
				.andExpect(forwardedUrl("/WEB-INF/views/cn/com/norvevia/phoneif/phoneAuto-update.jsp"))
				.andExpect(request().attribute("typename", "拜访"));
		// Only the name and the window are sent. The next check finds FIELDFLAG still 'a', so
		// fields left out keep their stored values.
		assertEquals("自动功能数据更新成功", msg(post("/phoneAutoController").param("doUpdate", "").param("id", a)
				.param("fieldname", "新名").param("startdate", "2026-01-01").param("enddate", "2026-03-01")));
		assertEquals(1, count("EISP.T_PHONE_AUTO where ID = ? and FIELDNAME = '新名' and FIELDFLAG = 'a' and ENDDATE = '2026-03-01'", a));

		msg(post("/phoneAutoController").param("doDel", "").param("id", a));
		// Batch delete takes ids joined by commas; together with the single delete it removes all
		// three 'bo' rows.
		msg(post("/phoneAutoController").param("doBatchDel", "").param("ids", autoId("bo", "b") + "," + autoId("bo", "c")));
		assertEquals(0, count("EISP.T_PHONE_AUTO where FUNCTIONTYPE = 'bo'"));
	}

	@Test
	public void functionTypesAreListedAndCopied() throws Exception {
		// rows=100 makes the whole type list fit on one page, so 'audit' shows up whatever its
		// position.
		assertTrue(json(get("/phoneAutoController").param("datagridType", "").param("rows", "100")).path("rows").toString().contains("\"typecode\":\"audit\""));
		msg(addField("audit", "x", "2026-01-01", "2026-02-01"));
		String audit = jdbc.queryForObject("select ID from T_S_TYPE where TYPECODE = 'audit'", String.class);
		// Copying a type adds one in the same type group with code 'audit-1' and name '审核-1'. It
		// also copies the type's fields to the new code.
		assertEquals("复制数据成功", msg(post("/phoneAutoController").param("copyPageByFun", "").param("functiontype", "audit").param("id", audit)));
		assertEquals(1, count("T_S_TYPE n join T_S_TYPE o on n.TYPEGROUPID = o.TYPEGROUPID where o.ID = ? and n.TYPECODE = 'audit-1' and n.TYPENAME = '审核-1'", Long.valueOf(audit)));
		assertEquals(1, count("EISP.T_PHONE_AUTO where FUNCTIONTYPE = 'audit-1' and FIELDFLAG = 'x'"));
		// Ten more copies bring the total to eleven. The checks after the loop show that two-digit
		// suffixes such as audit-10 and audit-11 each occur exactly once.
		for (int copy = 2; copy <= 11; copy++) {
			msg(post("/phoneAutoController").param("copyPageByFun", "").param("functiontype", "audit").param("id", audit));
		}
		assertEquals(1, count("T_S_TYPE where TYPECODE = 'audit-10'"));
		assertEquals(1, count("T_S_TYPE where TYPECODE = 'audit-11'"));
	}

	@Test
	public void functionTableIsCreated() throws Exception {
		msg(addField("tab", "shop", "2026-01-01", "2026-02-01"));
		// Builds table EISP.TAB with a column SHOP from the 'tab' fields; the stored names are
		// upper-cased.
		assertEquals("表创建成功", msg(post("/phoneAutoController").param("createTabByFun", "").param("functiontype", "tab")));
		assertEquals(1, count("INFORMATION_SCHEMA.COLUMNS where TABLE_SCHEMA = 'EISP' and TABLE_NAME = 'TAB' and COLUMN_NAME = 'SHOP'"));
		// A second call on the same function type reports that the table exists and does not build
		// it again.
		assertEquals("表已存在", msg(post("/phoneAutoController").param("createTabByFun", "").param("functiontype", "tab")));
		// A blank function type has no fields, so no table is built.
		assertEquals("没有可创建的表", msg(post("/phoneAutoController").param("createTabByFun", "").param("functiontype", " ")));
	}

	@Test
	public void tablesColumnsAndFieldForm() throws Exception {
		assertTrue(json(get("/PhoneFixController").param("tablegrid", "")).path("rows").toString().contains("T_PHONE_ORDER"));
		assertTrue(json(get("/PhoneFixController").param("configgrid", "").param("tableName", "T_PHONE_ORDER")).path("rows").toString().contains("\"columnName\":\"FIELDVALUES\""));
		// The form is prepared for column FIELDVALUES: its entity carries that column as the
		// fieldflag. It comes with the seed lists of two function types and three control types.
		MockHttpServletRequest form = mvc.perform(get("/PhoneFixController").param("goSetField", "").param("col", "FIELDVALUES")).andReturn().getRequest();
		assertEquals("FIELDVALUES", ((PhoneAutoEntity) form.getAttribute("entity")).getFieldflag());
		assertEquals(2, ((List<?>) form.getAttribute("phoneFunTypes")).size());
		assertEquals(3, ((List<?>) form.getAttribute("phoneControlTypes")).size());
		// PhoneFixController saves through doSave and also needs isparameters, which the shared
		// field helper does not send.
		assertEquals("添加成功", msg(field("/PhoneFixController", "doSave", "fix", "f1", "2026-01-01", "2026-02-01").param("isparameters", "0")));
		assertEquals(1, json(get("/PhoneFixController").param("fieldgrid", "").param("functiontype", "fix")).path("total").asInt());
		assertEquals("删除成功", msg(post("/PhoneFixController").param("doDel", "").param("id", autoId("fix", "f1"))));
		assertEquals(0, count("EISP.T_PHONE_AUTO where FUNCTIONTYPE = 'fix'"));
	}
}
