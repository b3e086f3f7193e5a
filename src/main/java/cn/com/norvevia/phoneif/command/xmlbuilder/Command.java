/*
 * Models one protocol command (sequence number, priority, type and payload), which getXMLBuilder
 * turns into a command element through CommandBuilder.buildCommandXML.
 */
package cn.com.norvevia.phoneif.command.xmlbuilder;

import com.jamesmurty.utils.XMLBuilder;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.FactoryConfigurationError;

public class Command {
	// 消息 序列号/ID
	private Long seq = null;
	// 消息优先级别
	private PriorityType priority = PriorityType.normal;
	// 消息类型：请求，应答
	private CommandType cmdType;

	private BaseCommandPayload payload;

	public Long getSeq() {
		return seq;
	}

	public void setSeq(Long seq) {
		this.seq = seq;
	}

	public PriorityType getPriority() {
		return priority;
	}

	public void setPriority(PriorityType priority) {
		this.priority = priority;
	}

	public CommandType getCmdType() {
		return cmdType;
	}

	public void setCmdType(CommandType cmdType) {
		this.cmdType = cmdType;
	}

	public BaseCommandPayload getPayload() {
		return payload;
	}

	public void setPayload(BaseCommandPayload payload) {
		this.payload = payload;
	}

	public String toString(){
		return "Command[seq:"+seq+", priority:"+priority+", cmdType: "+cmdType+"]"+"[payload: "+getPayload()+"]";
	}

	/**
	 * Parser configuration failures are printed and yield null instead of a builder.
	 */
	public XMLBuilder getXMLBuilder(){
		try {
			return CommandBuilder.buildCommandXML(cmdType, priority,seq, getPayload());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		}
		return null;
	}
}
