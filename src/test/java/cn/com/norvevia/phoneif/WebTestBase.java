/*
 * Gives web tests the application's Spring configuration as a web context, a fresh MockMvc before
 * each test, and a JdbcTemplate for seeding tables. The helpers send a request, require HTTP 200
 * and parse the body as JSON.
 */
package cn.com.norvevia.phoneif;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** The application's own configuration on H2 in memory, driven through MockMvc. */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-phoneif.xml")
public abstract class WebTestBase {
	@Autowired
	protected WebApplicationContext wac;
	@Autowired
	protected JdbcTemplate jdbc;
	protected MockMvc mvc;

	@Before
	public void setUpMvc() {
		// Rebuilt for every test over the injected context, which Spring's test support can keep
		// between tests, so rows written through jdbc remain unless a test deletes them.
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	/** The JSON a handler answers. */
	protected JsonNode json(MockHttpServletRequestBuilder request) throws Exception {
		// Any status other than 200 fails the test before the body is parsed. The body is decoded
		// as UTF-8 explicitly.
		return new ObjectMapper().readTree(mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse()
				.getContentAsString(StandardCharsets.UTF_8));
	}

	/** The msg of a handler's AjaxJson. */
	protected String msg(MockHttpServletRequestBuilder request) throws Exception {
		// path returns a missing node rather than null, so an answer without msg gives an empty
		// string.
		return json(request).path("msg").asText();
	}
}
