INSERT INTO ${tablename} (FIELDFLAG, FIELDNAME, FIELDVALUES, FUNCTIONTYPE, PID, TEMPID, EMPID, CREATE_DATE)
VALUES (:bean.fieldflag, :bean.fieldname, :bean.fieldvalues, :bean.functiontype, :bean.pid, :bean.tempid, :bean.empId, CURRENT_TIMESTAMP)
