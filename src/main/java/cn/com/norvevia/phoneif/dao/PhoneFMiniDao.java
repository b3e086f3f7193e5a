/*
 * Declares MiniDao data access for field configuration rows (PhoneAutoEntity). It can store a
 * bean's values into a table named by the caller, copy field setups from one function to another,
 * add a type entry under a group id, and list rows by schema, function and employee id. Each
 * @Arguments list gives the names under which the positional parameters reach that method's
 * statement.
 */
package cn.com.norvevia.phoneif.dao;

import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;

import java.util.List;

import org.jeecgframework.minidao.annotation.Arguments;
import org.jeecgframework.minidao.annotation.MiniDao;
import org.jeecgframework.minidao.hibernate.MiniDaoSupportHiber;

@MiniDao
public interface PhoneFMiniDao extends MiniDaoSupportHiber<PhoneAutoEntity>{
	/**保存配置参数，1,传值对象，2，表名**/
	@Arguments({"bean","tablename"})
	public int insertFieldValues(PhoneAutoEntity bean,String tablename);
	
	/**自定义函数之间复制实现 参数：1,目标函数,2,被复制函数**/
	@Arguments({"funcnew","funcold"})
	public int insertCopyFields(String funcnew,String funcold);
	
	/**添加要复制的函数名称，参数1：key，参数2：描述，参数3：分组id**/
	@Arguments({"typecode","typename","typegroupid"})
	public int insertType(String typecode,String typename,String typegroupid);
	
	@Arguments({"schemel","func","empid"})
	public List<PhoneAutoEntity> findAutoListByFun(String schemel,String func,String empid);
}
