<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>手机菜单</title><%@ include file="common.jspf" %></head>
<body>
<c:set var="p" value="${phoneMenuitemsPage}"/>
<form action="${pageContext.request.contextPath}/phoneMenuitemsController?${empty formAction ? 'doAdd' : formAction}" onsubmit="return send(this)">
	<c:if test="${not empty formAction}"><input type="hidden" name="id" value="${p.id}"></c:if>
	<p>菜单名称 <input name="menuName" value="${p.menuName}"> 菜单地址 <input name="menuUrl" value="${p.menuUrl}"> 备注 <input name="menuNote" value="${p.menuNote}"></p>
	<p>显示顺序 <input name="menuOrder" value="${p.menuOrder}"> 功能分类 <input name="funcType" value="${p.funcType}"></p>
	<p>上级菜单id <input name="menuParentId" value="${p.menuParentId}"> 上级菜单名称 <input name="menuparentname" value="${p.menuparentname}"></p>
	<c:if test="${empty formAction}">
	<p>复制字段自功能 <input id="source"> <button type="button" onclick="fields()">列出字段</button></p>
	<div id="fields"></div>
	<input type="hidden" name="extField" value="[]">
	<script>
	function fields() {
		fetch(ctx + '/phoneAutoController?datagrid&page=1&rows=100&functiontype=' + encodeURIComponent(document.getElementById('source').value))
			.then(function (r) { return r.json(); }).then(function (d) {
				document.getElementById('fields').innerHTML = d.rows.map(function (r) {
					return '<label><input type="checkbox" class="field" onchange="ext()" value="' + esc(r.id) + '">' + esc(r.fieldflag) + ' ' + esc(r.fieldname) + '</label><br>';
				}).join('');
			});
	}
	function ext() {
		document.forms[0].extField.value = JSON.stringify(Array.prototype.map.call(document.querySelectorAll('.field:checked'), function (i) { return {id: i.value}; }));
	}
	</script>
	</c:if>
	<p><button type="submit">保存</button></p>
</form>
</body></html>
