<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>手机功能</title><%@ include file="common.jspf" %></head>
<body>
<h3>手机功能 (<span id="total"></span>)</h3>
<table id="grid" border="1"></table>
<script>
grid('/phoneAutoController?datagridType&page=1&rows=100', ['typecode', 'typename'], function (r) {
	var f = encodeURIComponent(r.typecode);
	return link('字段', '/phoneAutoController?phoneAutoGroupId&functiontype=' + f)
		+ op('建表', '/phoneAutoController?createTabByFun&functiontype=' + f)
		+ op('复制', '/phoneAutoController?copyPageByFun&functiontype=' + f + '&id=' + r.id);
});
</script>
</body></html>
