package repository;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.pluszplayerevo.data.local.entity.Series;

// Saved series.
@Dao
public interface SeriesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Series serie);

    @Delete
    void delete(Series serie);
}
