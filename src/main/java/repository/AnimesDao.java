/*
 * Room access to saved animes.
 */
package repository;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pluszplayerevo.data.local.entity.Animes;

// Saved animes.
@Dao
public interface AnimesDao {
    /**
     * REPLACE overwrites a stored row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Animes animes);

    @Delete
    void delete(Animes animes);

    /**
     * EXISTS yields 0 or 1, read as false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM animes WHERE id = :id)")
    boolean isStored(String id);
}
