/*
 * Declares a MiniDao query that returns the classification entries (PhoneTypeEntity) for one
 * function, with the function passed to the statement as func.
 */
package cn.com.norvevia.phoneif.dao;

import cn.com.norvevia.phoneif.entity.PhoneTypeEntity;

import java.util.List;

import org.jeecgframework.minidao.annotation.Arguments;
import org.jeecgframework.minidao.annotation.MiniDao;
import org.jeecgframework.minidao.hibernate.MiniDaoSupportHiber;

@MiniDao
public interface PhoneTypeMiniDao extends MiniDaoSupportHiber<PhoneTypeEntity> {
	//分类的实现方法
	@Arguments("func")
	public List<PhoneTypeEntity> getPhoneTypeByParam(String func);
}
