/*
 * Empty Room DAO interface, implemented by PairRecordDaoImpl for CategoryEntity rows.
 */
package app.db.dao;

import androidx.room.Dao;

@Dao
public interface PairRecordDao {

}
