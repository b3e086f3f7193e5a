/*
 * Declares MiniDao data access for image rows; insertImage hands one PhoneImageEntity to the
 * framework's insert statement under the name iv.
 */
package cn.com.norvevia.phoneif.dao;

import cn.com.norvevia.phoneif.entity.PhoneImageEntity;

import org.jeecgframework.minidao.annotation.MiniDao;
import org.jeecgframework.minidao.annotation.Param;
import org.jeecgframework.minidao.hibernate.MiniDaoSupportHiber;

@MiniDao
public interface ImageDao extends MiniDaoSupportHiber<PhoneImageEntity>{
		//保存图片
		public int insertImage(@Param("iv")PhoneImageEntity iv);
}
