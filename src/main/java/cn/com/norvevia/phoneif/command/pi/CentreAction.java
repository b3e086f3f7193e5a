/*
 * Accepts XML command envelopes posted to /centre/topAPI and answers each with one XML response
 * built around a JSON extra. topAPI parses the envelope with getRequestBean, checks the ticket
 * with sessionValid, and hands the JSON param to execute. execute calls a Spring bean method named
 * in the JSON head and serialises the result. Two caches share the repeatGuardian marker. The
 * in-memory CacheManager keys on user, ticket and priority and replays responses for a repeated
 * seq. The database hash cache keys on an annotated method and request and reuses that method's
 * result. Every output helper closes the stream, so each request gets one write.
 */
package cn.com.norvevia.phoneif.command.pi;

import cn.com.norvevia.phoneif.command.Head;
import cn.com.norvevia.phoneif.command.HttpStatusCode;
import cn.com.norvevia.phoneif.command.JsonMapper;
import cn.com.norvevia.phoneif.command.cache.Cache;
import cn.com.norvevia.phoneif.command.cache.CacheManager;
import cn.com.norvevia.phoneif.command.cache.DbHashCacheManager;
import cn.com.norvevia.phoneif.command.cache.ICacheManager;
import cn.com.norvevia.phoneif.command.vo.RequestBean;
import cn.com.norvevia.phoneif.command.vo.RequestParamWrap;
import cn.com.norvevia.phoneif.command.vo.ResponseBean;
import cn.com.norvevia.phoneif.command.xmlbuilder.ActionType;
import cn.com.norvevia.phoneif.command.xmlbuilder.BaseCommandPayload;
import cn.com.norvevia.phoneif.command.xmlbuilder.Command;
import cn.com.norvevia.phoneif.command.xmlbuilder.CommandBuilder;
import cn.com.norvevia.phoneif.command.xmlbuilder.CommandType;
import cn.com.norvevia.phoneif.command.xmlbuilder.CommandsSchema;
import cn.com.norvevia.phoneif.command.xmlbuilder.PriorityType;
import cn.com.norvevia.phoneif.command.xmlbuilder.annotation.RepeatProofPIMethod;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.util.ApplicationContextUtil;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Spring controller; the type parameter T only types the RequestBean decoded in execute.
 */
@Controller
@RequestMapping("/centre")
public class CentreAction<T> {

	private static Logger logger = Logger.getLogger(CentreAction.class);

	/**
	 * 1,800,000 ms, i.e. 30 minutes: how long a guardian marker blocks a repeat of a command still
	 * being processed.
	 */
	private final static int CONCURRENT_REPEAT_COMMAND_GUARDIAN_TTL = 1000 * 60 * 30;
	public final static int TICKET_TTL = 1000 * 60 * 60 * 23; // 23 hours
	// a login stores the login time of the ticket it issues in the database cache, keyed by this prefix and the ticket
	public static final String TICKET_KEY = "TICKET|";
	// the one method that may be called without a ticket
	private static final String LOGIN_METHOD = "loginPIController:checkUser";
	/**
	 * 43,200,000 ms, i.e. 12 hours, for both cached responses and cached method results.
	 */
	private final static int COMMAND_RESULT_CACHE_TTL = 1000 * 60 * 60 * 12;
	/**
	 * Hour of day that ends every ticket issued before it; see sessionValid.
	 */
	private final static int HOUR_OF_LINE_UPDATE = 6;
	private static final long serialVersionUID = 1470146749425518088L;
	/**
	 * Seq given to requests whose root is not commands; execute answers them with bare JSON
	 * instead of XML.
	 */
	private static final long LEGACY_COMMAND_SEQ = -2L;
	/**
	 * Built with new String so it is a distinct instance: the identity check in topAPI matches
	 * only this marker, never a cached response with the same text.
	 */
	private static final String repeatGuardian = new String("RESULT_REPEATED");
	
	@RequestMapping("topAPI")
	public void topAPI(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String key = null;
		response.setContentType("text/xml");
		response.setHeader("Cache-Control", "no-cache");
		XStream xstream = new XStream(new XppDriver());
		xstream.registerConverter(new FyDateConverter());
		xstream.registerConverter(new EmptyFloatConverter());
		InputStream is = request.getInputStream();
		ServletOutputStream outputStream = response.getOutputStream();

		// A null body (read failure) is treated like an empty one and answered with
		// RESULT_ILLEGAL_ARGUMENT.
		String requestParam = getStringForStream(is);
		logger.debug("请求提交开始=[" + requestParam + "]");
		if (requestParam != null && !requestParam.equals("")) {
			// A null wrapper means the XML did not parse; a wrapper without param means it parsed
			// but the command part was missing or malformed.
			RequestParamWrap requestParamWrap = getRequestBean(requestParam);
			
			// Poll commands only report whether the ticket is still valid; nothing is executed.
			if (requestParamWrap != null && CommandType.poll.name().equals(requestParamWrap.getCommandType())) {
				if (sessionValid(requestParamWrap.getTicket())) {
					outPutMsg(StringUtils.EMPTY, requestParamWrap.getSeq(), CommandsSchema.RESULT_SUCCESS, outputStream, requestParamWrap.getUser());
				}
				else {
					outPutMsg(StringUtils.EMPTY, requestParamWrap.getSeq(), CommandsSchema.RESULT_EXPIRED_TICKET, outputStream, requestParamWrap.getUser());
				}
				return;
			}
			else if (requestParamWrap != null && requestParamWrap.getParam() != null) {

				// Only a login action may come without a ticket; execute then limits the call to
				// LOGIN_METHOD as well.
				if (requestParamWrap.getTicket() == null && !"login".equals(requestParamWrap.getAction())) {
					outPutErrMsg(requestParamWrap.getSeq(), "无效的Ticket", CommandsSchema.RESULT_INVALID_TICKET, outputStream, xstream, null);
				}
				else if (requestParamWrap.getTicket() == null) {
					// A null key makes execute skip both the guardian and the response cache.
					execute(request, response, requestParamWrap.getUser(), requestParamWrap.getParam(), null, requestParamWrap.getSeq(), outputStream, xstream);
				}
				else if (sessionValid(requestParamWrap.getTicket())) {
					// One cache slot per user, ticket and priority, holding only the latest
					// command's seq and response.
					key = buildCacheKey(requestParamWrap.getUser(), requestParamWrap.getTicket(), requestParamWrap.getPriority());
					Cache cache = CacheManager.getContent(key);
					// Same seq as the stored entry: the client is resending. Either the first run
					// is still going (guardian present) or its response is replayed without
					// calling the service again.
					if (cache != null && cache.getSeq() == requestParamWrap.getSeq()) {
						if (cache.getValue() == repeatGuardian) { //intentional ==
							logger.warn("WARNING: Last command in processing for " + key + ", the command consumed too long time?");
							outPutMsg(StringUtils.EMPTY, requestParamWrap.getSeq(), CommandsSchema.RESULT_REPEATED, outputStream, requestParamWrap.getUser());
						}
						else {
							outPutCacheData(cache, outputStream);
						}
					}
					else {
						// A new seq, or no entry, runs the command, which overwrites the slot.
						execute(request, response, requestParamWrap.getUser(), requestParamWrap.getParam(), key, requestParamWrap.getSeq(), outputStream, xstream);
						if (cache != null && cache.getSeq() > requestParamWrap.getSeq()) {
							logger.warn("WARN: sequence number out-of-order for " + key);
						}
					}
				}
				else {
					outPutErrMsg(requestParamWrap.getSeq(), "Ticket已失效", CommandsSchema.RESULT_EXPIRED_TICKET, outputStream, xstream, null);

				}
			}
			else if (requestParamWrap != null) {
				outPutErrMsg(requestParamWrap.getSeq(), "commands解析异常", CommandsSchema.RESULT_ILLEGAL_ARGUMENT, outputStream, xstream, null);
			}
			else {
				outPutErrMsg(0, "commands解析异常", CommandsSchema.RESULT_ABNORM_COMMAND, outputStream, xstream, null);
			}
			return;
		}
		else {
			outPutErrMsg(0, "请求参数不能为null", CommandsSchema.RESULT_ILLEGAL_ARGUMENT, outputStream, xstream, null);
		}
	}

	/**
	 * Runs one command. It marks the slot with the guardian and decodes the JSON. It then resolves
	 * "bean:method", invokes it with the decoded body, and writes the response as XML, or as raw
	 * JSON for legacy seq. The finally block removes markers that did not end in a stored result.
	 */
	public void execute(HttpServletRequest request, HttpServletResponse response, String user, String requestJSON, String key, long seq, OutputStream os, XStream xstream) {
		boolean resultValid = false;
		boolean isMethodRepeatProof = false;
		boolean isMethodLevelCacheValid = false;
		String methodLevelCacheKey = StringUtils.EMPTY;
		String responseText = null;
		ICacheManager icm = DbHashCacheManager.getInstance();
		try {
			if(key != null) {
				// Set before any parsing so a resend arriving meanwhile gets RESULT_REPEATED from
				// topAPI.
				CacheManager.putContent(key, repeatGuardian, seq, CONCURRENT_REPEAT_COMMAND_GUARDIAN_TTL);
			}
			// 解析request json to Object
			logger.debug("解析request json to Object");
			if (StringUtils.isEmpty(requestJSON) || StringUtils.isBlank(requestJSON)) {
				outPutErrMsg(0, "对象转换异常", CommandsSchema.RESULT_ILLEGAL_ARGUMENT, os, xstream, null);
				return;
			}
			RequestBean<T> rb = JsonMapper.json2pojo(requestJSON, RequestBean.class);
			String classNameAndMenthodName = rb.head.getMethod();
			if (StringUtils.isEmpty(classNameAndMenthodName) || StringUtils.isBlank(classNameAndMenthodName)) {
				outPutErrMsg(0, "对象转换异常", CommandsSchema.RESULT_ILLEGAL_ARGUMENT, os, xstream, null);
				return;
			}
			// For example "loginPIController:checkUser" gives bean name "loginPIController" and
			// method "checkUser"; any further ":" parts are ignored.
			String s[] = classNameAndMenthodName.split(":");
			if (s == null || s.length < 2) {
				outPutErrMsg(0, "对象转换异常", CommandsSchema.RESULT_ILLEGAL_ARGUMENT, os, xstream, null);
				return;
			}
			// without a ticket (so without a cache key) only the login may be called
			if (key == null && !LOGIN_METHOD.equals(classNameAndMenthodName)) {
				outPutErrMsg(seq, "无效的Ticket", CommandsSchema.RESULT_INVALID_TICKET, os, xstream, null);
				return;
			}

			logger.info("调用service{" + s[0] + "}->方法{" + s[1] + "}");
			Method method = null;

			// Bean name is looked up in the Spring context; an unknown name throws and is reported
			// as RESULT_FAILED by the catch.
			Object targetServiceBean = ApplicationContextUtil.getContext().getBean(s[0]);
			Method[] methods = targetServiceBean.getClass().getMethods();
			Object paramsObj = null;
			// the first method with the requested name decides the parameter type
			for (Method m : methods) {
				if (StringUtils.equals(m.getName(), s[1])) {

					// Only a Class object is kept, but newInstance requires the parameter type to
					// have a public no-arg constructor. A method without parameters makes the
					// index 0 access throw.
					paramsObj = Class.forName(m.getParameterTypes()[0].getName()).newInstance().getClass();
					paramsObj = rb.getBody((Class) paramsObj);
					if (paramsObj == null) {
						// A missing body is reported in the JSON head code while the envelope
						// result stays RESULT_SUCCESS.
						os.write(createReponseXML(JsonMapper.pojo2json(buildErrResponse(HttpStatusCode.INVOK_MENTHOD_ARGUMENT_MUST_NOT_NULL)), seq, CommandsSchema.RESULT_SUCCESS, user).getBytes("UTF-8"));
						return;
					}
					break;
				}
			}
			String extraJSON = null;
			// Looks up the method by the runtime class of the decoded body. If no method had the
			// requested name, paramsObj is still null, getClass throws, and the catch answers
			// RESULT_FAILED.
			method = targetServiceBean.getClass().getMethod(s[1], paramsObj.getClass());
			isMethodRepeatProof = method.isAnnotationPresent(RepeatProofPIMethod.class);
			if (isMethodRepeatProof) {
				logger.debug("Anti-Repeatition");
				RepeatProofPIMethod rppim = method.getAnnotation(RepeatProofPIMethod.class);
				// The key is the annotation prefix, user and request hash. For prefix "pay", user
				// "u1" and hash 42 it is "pay_u1_42", so an identical request from the same user
				// reuses one entry.
				methodLevelCacheKey = (rppim.hashKeyPrefix()+ "_" + user+ "_" + rb.hashCode());
				logger.info("Anti-Repeation Key " + methodLevelCacheKey);
				String cacheValue = icm.get(methodLevelCacheKey);
				// equals rather than == because values read back from the database cache are new
				// String instances.
				if (repeatGuardian.equals(cacheValue)) { //possible concurrent issue
					outPutMsg(StringUtils.EMPTY, seq, CommandsSchema.RESULT_REPEATED, os, user);
					logger.warn("Anti-Repeatition: Command Repeated concurrently");
					isMethodLevelCacheValid = true;
					// isMethodLevelCacheValid is set so finally leaves the other run's guardian in
					// place.
					return;
				}
				if (StringUtils.isNotEmpty(cacheValue)) { 
					logger.info("Anti-Repeatition: found cached result");
					isMethodLevelCacheValid = true;
					// A cached result replaces the invocation; the method is not called again.
					extraJSON = cacheValue;
				} else { 
					logger.debug("No cached record found for: " +methodLevelCacheKey);
				}
			}
			Object responseBean = null;
			if (extraJSON == null) {
				if (isMethodRepeatProof && methodLevelCacheKey != null) {
					// Guards against the same request running concurrently until the real result
					// or a cleared entry replaces it.
					icm.put(methodLevelCacheKey, repeatGuardian, CONCURRENT_REPEAT_COMMAND_GUARDIAN_TTL);
				}
				responseBean = method.invoke(targetServiceBean, paramsObj);
				if (responseBean == null) {
					ResponseBean return_b = new ResponseBean();
					Head head = new Head();
					head.setCode(Globals.RETURN_FAIL);
					head.setMessage("error");
					return_b.setHead(head);
					extraJSON = JsonMapper.pojo2json(return_b);
				}
				else if (responseBean instanceof String) {
					ResponseBean return_b = new ResponseBean();
					Head head = new Head();
					head.setCode(Globals.RETURN_SUCCESS);
					head.setMessage("success|return value is String");
					return_b.setHead(head);
					extraJSON = JsonMapper.pojo2json(return_b);
				}
				else if (responseBean instanceof Boolean) {
					ResponseBean return_b = new ResponseBean();
					Head head = new Head();
					if ((Boolean) responseBean == true) {
						head.setCode(Globals.RETURN_SUCCESS);
						head.setMessage("success");
					}
					else {
						head.setCode(Globals.RETURN_FAIL);
						head.setMessage("error");
					}
					return_b.setHead(head);
					extraJSON = JsonMapper.pojo2json(return_b);
				}
				else {
					extraJSON = JsonMapper.pojo2json(responseBean);
				}
			}
			
			if (isMethodRepeatProof) {
				// Stored whether the result came from the method or from the cache, which renews
				// its 12-hour lifetime.
				if (methodLevelCacheKey != null) icm.put(methodLevelCacheKey, extraJSON, COMMAND_RESULT_CACHE_TTL);
				isMethodLevelCacheValid = true;
			}
			
			if (seq == LEGACY_COMMAND_SEQ) { // legacy client
				logger.info("response to legacy command");
				responseText = extraJSON;
			}
			else {
				responseText = createReponseXML(extraJSON, seq, CommandsSchema.RESULT_SUCCESS, user);
			}
			if (key != null) {
				// Replaces the guardian with the finished response under the same seq so a resend
				// is answered from cache.
				CacheManager.putContent(key, responseText, seq, COMMAND_RESULT_CACHE_TTL);
				resultValid = true;
			}

			logger.info(key + "响应XML=" + responseText);
			os.write(responseText.getBytes("UTF-8"));

		}
		catch (Exception e) {
			logger.error("Exception Raised in command processing: ", e);
			outPutErrMsg(seq, e.getMessage(), CommandsSchema.RESULT_FAILED, os, xstream, null);
		}
		finally {
			// Any path that did not cache a response (early return or exception) drops the slot,
			// so a resend of the same seq executes again.
			if (!resultValid && key != null)
				CacheManager.invalidate(key);
			// An empty value with TTL 0 clears this run's guardian; an empty value also counts as
			// no record at the isNotEmpty check.
			if (isMethodRepeatProof && !isMethodLevelCacheValid) icm.put(methodLevelCacheKey, StringUtils.EMPTY, 0);
			if (os != null) {
				try {
					os.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Replays a response that execute stored, byte for byte, and closes the stream.
	 */
	private void outPutCacheData(Cache cache, OutputStream os) {
		logger.info("----返回缓存数据Key=[" + cache.getKey() + "]Value=[" + cache.getValue() + "]-----");
		try {
			os.write(((String) cache.getValue()).getBytes("UTF-8"));
		}
		catch (IOException e) {
			e.printStackTrace();
			logger.info("返回缓存数据异常", e);
		}
		finally {
			if (os != null) {
				try {
					os.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Falls back to a fixed message when HttpStatusCode has no message for the code.
	 */
	private ResponseBean buildErrResponse(int code) {
		String message = HttpStatusCode.getMessage(code);
		ResponseBean rb = new ResponseBean();
		Head head = new Head();
		head.setCode(code);
		head.setMessage(message == null ? "未知错误" : message);
		rb.setHead(head);
		return rb;
	}

	private String buildCacheKey(String user, String ticket, String priority) {
	    // For user "u1", ticket "t9" and priority "normal" this gives "|u1|t9|normal|"; a null
	    // part is appended as "null".
	    return new StringBuilder().append("|").append(user).append("|").append(ticket).append("|").append(priority).append("|").toString();
	}
	
	/**
	 * Sends an empty-code head with the given message wrapped in a response envelope whose result
	 * tells the client the outcome; used for poll answers and repeat notices.
	 */
	private void outPutMsg(String message, long seq, int result, OutputStream os, String user) {
		logger.info("----Send Message= " + message + " seq: " + seq + "result: " + result);
		try {
			ResponseBean rb = new ResponseBean();
			Head head = new Head();
			head.setMessage(message);
			rb.setHead(head);
			String extra = JsonMapper.pojo2json(rb);
			os.write(createReponseXML(extra, seq, result, user).getBytes("UTF-8"));
		}
		catch (IOException e) {
			logger.info("write response with simple message", e);
		}
		finally {
			if (os != null)
				try {
					os.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * The head code is always SERVER_ERROR; the envelope result carries the specific reason.
	 */
	private void outPutErrMsg(long seq, String msg, int result, OutputStream os, XStream xstream, String user) {
		try {
			ResponseBean rb = new ResponseBean();
			Head head = new Head();
			head.setMessage(msg);
			head.setCode(HttpStatusCode.SERVER_ERROR);
			rb.setHead(head);
			String extra = JsonMapper.pojo2json(rb);
			String responseXML = createReponseXML(extra, seq, result, user);
			logger.error("请求错误:" + responseXML);
			os.write(responseXML.getBytes("UTF-8"));
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (os != null)
				try {
					os.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Reads the whole body in 1 KB chunks and decodes it as UTF-8. On an IOException it returns
	 * null.
	 */
	private String getStringForStream(InputStream is) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int i;
		try {
			while ((i = is.read(buffer, 0, buffer.length)) != -1) {
				bos.write(buffer, 0, i);

			}
			return new String(bos.toByteArray(), "UTF-8");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (bos != null)
					bos.close();
			}
			catch (IOException e) {
				logger.error("[关闭ByteArrayOutputStream异常]message is =", e);
			}
		}
		return null;
	}

	/**
	 * Maps the envelope onto a RequestParamWrap. A root other than commands is taken as a legacy
	 * login whose JSON is the root text. On a later exception the wrapper is returned with only
	 * the fields set so far.
	 */
	private static RequestParamWrap getRequestBean(String requestStr) {
		RequestParamWrap requestParamWrap = null;
		try {
			SAXReader reader = new SAXReader();
			// external entities and DTDs are never resolved
			reader.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					// An empty InputSource makes every external entity resolve to nothing.
					return new InputSource(new StringReader(""));
				}
			});
			Document document = reader.read(new StringReader(requestStr));
			requestParamWrap = new RequestParamWrap();
			Element _element = document.getRootElement();
			if (!_element.getName().equals("commands")) {
				// treat the root element's text as the json content of a legacy login request
				requestParamWrap.setParam(_element.getText());
				requestParamWrap.setTicket(null);
				requestParamWrap.setSeq(LEGACY_COMMAND_SEQ);
				requestParamWrap.setAction(ActionType.login.name());
				return requestParamWrap;
			}
			requestParamWrap.setTicket(_element.attributeValue("ticket"));
			requestParamWrap.setUser(_element.attributeValue("user"));
			_element = _element.element("command");

			requestParamWrap.setCommandType(_element.elementText(("type")));
			// A missing seq attribute makes parseLong throw, leaving param unset, so topAPI
			// answers RESULT_ILLEGAL_ARGUMENT.
			requestParamWrap.setSeq(Long.parseLong(_element.attributeValue("seq")));
			requestParamWrap.setPriority(_element.attributeValue("priority"));

			_element = _element.element("payload");
			if (_element != null) {
				Element e = _element.element("param");
				if (e != null) {
					requestParamWrap.setParam(e.getText());
				}
				e = _element.element("action");
				if (e != null) {
					requestParamWrap.setAction(e.getText());
				}
			}
		}
		catch (Exception e) { // also a commands element without a command, or a command without seq
			e.printStackTrace();
			logger.error("*************requestStr=[" + requestStr + "]", e);
		}
		return requestParamWrap;
	}

	/**
	 * While true every ticket is rejected as expired; volatile so a change is seen by all request
	 * threads.
	 */
	private volatile boolean forceKeepOff = false;
	
	/**
	 * A ticket is valid when its stored login time is under 23 hours old and no 06:00 boundary has
	 * passed since login. Hours come from the default time zone.
	 */
	private boolean sessionValid(String ticket) {
		if (forceKeepOff) return false;
			
		try {
			// the login time stored for the ticket; an unknown ticket gives null, which does not parse
			Long ticketTime = Long.parseLong(DbHashCacheManager.getInstance().get(TICKET_KEY + ticket));
			int  loginHour = new Date(ticketTime).getHours();
			int nowHour = new Date().getHours();
			// Login 05:00 and now 07:00 fails because the 6 o'clock boundary was crossed. Login
			// 22:00 and now 01:00 fails because the day changed. Login 08:00 and now 20:00 passes
			// on to the age check.
			if ((loginHour < HOUR_OF_LINE_UPDATE && nowHour >= HOUR_OF_LINE_UPDATE) 
					|| loginHour > nowHour) return false;
			if (((System.currentTimeMillis() - ticketTime) < TICKET_TTL)) {
				return true;
			}
			else {
				return false;
			}
		}
		catch(NumberFormatException nfe) {
			logger.info("ignore the session with unknown ticket: " + ticket);
			return false;
		}
	}

	/**
	 * Wraps the JSON in a single response command: seq and responseTo both equal the request seq,
	 * and the action is always login. The JSON is XML-escaped so it survives as element text.
	 * Returns null if building the XML fails.
	 */
	private String createReponseXML(String value, long seq, int result, String user) {
		try {
			List<Command> commands = new ArrayList<Command>();
			Command command = new Command();
			command.setCmdType(CommandType.response);
			command.setPriority(PriorityType.normal);
			command.setSeq(seq);
			BaseCommandPayload payload = new BaseCommandPayload();
			payload.setAction(ActionType.login);
			payload.setResponseTo(seq);
			payload.setExtra(StringEscapeUtils.escapeXml(value));
			payload.setResult(result);
			payload.setResultPush(CommandsSchema.RESULT_NO_PUSH);
			command.setPayload(payload);
			commands.add(command);
			return CommandBuilder.buildCommandsXML(null, commands).asString();
		}
		catch (TransformerException e) {
			e.printStackTrace();
		}
		return null;
	}

}
