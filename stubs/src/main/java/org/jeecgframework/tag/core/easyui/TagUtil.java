/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.tag.core.easyui;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.jeecgframework.core.common.model.json.DataGrid;

import com.fasterxml.jackson.databind.ObjectMapper;

public class TagUtil {
	private static final ObjectMapper mapper = new ObjectMapper();

	/** Writes the grid as {"total":n,"rows":[...]}. */
	public static void datagrid(HttpServletResponse response, DataGrid dataGrid) {
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("total", dataGrid.getResults() != null && dataGrid.getTotal() == 0 ? dataGrid.getResults().size() : dataGrid.getTotal());
		json.put("rows", dataGrid.getResults());
		response.setContentType("application/json;charset=UTF-8");
		try {
			mapper.writeValue(response.getOutputStream(), json);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
