/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.system.service;

import java.util.List;

import org.jeecgframework.core.common.model.json.ComboTree;
import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.tag.vo.easyui.ComboTreeModel;

public interface SystemService extends CommonService {
	void addLog(String logContent, Short operatetype, Short loglevel);

	void refleshTypeGroupCach();

	List<ComboTree> findComboTreeByAll(List<?> all, ComboTreeModel comboTreeModel, List<?> in, ComboTreeModel inModel);
}
