package repository;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.pluszplayerevo.data.local.entity.Animes;

// Saved animes.
@Dao
public interface AnimesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Animes animes);

    @Delete
    void delete(Animes animes);
}
