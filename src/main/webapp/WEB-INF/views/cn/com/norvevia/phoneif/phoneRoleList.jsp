<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>角色与菜单</title><%@ include file="common.jspf" %></head>
<body>
<h3>角色与菜单 (<span id="total"></span>)</h3>
<p><a href="${pageContext.request.contextPath}/phoneRoleController?goAdd">添加</a>
<a href="#" onclick="return batchDel('/phoneRoleController')">批量删除</a></p>
<table id="grid" border="1"></table>
<script>
grid('/phoneRoleController?datagrid&page=1&rows=100', ['roleid', 'menuid', 'pflag'], function (r) {
	return link('编辑', '/phoneRoleController?goUpdate&id=' + r.id) + op('删除', '/phoneRoleController?doDel&id=' + r.id)
		+ link('角色菜单', '/phoneMenuitemsController?phoneMenuForRole&roleId=' + r.roleid);
});
</script>
</body></html>
