/*
 * Writes commands to XML with XMLBuilder and reads them back from an XmlPullParser. For writing,
 * buildCommandsXML makes the commands root and imports each command's builder; buildCommandXML
 * adds priority, seq and type; buildPayLoad fills the payload from a bean's properties, read by
 * name through PropertyUtils. For reading, parseCommands needs the parser on the commands start
 * tag and hands each command element to parseCommand. processPayload and processText each stop on
 * the end tag of the element they consumed, so the caller's next() moves past it.
 */
package cn.com.norvevia.phoneif.command.xmlbuilder;

import cn.com.norvevia.phoneif.command.ConvertUtils;
import cn.com.norvevia.phoneif.command.PropertyUtils;
import cn.com.norvevia.phoneif.command.UserAccount;
import cn.com.norvevia.phoneif.command.xmlbuilder.annotation.XmlAutoWired;

import com.jamesmurty.utils.XMLBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommandBuilder {
	private static Logger logger = Logger.getLogger(CommandBuilder.class);
	
	/**
	 * Writes action as the enum name, then param: empty for null, child elements for an
	 * XMLBuilder, an annotated bean's XML as escaped text, otherwise toString text. If asString
	 * fails, the error is logged at debug and param stays empty.
	 */
	private static XMLBuilder fillRequestXML(XMLBuilder builder, ActionType action, Object param) {
		builder.e("action").text(action.name());
		try {
			if (param == null) {
				builder.e("param");
			} else if (param instanceof XMLBuilder) {
				builder.e("param").importXMLBuilder((XMLBuilder) param);
			} else if (param.getClass().isAnnotationPresent(XmlAutoWired.class)) {
				//only in pipeline,contents are the root elements.
				builder.e("param").t(buildXMLFromBean(param,"contents").asString());
			} else {
				builder.e("param").t(param.toString());
			}
		} catch (TransformerException e) {
			logger.debug("Exception raised in convert", e);
		}
		return builder;
	}

	/**
	 * Works like fillRequestXML for responses. The three numbers are unboxed from the bean's Long
	 * and Integer properties, so each must be non-null or a NullPointerException is thrown.
	 */
	private static XMLBuilder fillResponseXML(XMLBuilder builder,
			Long responseTo, int result, Object param, int resultPush) {
		builder.e("responseTo").text(Long.toString(responseTo));
		builder.e("result").text(Integer.toString(result));
		builder.e("resultPush").text(Integer.toString(resultPush));
		try {
			if (param == null) {
				builder.e("extra");
			} else if (param instanceof XMLBuilder ) {
				builder.e("extra").importXMLBuilder((XMLBuilder) param);
			} else if (param.getClass().isAnnotationPresent(XmlAutoWired.class)) {
				//only in pipeline,contents are the root elements.
				builder.e("extra").t(buildXMLFromBean(param,"contents").asString());
			} else {
				builder.e("extra").text(param.toString());
			}
		} catch (TransformerException e) {
			logger.debug("Exception raised in convert", e);
		}
		return builder;
	}

	/**
	 * Request and response fill the payload; poll, or a null type, gets an empty payload.
	 */
	public static XMLBuilder buildPayLoad(CommandType cmdType, Object bean) {
		XMLBuilder builder;
		try {
			builder = XMLBuilder.create("payload");

			// Example: a response bean with responseTo 100, result 0, resultPush 0 and extra "ok"
			// gives a payload whose responseTo, result, resultPush and extra elements hold 100, 0,
			// 0 and ok.
			if (cmdType == CommandType.request) {
				return fillRequestXML(builder, (ActionType)PropertyUtils.getPropertySafely(bean, "action"), PropertyUtils.getPropertySafely(bean, "extra"));
			} else if (cmdType == CommandType.response) {
				return fillResponseXML(builder,//
						(Long)PropertyUtils.getPropertySafely(bean, "responseTo"),//
						(Integer)PropertyUtils.getPropertySafely(bean,"result"),//
						PropertyUtils.getPropertySafely(bean,"extra"),//
						(Integer)PropertyUtils.getPropertySafely(bean, "resultPush"));
			}
			return builder;
		} catch (ParserConfigurationException e) {

		} catch (FactoryConfigurationError e) {
		}
		// Reached only on parser configuration errors.
		logger.error("",new RuntimeException("Unexpected XMLParser configuration error"));
		return null;
	}

	/**
	 * fill other elements in commandXML with an object, 
	 * the object's property will be classfied into two cagories:
	 * 1. POJO, will be coverted by toString.
	 * 2. Who hold annotation {XmlAutoWired}, will do auto processing.
	 * @param bean
	 * @param rootElement
	 * @return
	 */
	public static XMLBuilder buildXMLFromBean(Object bean,String rootElement) {
		Iterator<String> propertyNames = PropertyUtils.getProperties(bean);
		try {
			XMLBuilder builder = XMLBuilder.create(rootElement);
			String propertyName;
			Object propertyValue;
			
			while (propertyNames.hasNext()) {
				propertyName = propertyNames.next();
				propertyValue = PropertyUtils.getPropertySafely(bean, propertyName);
				// A null value still gets an empty element, so each property yields exactly one
				// element.
				if (propertyValue == null) {
					builder.e(propertyName);
					continue;
				}
				// A nested annotated bean is built recursively, with the property name as its
				// root, and imported as a child element rather than as text.
				if (propertyValue.getClass().isAnnotationPresent(XmlAutoWired.class)) {
					builder.importXMLBuilder(buildXMLFromBean(propertyValue,propertyName));
				} else {
					builder.e(propertyName).text(propertyValue.toString());
				}
			}
			return builder;
		} catch (ParserConfigurationException e) {

		} catch (FactoryConfigurationError e) {
		}
		logger.error("",new RuntimeException("Unexpected XMLParser configuration error"));
		return null;
	}

	public static XMLBuilder buildCommandXML(CommandType cmdType, PriorityType priority,
			Long seq, Object payLoadBean) throws ParserConfigurationException, FactoryConfigurationError {
		// priority must be non-null because its name is taken. The type element holds the enum
		// name, which parseCommand reads back with valueOf.
		XMLBuilder builder = XMLBuilder.create("command");
		builder.a("priority", priority.name());
		if (seq != null)
			builder.a("seq", Long.toString(seq));

		builder.e("type").text(cmdType.name());

		// Only a BaseCommandPayload is expanded into fields. Any other object becomes the
		// payload's text, and a null payload throws NullPointerException at toString.
		if (payLoadBean instanceof BaseCommandPayload) {
			builder.importXMLBuilder(buildPayLoad(cmdType, payLoadBean));
		} else {
			builder.e("payload").t(payLoadBean.toString());
		}
		return builder;
	}

	public static XMLBuilder buildCommandsXML(UserAccount ua,List<Command> commands) {
		try {
			XMLBuilder xmlBuilder = XMLBuilder.create(CommandsSchema.ELEM_COMMANDS);
			// ver is fixed at 1 and count is the list size, so one command gives count 1. user and
			// ticket are written only when an account is given.
			xmlBuilder.a("ver", Integer.toString(1));
			xmlBuilder.a("count", Integer.toString(commands.size()));
			if(ua!=null){
				xmlBuilder.a("user",ua.getUserName());
				xmlBuilder.a("ticket",ua.getTicket());
			}
			for(Command command : commands)
				xmlBuilder.importXMLBuilder(command.getXMLBuilder());
			return xmlBuilder;

		} catch (ParserConfigurationException e) {
		} catch (FactoryConfigurationError e) {
		}
		
		logger.error("",new RuntimeException("Unexpected XMLParser configuration error"));
		return null;
	}
	
	/**
	 * parse elements within <commands..> .process commands attributions
	 * 
	 * @param xpp
	 * @param bean
	 *            :
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static boolean parseCommands(XmlPullParser xpp, Object bean)
			throws XmlPullParserException, IOException {

		boolean success = false;
		// This check sits outside the try, so a parser on any other event throws rather than
		// returning false.
		xpp.require(XmlPullParser.START_TAG, null, CommandsSchema.ELEM_COMMANDS);

		Exception e = null;
		try {
			// bean must be a Commands, or a ClassCastException escapes. The loop starts at the
			// current event, so its first pass reads the root's attributes.
			Commands commands = (Commands) bean;
			Command command;
			List<Command> commandList;
			for (int eventType = xpp.getEventType();;eventType = xpp.next()) {

				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equals(CommandsSchema.ELEM_COMMANDS)) {
						processAttr(xpp, commands, CommandsSchema.ELEM_COMMANDS);
					} else if (xpp.getName().equals(CommandsSchema.ELEM_COMMAND)) {
						command = new Command();

						// parseCommand consumes through the command's end tag. A failed command
						// ends the whole parse with false, keeping commands already added.
						if (!parseCommand(xpp, command)) {
							logger.warn("failed to parse Command");
							break;
						}
						// The list is created on first use, so input with no command children
						// leaves the bean's list untouched.
						commandList = commands.getCommands();
						if (commandList == null) {
							commandList = new java.util.ArrayList<Command>();
							commands.setCommands(commandList);
						}
						commandList.add(command);
						logger.info("parsed command: "+command);
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					if (xpp.getName().equals(CommandsSchema.ELEM_COMMANDS)) {
						logger.debug("commands parsed oky with "+commands);
						success = true;
						break;
					}
				}
			}
		} catch (XmlPullParserException xppe) {
			e = xppe;
		} catch (IOException ioe) {
			e = ioe;
		}
		// Parse and IO errors are logged with the parser's line and column and reported as false.
		if (e != null) {
			logger.debug("exception raised in parsing Commands.", e);
			logger.warn("XmlParing failed at: L" + xpp.getLineNumber() + " C:"
					+ xpp.getColumnNumber());
			return false;
		}

		return success;
	}

	public static boolean parseCommand(XmlPullParser xpp, Object bean)
			throws XmlPullParserException, IOException {

		boolean success = false;
		Exception e = null;
		
		BaseCommandPayload payload;

		xpp.require(XmlPullParser.START_TAG, null, CommandsSchema.ELEM_COMMAND);
		try {
			Command command = (Command) bean;
			for (int eventType = xpp.getEventType();; eventType = xpp.next()) {
				// Children of command other than type and payload match no branch; the loop simply
				// walks over them.
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equals(CommandsSchema.ELEM_COMMAND)) {
						processAttr(xpp, command, CommandsSchema.ELEM_COMMAND);
					} else if (xpp.getName().equals(CommandsSchema.ELEM_TYPE)) {
						// The text is trimmed before valueOf. A name outside CommandType throws
						// IllegalArgumentException, which is not caught here.
						command.setCmdType(CommandType.valueOf(processText(xpp,
								CommandsSchema.ELEM_TYPE).trim()));
					} else if (xpp.getName().equals(CommandsSchema.ELEM_PAYLOAD)) {
						// Each payload element gets a fresh payload, so a later payload element
						// replaces an earlier one.
						payload = new BaseCommandPayload();
						processPayload(xpp, payload);
						command.setPayload(payload);
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					if (xpp.getName().equals(CommandsSchema.ELEM_COMMAND)) {
						logger.debug("commands parsed oky with " + command);
						success = true;
						break;
					}
				}
			}
		} catch (XmlPullParserException xppe) {
			e = xppe;
		} catch (IOException ioe) {
			e = ioe;
		}
		if (e != null) {
			logger.debug("exception raised in parsing Commands.", e);
			logger.warn("XmlParing failed at: L" + xpp.getLineNumber() + " C:"
					+ xpp.getColumnNumber());
			return false;
		}

		return success;
	}

	private static void processPayload(XmlPullParser xpp, Object bean)
			throws XmlPullParserException, IOException {

		// Needs the parser on the payload start tag. Each recognised child is consumed whole by
		// processText before the loop continues.
		xpp.require(XmlPullParser.START_TAG, null, CommandsSchema.ELEM_PAYLOAD);

		int event;
		String elemName;
		while (true) {
			event = xpp.next();
			if (event == XmlPullParser.END_TAG
					&& xpp.getName().equals(CommandsSchema.ELEM_PAYLOAD))
				break;

			if (event == XmlPullParser.START_TAG) {
				elemName = xpp.getName();

				if (CommandsSchema.ELEM_ACTION.equals(elemName)) {
					// The action text goes to valueOf untrimmed, so it must equal an ActionType
					// name exactly.
					PropertyUtils.setPropertySafely(bean,"action", ActionType
							.valueOf(processText(xpp, CommandsSchema.ELEM_ACTION)));
				} else if (CommandsSchema.ELEM_PARAM.equals(elemName)) {
					// Both param and extra fill the extra property with raw text.
					PropertyUtils.setPropertySafely(bean,"extra",
							processText(xpp, CommandsSchema.ELEM_PARAM));
				} else if (CommandsSchema.ELEM_RESPONSETO.equals(elemName)) {
					PropertyUtils.setPropertySafely(bean,"responseTo", ConvertUtils.to(Long.class,
							processText(xpp, CommandsSchema.ELEM_RESPONSETO)));
				} else if (CommandsSchema.ELEM_RESULT.equals(elemName)) {
					PropertyUtils.setPropertySafely(bean,"result",ConvertUtils.toInteger(
							processText(xpp, CommandsSchema.ELEM_RESULT)));
				} else if (CommandsSchema.ELEM_EXTRA.equals(elemName)) {
					PropertyUtils.setPropertySafely(bean,"extra",
							processText(xpp, CommandsSchema.ELEM_EXTRA));
				}
			}
		}
	}

	// Collects the text of the element, including the text of nested elements,
	// up to its matching end tag.
	private static String processText(XmlPullParser xpp, String element)
			throws XmlPullParserException, IOException {

		xpp.require(XmlPullParser.START_TAG, null, element);
		StringBuffer text = new StringBuffer();

		// level counts open elements, starting at 1 for the element itself. For
		// <param>a<b>c</b>d</param>, <b> raises level to 2 and </b> lowers it to 1. The closing
		// </param> at level 1 ends the loop with acd. A nested child with the same name therefore
		// doesn't stop it early.
		int level = 1;
		int event;
		while (true) {
			event = xpp.next();

			if (event == XmlPullParser.END_TAG
					&& xpp.getName().equals(element) && level <= 1)
				break;

			if (event == XmlPullParser.TEXT)
				text.append(xpp.getText());
			else if (event == XmlPullParser.START_TAG)
				level++;
			else if (event == XmlPullParser.END_TAG)
				level--;
		}
		return text.toString();
	}

	/**
	 * copies the element's attributes onto matching bean properties.
	 * 
	 * @param xpp
	 * @param bean
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private static void processAttr(XmlPullParser xpp, Object bean,
			String elementName) throws XmlPullParserException, IOException {
		Class<?> propertyType;
		xpp.require(XmlPullParser.START_TAG, null, elementName);

		int n = xpp.getAttributeCount();
		String propertyName;
		// Every attribute is read, from the last index down to 0; attributes with no matching
		// property are ignored.
		while (--n >= 0) {
			propertyName = xpp.getAttributeName(n);
			// The attribute value is converted by ConvertUtils to the property's type. For
			// example, seq="100" on command sets Command.seq from the text 100.
			propertyType = PropertyUtils.getPropertyType(bean, propertyName);
			if (propertyType != null){
				PropertyUtils.setPropertySafely(bean, propertyName, //
						ConvertUtils.to(propertyType, xpp.getAttributeValue(n)));
			}
		}
	}

	/**
	 * Prints the XML for one response command with seq 100, answering message 100 with result 100
	 * and no push. It is sent under an account whose ticket is the current time in milliseconds.
	 */
	public static void main(String[] args) throws TransformerException {
		List<Command> commands = new ArrayList<Command>();
		Command command = new Command();
		command.setCmdType(CommandType.response);
		command.setPriority(PriorityType.normal);
		command.setSeq(100L);
		
		BaseCommandPayload b = new BaseCommandPayload();
		b.setResponseTo(100L);
		b.setExtra("这是数据");
		b.setResult(100);
		b.setResultPush(CommandsSchema.RESULT_NO_PUSH);
		command.setPayload(b);
		
		commands.add(command);
		UserAccount u = new UserAccount();
		u.setTicket(String.valueOf(System.currentTimeMillis()));
		XMLBuilder builder = CommandBuilder.buildCommandsXML(u, commands);
		
		System.out.println(builder.asString());
	}

}
