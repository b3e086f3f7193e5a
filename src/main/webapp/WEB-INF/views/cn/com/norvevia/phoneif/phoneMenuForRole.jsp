<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>角色手机菜单</title><%@ include file="common.jspf" %><%@ include file="tree.jspf" %></head>
<body>
<h3>角色 ${roleId} 的手机菜单</h3>
<div id="tree"></div>
<button onclick="save()">保存</button>
<script>
tree('/phoneMenuitemsController?selectMenuItems&roleId=${roleId}', true);
function save() {
	var nodes = checkedNodes();
	act(ctx + '/phoneRoleController?updateAuthority&roleId=${roleId}&rolefunctions=' + nodes.checked.join(',') + '&rolefunctionsp=' + nodes.parents.join(','));
}
</script>
</body></html>
