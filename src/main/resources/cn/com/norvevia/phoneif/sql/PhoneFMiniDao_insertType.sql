INSERT INTO T_S_TYPE (TYPECODE, TYPENAME, TYPEGROUPID) VALUES (:typecode, :typename, :typegroupid)
