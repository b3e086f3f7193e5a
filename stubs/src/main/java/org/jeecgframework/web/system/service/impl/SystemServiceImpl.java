/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.system.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jeecgframework.core.common.model.json.ComboTree;
import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.tag.vo.easyui.ComboTreeModel;
import org.jeecgframework.web.system.pojo.base.TSLog;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("systemService")
@Transactional
public class SystemServiceImpl extends CommonServiceImpl implements SystemService {

	public void addLog(String logContent, Short operatetype, Short loglevel) {
		TSLog log = new TSLog();
		log.setLogcontent(logContent);
		log.setOperatetype(operatetype);
		log.setLoglevel(loglevel);
		log.setOperatetime(new Date());
		commonDao.save(log);
	}

	/** The type groups are read from the database each time: there is no cache to refresh. */
	public void refleshTypeGroupCach() {
	}

	/**
	 * Builds the tree of all: a node whose parent property names another node's id hangs under
	 * it, the others are roots. A node is checked when a row of in links to it.
	 */
	public List<ComboTree> findComboTreeByAll(List<?> all, ComboTreeModel model, List<?> in, ComboTreeModel inModel) {
		Set<String> checked = new HashSet<String>();
		for (Object o : in) {
			checked.add(String.valueOf(value(o, inModel.getChildField())));
		}
		Map<String, ComboTree> nodes = new LinkedHashMap<String, ComboTree>();
		for (Object o : all) {
			ComboTree tree = new ComboTree();
			tree.setId(String.valueOf(value(o, model.getIdField())));
			tree.setText(String.valueOf(value(o, model.getTextField())));
			tree.setChecked(checked.contains(tree.getId()));
			nodes.put(tree.getId(), tree);
		}
		List<ComboTree> roots = new ArrayList<ComboTree>();
		for (Object o : all) {
			ComboTree parent = nodes.get(String.valueOf(value(o, model.getChildField())));
			ComboTree tree = nodes.get(String.valueOf(value(o, model.getIdField())));
			if (parent != null && parent != tree) {
				parent.getChildren().add(tree);
			} else {
				roots.add(tree);
			}
		}
		return roots;
	}

	private static Object value(Object bean, String property) {
		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
		return wrapper.getPropertyValue(property);
	}
}
