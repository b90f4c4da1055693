/*
 * Room data-access interface for saved series: insert overwrites a conflicting row, delete removes
 * a row by entity, and isStored checks for a string id.
 */
package repository;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pluszplayerevo.data.local.entity.Series;

// Saved series.
@Dao
public interface SeriesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Series serie);

    @Delete
    void delete(Series serie);

    @Query("SELECT EXISTS(SELECT 1 FROM series WHERE id = :id)")
    boolean isStored(String id);
}
