package cn.com.norvevia.phoneif.command.xmlbuilder;

/**
 * The name is the text of the type element, parsed with valueOf; poll has no payload builder.
 */
public enum CommandType {
	//轮询
	poll,
	//请求
	request,
	//应答
	response
}
