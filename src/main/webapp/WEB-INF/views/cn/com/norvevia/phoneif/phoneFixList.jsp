<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>已配置字段</title><%@ include file="common.jspf" %></head>
<body>
<h3>已配置字段 (<span id="total"></span>)</h3>
<table id="grid" border="1"></table>
<script>
grid('/PhoneFixController?fieldgrid&page=1&rows=100', ['fieldflag', 'fieldname', 'functiontype', 'controlstype', 'status'], function (r) {
	return op('删除', '/PhoneFixController?doDel&id=' + r.id);
});
</script>
</body></html>
