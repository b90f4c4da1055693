/*
 * Room data-access interface for watch-history rows keyed by mediaId. getByMediaId returns
 * LiveData, so observers get a new value whenever the history table changes.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pluszplayerevo.data.local.entity.History;

// Watch history rows.
@Dao
public interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(History history);

    @Delete
    void delete(History history);

    @Query("SELECT * FROM history WHERE mediaId = :mediaId")
    LiveData<History> getByMediaId(String mediaId);
}
