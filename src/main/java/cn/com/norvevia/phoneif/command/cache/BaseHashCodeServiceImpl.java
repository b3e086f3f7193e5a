package cn.com.norvevia.phoneif.command.cache;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The rows of DbHashCacheManager in EISP.T_HASH_CACHE, one row per key.
 */
@Service("baseHashCodeService")
@Transactional
public class BaseHashCodeServiceImpl implements IBaseHashCodeService
{
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public int saveHashCode(BaseHashCode baseHashCode) {
		return jdbcTemplate.update("insert into EISP.T_HASH_CACHE (\"KEY\", \"VALUE\", OUTTIME) values (?, ?, ?)",
				baseHashCode.getKEY(), baseHashCode.getVALUE(), baseHashCode.getOUTTIME());
	}

	public BaseHashCode queryBaseHashCode(String key) {
		List<BaseHashCode> rows = jdbcTemplate.query("select \"KEY\", \"VALUE\", OUTTIME from EISP.T_HASH_CACHE where \"KEY\" = ?",
				new BeanPropertyRowMapper<BaseHashCode>(BaseHashCode.class), key);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Stores the row in place of any row of the same key; true when it is stored. */
	public boolean addPost(BaseHashCode bhc) {
		jdbcTemplate.update("delete from EISP.T_HASH_CACHE where \"KEY\" = ?", bhc.getKEY());
		return saveHashCode(bhc) > 0;
	}
}
