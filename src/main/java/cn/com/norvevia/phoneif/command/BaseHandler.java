/*
 * Base class for SAX handlers that read request XML and write response XML. A subclass supplies
 * the SAX callbacks plus parse and create, and can delegate to the two static helpers. parseXML
 * hands a string to a SAX reader with the subclass as its content handler, so the callbacks fire
 * in document order before parseXML returns. createXML turns a map of names to values into a flat
 * response document.
 */
package cn.com.norvevia.phoneif.command;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 名称：BaseHandler.java
 * 描述：解析XML文件基类
 */

public  abstract class BaseHandler extends DefaultHandler{

	public abstract boolean parse(String xmlString);
	
	public abstract String create(HashMap<String, String> params);
	
	@Override
	public abstract void characters(char[] ch, int start, int length)
			throws SAXException;

	@Override
	public abstract void endDocument() throws SAXException;

	@Override
	public abstract void endElement(String uri, String localName, String qName)
			throws SAXException;

	@Override
	public abstract void startDocument() throws SAXException;

	@Override
	public abstract void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException;
	
	/**
	 * 解析请求消息体
	 * @param baseHandler 处理对象
	 * @param xmlString xml串
	 * @throws Exception
	 */
	public static void parseXML(BaseHandler baseHandler,String xmlString)throws Exception{
		// A new factory and reader are built on every call, so separate calls share no parser
		// object.
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		// 禁止加载外部实体
		saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = saxParserFactory.newSAXParser();
		XMLReader xmlReader = saxParser.getXMLReader();
		xmlReader.setContentHandler(baseHandler);
		StringReader stringReader = new StringReader(xmlString);
		InputSource inputSource = new InputSource(stringReader);
		// The handler's callbacks run synchronously inside this call, and any SAX or I/O error
		// propagates to the caller through the declared throws Exception.
		xmlReader.parse(inputSource);
		stringReader.close();
	}
	
	/**
	 * 构建xml字符串
	 * @param params 参数
	 * @return xml字符串
	 */
	public static String createXML(HashMap<String, String> params){
		// Stays null when the transformer cannot be configured or a SAX error occurs, because both
		// are only printed, so callers must expect a null result.
		String  requestXML=null;
		try {
			StringWriter  stringWriter = new StringWriter();  
			
			Result resultXML = new StreamResult(stringWriter);
			
			SAXTransformerFactory sff = (SAXTransformerFactory)TransformerFactory.newInstance();

			TransformerHandler th = sff.newTransformerHandler();
			
			Transformer transformer = th.getTransformer();
			
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			
			th.setResult(resultXML);
			
			th.startDocument();
			
			AttributesImpl attr = new AttributesImpl();
			
			// Every entry becomes a child of the single response root, in HashMap iteration order,
			// so child order is not fixed; for {code=100} the root wraps <code>100</code>.
			th.startElement("", "response", "response", attr);
			
			 Iterator it=params.entrySet().iterator();
			
			while(it.hasNext()){
				 Map.Entry entry=(Map.Entry)it.next();
				 
					// The key is used as the element name unchecked, and params must be non-null.
					th.startElement("", "", entry.getKey().toString(), attr);
					
					// A null value still writes the element, just with no text.
					if(entry.getValue()!=null){
						
						th.characters(entry.getValue().toString().toCharArray(), 0, entry.getValue().toString().length());
						
					}
					
					attr.clear();
					
					th.endElement("", "", entry.getKey().toString());
							 
			}
			
			th.endElement("", "", "response");
			
			th.endDocument();
			
			requestXML=stringWriter.getBuffer().toString();
			
		} catch (TransformerConfigurationException e) {
			
			e.printStackTrace();
			
		} catch (SAXException e) {
			e.printStackTrace();
		}  
		
		return requestXML;
		
	}
	
}
