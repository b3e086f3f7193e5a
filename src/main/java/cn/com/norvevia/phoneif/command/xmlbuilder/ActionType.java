package cn.com.norvevia.phoneif.command.xmlbuilder;

/**
 * Written as text with name() and read back with valueOf, so renaming a constant changes the wire
 * value.
 */
public enum ActionType {
	//应用登陆
	login,
	//签到
	checkin,
	//获取配置
	queryConfig,
	//店铺操作
	shopAction,
	//文件上传
	fileUpload
}
