package cn.com.norvevia.phoneif.command.xmlbuilder;

/**
 * The name is the text of the type element, parsed with valueOf; a poll has an empty payload.
 */
public enum CommandType {
	//轮询
	poll,
	//请求
	request,
	//应答
	response
}
