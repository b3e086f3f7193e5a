/*
 * Drives the phone interface end to end through MockMvc. Each test posts a commands XML document
 * to /centre/topAPI and reads the result code and the JSON in the extra element of the answered
 * command's payload. Before each test, setup seeds one field definition, one menu item and its
 * role link, then logs in to get the ticket that later requests carry.
 */
package cn.com.norvevia.phoneif.command.pi;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.com.norvevia.phoneif.WebTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** The phone's command interface and the uploads, as a phone calls them. */
public class PhoneInterfaceTest extends WebTestBase {
	private static final String LOGIN = "{\"head\":{\"method\":\"loginPIController:checkUser\"},\"businessObject\":{\"userName\":\"admin\",\"password\":\"%s\"}}";
	/**
	 * The first placeholder names the funcController method, and the second is the function type
	 * carried in the body's method field.
	 */
	private static final String FIND = "{\"head\":{\"method\":\"funcController:%s\"},\"businessObject\":{\"method\":\"%s\"}}";
	/**
	 * Static and incremented before each use in request, so seqs stay distinct across all tests in
	 * a run, unlike the fixed seq that the resent-command test reuses.
	 */
	private static long seq = 100;
	private String ticket;

	@Before
	public void data() throws Exception {
		// Clears both tables first so the single field and role link inserted below are the only
		// ones, which the size and get(0) checks depend on.
		jdbc.update("delete from EISP.T_PHONE_AUTO");
		jdbc.update("delete from EISP.T_PHONE_ROLE");
		jdbc.update("insert into EISP.T_PHONE_AUTO (FIELDFLAG, FIELDNAME, ORDERNUM, CONTROLSTYPE, FUNCTIONTYPE, PHMETHOD, STARTDATE, ENDDATE,"
				+ " STATUS, CREATE_DATE, TYPEET, ISALLOWNULL, ISLAYOUT, ISPARAMETERS) values ('shop', 'S', 1, 'text', 'visit', 'm',"
				+ " '2020-01-01', '2030-01-01', '009', now(), 50, 0, 0, 1)");
		jdbc.update("insert into EISP.T_PHONE_MENUITEMS (MENU_NAME, MENU_ORDER, FUNCTYP) values ('拜访', '1', 'visit')");
		// Links role 1 to the menu item just inserted, taking the highest ID and casting it to
		// text because MENUID is a string column.
		jdbc.update("insert into EISP.T_PHONE_ROLE (ROLEID, MENUID, PFLAG) select 1, cast(max(ID) as varchar), 0 from EISP.T_PHONE_MENUITEMS");
		// Logs in without a ticket; the ticket in this answer is what request and pollChecksTicket
		// send afterwards.
		JsonNode login = extra(call(commands(null, 1, "request", "login", String.format(LOGIN, "123456"))));
		ticket = login.path("businessObject").path("userAccount").path("ticket").getTextValue();
	}

	/**
	 * A null ticket leaves out both the ticket and user attributes, as for a login. The JSON is
	 * XML-escaped so its quotes and ampersands fit inside the param element.
	 */
	private String commands(String ticket, long seq, String type, String action, String json) {
		return "<commands" + (ticket == null ? "" : " ticket=\"" + ticket + "\" user=\"admin\"") + "><command seq=\"" + seq
				+ "\" priority=\"normal\"><type>" + type + "</type><payload><action>" + action + "</action><param>"
				+ StringEscapeUtils.escapeXml(json) + "</param></payload></command></commands>";
	}

	/** The answer's payload element. */
	private Element call(String body) throws Exception {
		String xml = mvc.perform(post("/centre/topAPI").content(body.getBytes(StandardCharsets.UTF_8))).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
		return DocumentHelper.parseText(xml).getRootElement().element("command").element("payload");
	}

	private static JsonNode extra(Element payload) throws Exception {
		// The element text goes through unescapeXml before Jackson parses it, so JSON the server
		// escaped inside extra becomes readable.
		return new ObjectMapper().readTree(StringEscapeUtils.unescapeXml(payload.elementText("extra")));
	}

	private JsonNode request(String json) throws Exception {
		// Sends every business call as a request command with action shopAction, the login ticket
		// and a fresh seq. Any result other than "0" fails the test at once.
		Element payload = call(commands(ticket, ++seq, "request", "shopAction", json));
		assertEquals("0", payload.elementText("result"));
		return extra(payload);
	}

	@Test
	public void loginGivesTicketMenusAndParameters() throws Exception {
		Element payload = call(commands(null, 1, "request", "login", String.format(LOGIN, "123456")));
		assertEquals("0", payload.elementText("result"));
		JsonNode json = extra(payload);
		assertEquals(100, json.path("head").path("code").getIntValue());
		JsonNode business = json.path("businessObject");
		assertTrue(business.path("userAccount").path("ticket").getTextValue().matches("\\d+"));
		assertEquals("拜访", business.path("phoneRoleLimits").get(0).path("menuName").getTextValue());
		assertEquals("shop", business.path("auditFieldBaseDatas").get(0).path("fieldflag").getTextValue());

		json = extra(call(commands(null, 2, "request", "login", String.format(LOGIN, "wrong"))));
		assertEquals(101, json.path("head").path("code").getIntValue());
		assertEquals("登录账号输入错误", json.path("head").path("message").getTextValue());
		// Also reaches login through its own URL with form parameters, where the handler answers
		// with JSON directly.
		assertEquals(100, json(post("/loginPIController").param("checkUser", "").param("userName", "admin").param("password", "123456")).path("head").path("code").asInt());
	}

	@Test
	public void legacyLoginAnswersBareJson() throws Exception {
		// A bare login element wrapping the JSON takes a separate path, and the answer is the JSON
		// itself with no commands envelope.
		String body = mvc.perform(post("/centre/topAPI").content(("<login>" + String.format(LOGIN, "123456") + "</login>").getBytes(StandardCharsets.UTF_8)))
				.andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
		assertEquals(100, new ObjectMapper().readTree(body).path("head").path("code").getIntValue());
	}

	@Test
	public void pollChecksTicket() throws Exception {
		assertEquals("0", call(commands(ticket, 1, "poll", "login", "")).elementText("result"));
		// A non-numeric ticket and an all-digit ticket that was never issued both give "-5".
		assertEquals("-5", call(commands("abc", 1, "poll", "login", "")).elementText("result"));
		assertEquals("-5", call(commands(String.valueOf(System.currentTimeMillis()), 1, "poll", "login", "")).elementText("result"));
	}

	@Test
	public void fieldListsOfAFunction() throws Exception {
		JsonNode json = request(String.format(FIND, "findFuncList", "visit"));
		assertEquals(100, json.path("head").path("code").getIntValue());
		assertEquals("shop", json.path("businessObject").path("auditFieldBaseDatas").get(0).path("fieldflag").getTextValue());
		// An unknown function type still gives result "0"; the failure shows only in the message
		// in the JSON head.
		json = request(String.format(FIND, "findFuncList", "unknown"));
		assertEquals("加载失败，没有找到配置界面", json.path("head").path("message").getTextValue());
		json = request(String.format(FIND, "findFuncListVisit", "visit"));
		assertEquals(1, json.path("businessObject").path("auditFieldBaseDatas").size());
	}

	@Test
	public void fieldValuesAreSaved() throws Exception {
		JsonNode json = request("{\"head\":{\"method\":\"funcController:saveFielData\"},\"businessObject\":{\"auditFieldBaseDatas\":"
				+ "[{\"fieldflag\":\"shop\",\"fieldvalues\":\"S1\",\"functiontype\":\"visit\",\"empId\":\"9\"}]}}");
		assertEquals(100, json.path("head").path("code").getIntValue());
		// The saved value lands in T_PHONE_ORDER, found by matching both the field value and the
		// employee id that were sent.
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from EISP.T_PHONE_ORDER where FIELDVALUES = 'S1' and EMPID = '9'", Integer.class));
	}

	@Test
	public void booleanAnswerIsSuccess() throws Exception {
		JsonNode json = request("{\"head\":{\"method\":\"phoneAutoService:doAddSql\"},\"businessObject\":{\"fieldflag\":\"x\"}}");
		assertEquals("success", json.path("head").path("message").getTextValue());
	}

	@Test
	public void resentCommandGetsCachedAnswer() throws Exception {
		// Sends seq 7 twice. The second answer still has code 100 after the field rows are
		// deleted, so it must come from a stored answer rather than a new lookup.
		String first = commands(ticket, 7, "request", "shopAction", String.format(FIND, "findFuncList", "visit"));
		assertEquals(100, extra(call(first)).path("head").path("code").getIntValue());
		jdbc.update("delete from EISP.T_PHONE_AUTO");
		assertEquals(100, extra(call(first)).path("head").path("code").getIntValue());
	}

	@Test
	public void malformedRequestsAreRefused() throws Exception {
		// Without a ticket, a shopAction request is refused with "-2", and so is a login whose
		// JSON is not a login call.
		assertEquals("-2", call(commands(null, 1, "request", "shopAction", String.format(FIND, "findFuncList", "visit"))).elementText("result"));
		assertEquals("-2", call(commands(null, 1, "request", "login", String.format(FIND, "findFuncList", "visit"))).elementText("result"));
		// A body that is not XML gives "-3", and an empty body gives "-4".
		assertEquals("-3", call("not xml").elementText("result"));
		assertEquals("-4", call("").elementText("result"));
	}

	/**
	 * Builds a multipart body by hand with boundary XYZ: seven form fields, then a file part whose
	 * content is DATA, ended by the closing boundary.
	 */
	private static byte[] multipart(String fileName) {
		StringBuilder body = new StringBuilder();
		String[][] fields = { { "EMPID", "9" }, { "PID", "p1" }, { "DISPLAYSTATUS", "1" }, { "TIME", "2026-01-01" }, { "REMARK", "备注" },
				{ "CLIENTID", "c1" }, { "TEMPID", "t1" } };
		for (String[] field : fields) {
			body.append("--XYZ\r\nContent-Disposition: form-data; name=\"").append(field[0]).append("\"\r\n\r\n").append(field[1]).append("\r\n");
		}
		body.append("--XYZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"").append(fileName)
				.append("\"\r\nContent-Type: application/octet-stream\r\n\r\nDATA\r\n--XYZ--\r\n");
		return body.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static int filesIn(String base) {
		// Counts the files in the current date's subfolder of the upload directory. A missing
		// folder counts as zero, so the first upload of a day still compares correctly.
		File[] files = new File(base + new SimpleDateFormat("yyyy-MM-dd").format(new Date())).listFiles();
		return files == null ? 0 : files.length;
	}

	@Test
	public void imageUploadStoresFileAndRow() throws Exception {
		int before = filesIn("target/test-upload/images/");
		String body = mvc.perform(post("/upload/image").contentType("multipart/form-data; boundary=XYZ").content(multipart("a.png")))
				.andReturn().getResponse().getContentAsString();
		assertEquals(100, new ObjectMapper().readTree(body).path("head").path("code").getIntValue());
		// Compared with the count taken before the upload, since earlier runs may have left files
		// in the same folder.
		assertEquals(before + 1, filesIn("target/test-upload/images/"));
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from EISP.T_PHONE_IMAGE where EMPID = '9' and REMARK = '备注' and PIC like '/%.png'", Integer.class));
	}

	@Test
	public void uploadServletAnswersXml() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/uploadServlet");
		request.setContentType("multipart/form-data; boundary=XYZ");
		request.setContent(multipart("b.jpg"));
		MockHttpServletResponse response = new MockHttpServletResponse();
		new UploadServlet().service(request, response);
		assertTrue(response.getContentAsString().contains("<return__code>100</return__code>"));
		// The TEMPID and .jpg conditions tell this row apart from the row that the MockMvc image
		// upload adds.
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from EISP.T_PHONE_IMAGE where TEMPID = 't1' and PIC like '/%.jpg'", Integer.class));
	}

	@Test
	public void logFileIsStored() throws Exception {
		int before = filesIn("target/test-upload/logs/");
		String body = mvc.perform(post("/upload/logfile").contentType("multipart/form-data; boundary=XYZ").content(multipart("phone.log")))
				.andReturn().getResponse().getContentAsString();
		assertEquals(100, new ObjectMapper().readTree(body).path("head").path("code").getIntValue());
		assertEquals(before + 1, filesIn("target/test-upload/logs/"));
	}
}
