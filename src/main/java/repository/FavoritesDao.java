/*
 * Room data-access interface for the favorites table: insert replaces any row with the same key,
 * delete removes a row by entity, and isFavorite checks for an id.
 */
package repository;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pluszplayerevo.data.local.entity.Media;

// Local favourites (offline watchlist).
@Dao
public interface FavoritesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Media media);

    @Delete
    void delete(Media media);

    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE id = :id)")
    boolean isFavorite(int id);
}
