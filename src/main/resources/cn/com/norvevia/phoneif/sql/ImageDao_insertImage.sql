INSERT INTO EISP.T_PHONE_IMAGE (PIC, EMPID, PID, DISPLAYSTATUS, UPTIME, REMARK, CLIENTID, TEMPID)
VALUES (:iv.pic, :iv.empid, :iv.pid, :iv.displaystatus, :iv.uptime, :iv.remark, :iv.clientid, :iv.tempid)
