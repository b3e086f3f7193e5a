<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>手机菜单</title><%@ include file="common.jspf" %></head>
<body>
<h3>手机菜单 (<span id="total"></span>)</h3>
<p><a href="${pageContext.request.contextPath}/phoneMenuitemsController?goAdd">添加</a>
<a href="#" onclick="return batchDel('/phoneMenuitemsController')">批量删除</a>
<a href="${pageContext.request.contextPath}/phoneMenuitemsController?menuphone">菜单树</a></p>
<table id="grid" border="1"></table>
<script>
grid('/phoneMenuitemsController?datagrid&page=1&rows=100', ['menuName', 'menuUrl', 'menuOrder', 'funcType', 'menuParentId', 'menuparentname'], function (r) {
	return link('编辑', '/phoneMenuitemsController?goUpdate&id=' + r.id) + op('删除', '/phoneMenuitemsController?doDel&id=' + r.id);
});
</script>
</body></html>
