/*
 * Drives /phoneMenuitemsController and /phoneRoleController through MockMvc and checks
 * EISP.T_PHONE_MENUITEMS, T_PHONE_AUTO and T_PHONE_ROLE over JDBC. Adding a menu copies the fields
 * named in extField to the menu's function type. Saving a role's authority stores its menu links,
 * with PFLAG 0 for the rolefunctions ids and 1 for the rolefunctionsp ids. The role menu tree then
 * shows which nodes are checked. id() takes max(ID), so each step finds the rows it has just made.
 */
package cn.com.norvevia.phoneif.controller;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import cn.com.norvevia.phoneif.WebTestBase;
import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;
import cn.com.norvevia.phoneif.entity.PhoneMenuitemsEntity;
import cn.com.norvevia.phoneif.service.PhoneMenuitemsServiceI;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.JsonNode;

/** The phone menus, the roles' links to them and the role menu tree. */
public class MenuAndRoleTest extends WebTestBase {

	/**
	 * The sql argument is everything after "from"; the result is the largest matching ID, or null
	 * when no row matches.
	 */
	private String id(String sql, Object... args) {
		return jdbc.queryForObject("select max(ID) from " + sql, String.class, args);
	}

	/**
	 * extField is a JSON array of objects whose "id" names T_PHONE_AUTO rows to copy; "[]" copies
	 * none.
	 */
	private MockHttpServletRequestBuilder addMenu(String name, String order, String funcType, String extField) {
		return post("/phoneMenuitemsController").param("doAdd", "").param("menuName", name).param("menuOrder", order)
				.param("funcType", funcType).param("extField", extField);
	}

	@Test
	public void menusAreAddedWithFieldsUpdatedAndDeleted() throws Exception {
		// Seeds one field under function type 'src', valid from 2020 to 2030, so the menu below
		// can copy it.
		jdbc.update("insert into EISP.T_PHONE_AUTO (FIELDFLAG, FIELDNAME, ORDERNUM, CONTROLSTYPE, FUNCTIONTYPE, PHMETHOD, STARTDATE, ENDDATE,"
				+ " STATUS, CREATE_DATE, TYPEET, ISALLOWNULL, ISLAYOUT, ISPARAMETERS) values ('f', 'F', 1, 'text', 'src', 'm', '2020-01-01',"
				+ " '2030-01-01', '009', now(), 50, 0, 0, 0)");
		String field = id("EISP.T_PHONE_AUTO where FUNCTIONTYPE = 'src'");
		// The menu's function type is 'dst' and extField names the 'src' field. The next check
		// finds one copy under 'dst' that keeps flag 'f'.
		assertEquals("手机菜单节点添加成功", msg(addMenu("menuA", "1", "dst", "[{\"id\":\"" + field + "\"}]")));
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from EISP.T_PHONE_AUTO where FUNCTIONTYPE = 'dst' and FIELDFLAG = 'f'", Integer.class));
		assertEquals(1, json(get("/phoneMenuitemsController").param("datagrid", "").param("menuName", "menuA")).path("total").asInt());
		// Calls the service bean directly: an empty menu entity with an empty field list still
		// returns true.
		assertTrue(wac.getBean(PhoneMenuitemsServiceI.class).saveAutoAndParamter(new PhoneMenuitemsEntity(), new ArrayList<PhoneAutoEntity>()));

		String menu = id("EISP.T_PHONE_MENUITEMS where MENU_NAME = 'menuA'");
		mvc.perform(get("/phoneMenuitemsController").param("goUpdate", "").param("id", menu))
				.andExpect(forwardedUrl("/WEB-INF/views/cn/com/norvevia/phoneif/phoneMenuitems-update.jsp"))
				.andExpect(request().attribute("phoneMenuitemsPage", org.hamcrest.CoreMatchers.notNullValue()));
		// Only menuUrl is sent; the check after it finds MENU_NAME still 'menuA', so fields left
		// out keep their values.
		assertEquals("手机菜单节点更新成功", msg(post("/phoneMenuitemsController").param("doUpdate", "").param("id", menu).param("menuUrl", "u")));
		assertEquals("menuA", jdbc.queryForObject("select MENU_NAME from EISP.T_PHONE_MENUITEMS where ID = ? and MENU_URL = 'u'", String.class, menu));

		msg(addMenu("menuB", "2", "dst", "[]"));
		msg(addMenu("menuC", "3", "dst", "[]"));
		msg(post("/phoneMenuitemsController").param("doDel", "").param("id", menu));
		msg(post("/phoneMenuitemsController").param("doBatchDel", "").param("ids",
				id("EISP.T_PHONE_MENUITEMS where MENU_NAME = 'menuB'") + "," + id("EISP.T_PHONE_MENUITEMS where MENU_NAME = 'menuC'")));
		// In LIKE, '_' matches one character, so 'menu_' covers menuA, menuB and menuC.
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from EISP.T_PHONE_MENUITEMS where MENU_NAME like 'menu_'", Integer.class));
	}

	@Test
	public void roleMenuTreeIsCheckedAndSaved() throws Exception {
		msg(addMenu("root", "2", "r", "[]"));
		String root = id("EISP.T_PHONE_MENUITEMS where MENU_NAME = 'root'");
		// child points to root through menuParentId, so the tree nests it under root.
		msg(addMenu("child", "1", "c", "[]").param("menuParentId", root));
		String child = id("EISP.T_PHONE_MENUITEMS where MENU_NAME = 'child'");
		mvc.perform(get("/phoneMenuitemsController").param("phoneMenuForRole", "").param("roleId", "7"))
				.andExpect(forwardedUrl("/WEB-INF/views/cn/com/norvevia/phoneif/phoneMenuForRole.jsp")).andExpect(request().attribute("roleId", "7"));

		// rolefunctions carries the child ids and rolefunctionsp the parent ids.
		assertEquals("权限更新成功", msg(post("/phoneRoleController").param("updateAuthority", "").param("roleId", "7")
				.param("rolefunctions", child).param("rolefunctionsp", root)));
		// Each link reads as MENUID:PFLAG, as in "12:0". Ordering by PFLAG puts the child's link
		// (0) before root's (1).
		List<String> links = jdbc.queryForList("select MENUID || ':' || PFLAG from EISP.T_PHONE_ROLE where ROLEID = 7 order by PFLAG", String.class);
		assertEquals(java.util.Arrays.asList(child + ":0", root + ":1"), links);
		// An empty rolefunctionsp stores only the child link for role 8, with no link for an empty
		// parent id.
		msg(post("/phoneRoleController").param("updateAuthority", "").param("roleId", "8").param("rolefunctions", child).param("rolefunctionsp", ""));
		assertEquals(java.util.Arrays.asList(child), jdbc.queryForList("select MENUID from EISP.T_PHONE_ROLE where ROLEID = 8", String.class));

		// root is linked to role 7 only with PFLAG 1 and comes back unchecked. Its child, linked
		// with PFLAG 0, comes back checked.
		JsonNode tree = json(get("/phoneMenuitemsController").param("selectMenuItems", "").param("roleId", "7"));
		for (JsonNode node : tree) {
			if (node.path("id").asText().equals(root)) {
				assertFalse(node.path("checked").asBoolean());
				assertEquals(child, node.path("children").get(0).path("id").asText());
				assertTrue(node.path("children").get(0).path("checked").asBoolean());
			}
		}
		// The loop asserts nothing when root is missing from the top level, so this confirms root
		// is there.
		assertTrue(tree.toString().contains("\"id\":\"" + root + "\""));
	}

	@Test
	public void roleLinksAreAddedUpdatedAndDeleted() throws Exception {
		// menuid is stored as given, so free values such as 'm1' work without a real menu row.
		assertEquals("角色与菜单关系添加成功", msg(post("/phoneRoleController").param("doAdd", "").param("roleid", "9").param("menuid", "m1")));
		msg(post("/phoneRoleController").param("doAdd", "").param("roleid", "9").param("menuid", "m2"));
		msg(post("/phoneRoleController").param("doAdd", "").param("roleid", "9").param("menuid", "m3"));
		assertEquals(3, json(get("/phoneRoleController").param("datagrid", "").param("roleid", "9")).path("total").asInt());
		String first = id("EISP.T_PHONE_ROLE where MENUID = 'm1'");
		mvc.perform(get("/phoneRoleController").param("goUpdate", "").param("id", first))
				.andExpect(forwardedUrl("/WEB-INF/views/cn/com/norvevia/phoneif/phoneRole-update.jsp"));
		// Only pflag is sent; the check after it finds menuid 'm1' and roleid 9 unchanged.
		assertEquals("角色与菜单关系更新成功", msg(post("/phoneRoleController").param("doUpdate", "").param("id", first).param("pflag", "1")));
		assertEquals("m1", jdbc.queryForObject("select MENUID from EISP.T_PHONE_ROLE where ID = ? and PFLAG = 1 and ROLEID = 9", String.class, first));
		msg(post("/phoneRoleController").param("doDel", "").param("id", first));
		msg(post("/phoneRoleController").param("doBatchDel", "").param("ids",
				id("EISP.T_PHONE_ROLE where MENUID = 'm2'") + "," + id("EISP.T_PHONE_ROLE where MENUID = 'm3'")));
		// The single delete plus the comma-joined batch delete leave role 9 with no links.
		assertEquals(0, json(get("/phoneRoleController").param("datagrid", "").param("roleid", "9")).path("total").asInt());
	}
}
