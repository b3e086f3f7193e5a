package cn.com.norvevia.phoneif.command;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Fields are reset at the start of each parse, so an element missing from a request reads null.
 * newInstance is shared, so a parse and the read of its value hold the instance's lock.
 */
public class SimpleXMLUtil extends BaseHandler{
	private String methodName = null;
	public static SimpleXMLUtil newInstance = new SimpleXMLUtil();
	private String temp = null;
	private String protype = null;
	private Integer queryPage = null;
	private String proCode = null;
	private Integer userID = null;
	static Logger logger = Logger.getLogger(SimpleXMLUtil.class);
	public boolean parse(String xmlString) {
		try {
			BaseHandler.parseXML(this, xmlString);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public String create(HashMap<String, String> params) {
		return BaseHandler.createXML(params);
	}
	
	
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text split over several calls is joined; startElement clears it, so an empty element
		// sees no text.
		temp = temp == null ? new String(ch, start, length) : temp + new String(ch, start, length);
	}
	public void endDocument() throws SAXException {

	}
	public void endElement(String uri, String localName, String qName)throws SAXException {
		if (qName.equals("MessageType")) {
			methodName = temp;
		}else if(qName.equals("ProType")){
			if(temp==null){
				protype ="";
			}else{
				protype = temp;
			}
		}else if(qName.equals("Page")){
			// A non-numeric Page or UserID throws NumberFormatException, which parse catches, so
			// the getters then return null.
			queryPage = Integer.valueOf(temp);
		}else if(qName.equals("ProCode")){
			proCode= temp;
		}else if(qName.equals("UserID")){
			userID= Integer.valueOf(temp);
		}
	}
	
	public void startDocument() throws SAXException {
		methodName = null;
		protype = null;
		queryPage = null;
		proCode = null;
		userID = null;
	}
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		temp = null;

	}
	
	/**
	 * Each getter parses the whole request again.
	 */
	public synchronized String getRequsetMethod(String requestString){
		if(parse(requestString)){
			return methodName;
		}else{
			return null;
		}
	}
	public synchronized String getProType(String requestString){
		if(parse(requestString)){
			return protype;
		}else{
			return null;
		}
	}
	public synchronized Integer getProPage(String requestString){
		if(parse(requestString)){
			return queryPage;
		}else{
			return null;
		}
	}
	/**
	 * Does not parse; it returns UserID from whichever parse ran last.
	 */
	public Integer getUserID(){
		return userID;
	}
	public synchronized String getProProCode(String requestString){
		if(parse(requestString)){
			return proCode;
		}else{
			return null;
		}
	}
	
}
