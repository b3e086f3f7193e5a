<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>功能字段</title><%@ include file="common.jspf" %></head>
<body>
<h3>${functiontype} 的字段 (<span id="total"></span>)</h3>
<p><a href="${pageContext.request.contextPath}/phoneAutoController?goAdd&functiontype=${functiontype}">添加</a>
<a href="#" onclick="return batchDel('/phoneAutoController')">批量删除</a></p>
<table id="grid" border="1"></table>
<script>
grid('/phoneAutoController?datagrid&page=1&rows=100&functiontype=${functiontype}',
	['fieldflag', 'fieldname', 'ordernum', 'controlstype', 'phmethod', 'startdate', 'enddate', 'status', 'isparameters'], function (r) {
	return link('编辑', '/phoneAutoController?goUpdate&id=' + r.id + '&functiontype=${functiontype}')
		+ op('删除', '/phoneAutoController?doDel&id=' + r.id);
});
</script>
</body></html>
